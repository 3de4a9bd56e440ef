/*
 * Concrete binding for activity_share_codekey. Its constructor maps the view tree into eight
 * slots, passes them to the parent and schedules the first bind. setTitle and toolbar change
 * reports set bits in mDirtyFlags and request a rebind. executeBindings takes and clears those
 * bits under the lock, hands the title to the included toolbar, then runs the toolbar's bindings.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.tools.VerifyButton;
import braneto.com.sighome.sigsteward.tools.WholeEditText;

public class ActivityShareCodekeyBindingImpl extends ActivityShareCodekeyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the root, 1 the toolbar include, and 2 to 7 the views with ids listed
        // below.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wet_user, 2);
        sViewsWithIds.put(R.id.line1, 3);
        sViewsWithIds.put(R.id.btn_contacts, 4);
        sViewsWithIds.put(R.id.wet_name, 5);
        sViewsWithIds.put(R.id.wet_pass, 6);
        sViewsWithIds.put(R.id.btn_sure, 7);
    }

    public ActivityShareCodekeyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityShareCodekeyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is passed as rootLayout, so unlike the sibling bindings no separate
        // root field is kept.
        super(bindingComponent, root, 1
            , (VerifyButton) bindings[4]
            , (Button) bindings[7]
            , (LayoutToolbarBinding) bindings[1]
            , (View) bindings[3]
            , (RelativeLayout) bindings[0]
            , (WholeEditText) bindings[5]
            , (WholeEditText) bindings[6]
            , (WholeEditText) bindings[2]
            );
        // Clears the tag mapBindings used on the root, then setRootTag stores this binding there.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        layToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a still-pending invalidate bit 0x4, counts as pending work.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 4 maps to title; other ids return false and leave the binding unchanged.
        if (4 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Locked because executeBindings reads and zeroes the same field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the single observed local field, since the count passed to the parent is 1.
        switch (localFieldId) {
            case 0 :
                return onChangeLayToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayToolbar(LayoutToolbarBinding binding, int fieldId) {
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
        // Snapshot and reset happen together, so bits set while binding survive for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        // A fresh instance has only 0x4 set, and 0x4 & 0x6 = 4, so the first bind pushes the title
        // even if it is still null.
        if ((dirtyFlags & 0x6L) != 0) {
            this.layToolbar.setTitle(title);
        }
        // Lets the toolbar apply its own pending bindings, including the title just set.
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
