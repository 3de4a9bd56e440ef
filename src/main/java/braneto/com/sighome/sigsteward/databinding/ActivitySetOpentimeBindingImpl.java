/*
 * Binds the open-time setting screen, whose root LinearLayout directly contains the included
 * toolbar, and keeps the toolbar's title equal to this binding's title. setTitle stores the
 * string, sets bit 0x2 under the lock, notifies property 4 and requests a rebind. executeBindings
 * takes and clears the flags, passes the title to the toolbar when bit 0x2 or 0x4 is set, and then
 * flushes the toolbar. A change reported by the toolbar sets bit 0x1, which by itself only leads
 * to that flush.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import braneto.com.sighome.sigsteward.R;

public class ActivitySetOpentimeBindingImpl extends ActivitySetOpentimeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are ten slots. Here the include sits in the root at slot 0, so the toolbar binding
        // takes slot 1 and the eight ids below fill slots 2 through 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {braneto.com.sighome.sigsteward.R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_open, 2);
        sViewsWithIds.put(R.id.lay_opentime, 3);
        sViewsWithIds.put(R.id.tv_delayTime, 4);
        sViewsWithIds.put(R.id.tv_endTime, 5);
        sViewsWithIds.put(R.id.btn_close, 6);
        sViewsWithIds.put(R.id.btn_reset, 7);
        sViewsWithIds.put(R.id.layout_no_time, 8);
        sViewsWithIds.put(R.id.btn_set, 9);
    }

    public ActivitySetOpentimeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySetOpentimeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base expects its arguments in field order, so the root layout from slot 0 is passed
        // sixth and the buttons come from slots 6, 7 and 9.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (braneto.com.sighome.sigsteward.databinding.LayoutToolbarBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Only the root is cleared here, because it is the only view in slot order that also has a
        // field and no id in sViewsWithIds.
        this.layout.setTag(null);
        setRootTag(root);
        // This replaces the all-ones initial flags with 0x4, so the first pass sets the title even
        // if it was never assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidating the toolbar as well makes its next pass rebind all of its own values.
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
        // The toolbar's pending work is reported as this binding's pending work.
        if (layToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 4 is the binding id of the title variable
        if (4 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            // Returns true only for id 4; other ids return false and change no state.
            return variableSet;
    }

    public void setTitle(java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // The bit is set under the same monitor that executeBindings uses, so the change is
            // either consumed by the current pass or kept for the next.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the toolbar so both bindings use one lifecycle.
        layToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayToolbar((braneto.com.sighome.sigsteward.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets bit 0x1 and returns true; other ids return false and the flags stay
     * unchanged.
     */
    private boolean onChangeLayToolbar(braneto.com.sighome.sigsteward.databinding.LayoutToolbarBinding LayToolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;

        // For example, flags of 0x3 give 0x3 & 0x6 = 2, so the title is pushed; flags of 0x1 give
        // 0, so only the toolbar is flushed.
        if ((dirtyFlags & 0x6L) != 0) {
            this.layToolbar.setTitle(title);
        }
        executeBindingsOn(layToolbar);
    }
    /**
     * The field initializer runs after the super constructor returns but before the constructor
     * body, so invalidateAll overwrites this value.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): LayToolbar
        flag 1 (0x2L): title
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
