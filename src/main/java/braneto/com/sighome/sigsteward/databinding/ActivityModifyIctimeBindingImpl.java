/*
 * Concrete binding for activity_modify_ictime. The constructor has the library map the inflated
 * tree into a 3-slot array, takes the two included bindings and the root layout from it, then
 * marks everything dirty. setTitle, and change callbacks from the included bindings (local fields
 * 0 and 1), each set a bit in mDirtyFlags and request a rebind. executeBindings takes and clears
 * those bits under the lock, pushes the title into the toolbar when needed, then runs the pending
 * bindings of both includes.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import braneto.com.sighome.sigsteward.R;

public class ActivityModifyIctimeBindingImpl extends ActivityModifyIctimeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, and slots 1 and 2 are the toolbar and time-limit includes placed
        // under it; no other views are mapped by id, so sViewsWithIds stays null.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar", "frame_timelimit"},
            new int[] {1, 2},
            new int[] {R.layout.layout_toolbar,
                R.layout.frame_timelimit});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public ActivityModifyIctimeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityModifyIctimeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 covers the two included bindings, which onFieldChange sees as field
        // ids 0 (toolbar) and 1 (content).
        super(bindingComponent, root, 2
            , (braneto.com.sighome.sigsteward.databinding.FrameTimelimitBinding) bindings[2]
            , (braneto.com.sighome.sigsteward.databinding.LayoutToolbarBinding) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the root's tag removes the layout marker the inflater put there, so setRootTag
        // can tag the root with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit, and executeBindings treats it like a title change,
                // so the first pass after construction copies mTitle, even null, into the toolbar.
                mDirtyFlags = 0x8L;
        }
        layoutToolbar.invalidateAll();
        layoutContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own bits are checked first; an included binding that still has work
            // also counts as pending for this one.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutToolbar.hasPendingBindings()) {
            return true;
        }
        if (layoutContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted; any other id returns false, so the caller knows it was
        // not handled here.
        if (4 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Observers of property 4 are notified at once, but the rebind is only scheduled, so
        // several setTitle calls made before it runs fold into one pass.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutToolbar.setLifecycleOwner(lifecycleOwner);
        layoutContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutToolbar((braneto.com.sighome.sigsteward.databinding.LayoutToolbarBinding) object, fieldId);
            case 1 :
                return onChangeLayoutContent((braneto.com.sighome.sigsteward.databinding.FrameTimelimitBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutToolbar(braneto.com.sighome.sigsteward.databinding.LayoutToolbarBinding LayoutToolbar, int fieldId) {
        // Only field id 0 of the toolbar binding marks it dirty; other field ids are ignored and
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutContent(braneto.com.sighome.sigsteward.databinding.FrameTimelimitBinding LayoutContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a setTitle that arrives during
            // the pass sets fresh bits and is handled by the next pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        // 0xc means title (0x4) or full rebind (0x8). For example, after setTitle alone the flags
        // are 0x4, 0x4 & 0xc is nonzero, and the title is pushed; a toolbar-only change (0x1)
        // skips this step.
        if ((dirtyFlags & 0xcL) != 0) {
            this.layoutToolbar.setTitle(title);
        }
        // The included bindings run after the title is set, so the toolbar binds the new value in
        // the same pass.
        executeBindingsOn(layoutToolbar);
        executeBindingsOn(layoutContent);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutToolbar
        flag 1 (0x2L): layoutContent
        flag 2 (0x4L): title
        flag 3 (0x8L): null
    flag mapping end*/
}
