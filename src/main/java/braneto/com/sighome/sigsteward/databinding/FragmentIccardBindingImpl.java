/*
 * Concrete binding for the fragment_iccard layout: it locates every view once, keeps a bit set of
 * what has changed, and pushes the title into the included toolbar when a rebind runs.
 * Construction maps the view tree into an array, hands the array slots to the parent constructor,
 * then calls invalidateAll so the first pass always runs. setTitle and toolbar change callbacks
 * set bits in mDirtyFlags under a lock and request a rebind. executeBindings later takes and
 * clears those bits and acts on them. Lifecycle owner, invalidation and pending-work queries are
 * also forwarded to the toolbar binding.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import braneto.com.sighome.sigsteward.R;

public class FragmentIccardBindingImpl extends FragmentIccardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 17 slots: index 0 is the root LinearLayout, index 1 is the included toolbar, and indices
        // 2 to 16 are the views found by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The root (index 0) includes layout_toolbar, and its binding is placed in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        // Maps each view id to its slot; for example R.id.btn_sure goes to slot 6, which the
        // private constructor casts to Button for btnSure.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lay_set, 2);
        sViewsWithIds.put(R.id.iv_content, 3);
        sViewsWithIds.put(R.id.tv_first, 4);
        sViewsWithIds.put(R.id.tv_second, 5);
        sViewsWithIds.put(R.id.btn_sure, 6);
        sViewsWithIds.put(R.id.lay_updating, 7);
        sViewsWithIds.put(R.id.lay_update, 8);
        sViewsWithIds.put(R.id.image_updating, 9);
        sViewsWithIds.put(R.id.update_loading, 10);
        sViewsWithIds.put(R.id.tv_state, 11);
        sViewsWithIds.put(R.id.lay_update_err, 12);
        sViewsWithIds.put(R.id.image_err, 13);
        sViewsWithIds.put(R.id.tv_err_result, 14);
        sViewsWithIds.put(R.id.tv_err_msg, 15);
        sViewsWithIds.put(R.id.tv_problem, 16);
    }

    public FragmentIccardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Walks the inflated tree once and collects the root, the toolbar binding and the
        // id-mapped views into one array sized to the slot table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentIccardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared: the toolbar binding, which onFieldChange sees as local
        // field 0.
        super(bindingComponent, root, 1
            , (Button) bindings[6]
            , (ImageView) bindings[13]
            , (ImageView) bindings[9]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[2]
            , (LayoutToolbarBinding) bindings[1]
            , (RelativeLayout) bindings[8]
            , (RelativeLayout) bindings[12]
            , (RelativeLayout) bindings[7]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[15]
            , (TextView) bindings[14]
            , (TextView) bindings[4]
            , (TextView) bindings[16]
            , (TextView) bindings[5]
            , (TextView) bindings[11]
            , (ImageView) bindings[10]
            );
        // Clears the tag used while mapping; setRootTag then links this binding to the root view.
        this.layout.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the title reaches the toolbar on the first pass even if it is
        // still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit; executeBindings tests it together with the title
                // bit through mask 0x6.
                mDirtyFlags = 0x4L;
        }
        // The nested toolbar keeps its own flags, so it must be invalidated separately.
        layToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first; the toolbar is asked only when nothing is pending here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 4 is the same id that setTitle notifies with; any other id is rejected by returning
        // false.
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
            // Bit 0x2 marks the title as changed; the notify call informs observers of this
            // binding, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the toolbar the same lifecycle owner, so its observers start and stop together
        // with this binding's.
        layToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar registered in the base constructor; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeLayToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayToolbar(LayoutToolbarBinding LayToolbar, int fieldId) {
        // Only field id 0 sets the toolbar bit 0x1 and returns true so a rebind follows; other
        // field ids are ignored.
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
        // Takes a snapshot and clears the flags under the lock, so a change that arrives during
        // this pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        // Runs when the title bit (0x2) or the invalidate-all bit (0x4) is set; a toolbar-only
        // change (0x1) skips this and goes straight to the nested pass.
        if ((dirtyFlags & 0x6L) != 0) {
            this.layToolbar.setTitle(title);
        }
        // Lets the toolbar apply its own pending bindings in the same pass, after its title has
        // been set.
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
