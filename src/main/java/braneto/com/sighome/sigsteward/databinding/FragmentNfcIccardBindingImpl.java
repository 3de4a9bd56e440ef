/*
 * Concrete binding for the fragment_nfc_iccard layout: it finds each view once, tracks changes as
 * bits in mDirtyFlags, and copies the title into the included toolbar during a rebind. The
 * constructor maps the tree into a 16-slot array, passes the slots to the parent, and calls
 * invalidateAll so the first pass always runs. setTitle and toolbar change callbacks set bits
 * under a lock and request a rebind. executeBindings then takes and clears the bits and acts on
 * them. Invalidation, pending-work checks and the lifecycle owner are forwarded to the toolbar
 * binding too.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import braneto.com.sighome.sigsteward.R;

public class FragmentNfcIccardBindingImpl extends FragmentNfcIccardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 16 slots: 0 is the root LinearLayout, 1 is the toolbar include, and 2 to 15 are the
        // id-mapped views.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // The root (index 0) includes layout_toolbar, and its binding lands in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        // Maps view ids to slots; for example R.id.tv_state goes to slot 10, which the private
        // constructor casts to TextView for tvState.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lay_set, 2);
        sViewsWithIds.put(R.id.iv_content, 3);
        sViewsWithIds.put(R.id.tv_first, 4);
        sViewsWithIds.put(R.id.tv_second, 5);
        sViewsWithIds.put(R.id.lay_updating, 6);
        sViewsWithIds.put(R.id.lay_update, 7);
        sViewsWithIds.put(R.id.image_updating, 8);
        sViewsWithIds.put(R.id.update_loading, 9);
        sViewsWithIds.put(R.id.tv_state, 10);
        sViewsWithIds.put(R.id.lay_update_err, 11);
        sViewsWithIds.put(R.id.image_err, 12);
        sViewsWithIds.put(R.id.tv_err_result, 13);
        sViewsWithIds.put(R.id.tv_err_msg, 14);
        sViewsWithIds.put(R.id.tv_problem, 15);
    }

    public FragmentNfcIccardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Traverses the inflated tree once, filling one array with the root, the toolbar binding
        // and each id-mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentNfcIccardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the toolbar binding, which onFieldChange sees as local field 0.
        super(bindingComponent, root, 1
            , (ImageView) bindings[12]
            , (ImageView) bindings[8]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[2]
            , (LayoutToolbarBinding) bindings[1]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[11]
            , (RelativeLayout) bindings[6]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[14]
            , (TextView) bindings[13]
            , (TextView) bindings[4]
            , (TextView) bindings[15]
            , (TextView) bindings[5]
            , (TextView) bindings[10]
            , (ImageView) bindings[9]
            );
        // Removes the tag used while mapping; setRootTag then associates this binding with the
        // root view.
        this.layout.setTag(null);
        setRootTag(root);
        // Forces a first pass, so the title, null or not, is written to the toolbar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit, tested with the title bit through mask 0x6 in
                // executeBindings.
                mDirtyFlags = 0x4L;
        }
        // The toolbar binding has separate flags, so it must be invalidated on its own.
        layToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding has no dirty bits; any pending toolbar work still counts.
        if (layToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 4, the id setTitle notifies with, is accepted; other ids return false.
        if (4 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x2 records the title change; the notify call informs observers and
            // requestRebind schedules executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar shares this lifecycle owner, so its observers follow the same lifecycle.
        layToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar registered in the base constructor; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayToolbar(LayoutToolbarBinding LayToolbar, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true so a rebind follows; any other field id is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags together under the lock, so changes made during this pass
        // schedule a new one rather than being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        // Mask 0x6 covers the title bit and the invalidate-all bit; a toolbar-only change (0x1)
        // skips the title update.
        if ((dirtyFlags & 0x6L) != 0) {
            this.layToolbar.setTitle(title);
        }
        // Applies the toolbar's own pending bindings in this same pass, after its title has been
        // set.
        executeBindingsOn(layToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layToolbar
        flag 1 (0x2L): title
        flag 2 (0x4L): null
    flag mapping end*/
}
