/*
 * Binds an activity layout's inflated views to the fields of its superclass and keeps one string,
 * the title, flowing into the included toolbar binding. The constructor maps eight view slots,
 * hands them to the superclass, then invalidates everything so that the first executeBindings
 * pushes the title. setTitle and the toolbar change callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later reads and clears those bits under the object lock and
 * acts on them. Invalidation and the lifecycle owner are forwarded to the toolbar binding so both
 * stay in step.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import braneto.com.sighome.sigsteward.R;

public class ActivityBandDialBindingImpl extends ActivityBandDialBinding {

    /**
     * Slot 0, the root, contains one include, the toolbar layout, and that include's binding lands
     * in slot 1 of the mapped array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        // Maps view ids to slots 2 to 7. Together with slots 0 and 1 this fills the eight-slot
        // array handed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_register, 2);
        sViewsWithIds.put(R.id.tv_explain, 3);
        sViewsWithIds.put(R.id.et_account, 4);
        sViewsWithIds.put(R.id.et_band_pass, 5);
        sViewsWithIds.put(R.id.btn_enter, 6);
        sViewsWithIds.put(R.id.tv_error_hint, 7);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    /**
     * Resolves all views in one pass and passes the resulting array to the private constructor.
     */
    public ActivityBandDialBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 tells the superclass there is one observed local field, the toolbar binding at local
     * id 0. Array indexes must match the slot numbers above, or a cast fails or the wrong view is
     * wired.
     */
    private ActivityBandDialBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[6]
            , (braneto.com.sighome.sigsteward.widget.NormalEditText) bindings[4]
            , (braneto.com.sighome.sigsteward.widget.NormalEditText) bindings[5]
            , (braneto.com.sighome.sigsteward.databinding.LayoutToolbarBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag left on the root view for mapping. setRootTag then stores this binding on
        // root, and invalidateAll schedules the first full bind.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x4 rather than ORing it in; 0x4 is the full-rebind bit, which
     * executeBindings treats as covering the title. The toolbar is invalidated too so its own
     * views refresh.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        layToolbar.invalidateAll();
        requestRebind();
    }

    /**
     * True if this binding has any dirty bit or the toolbar still has work. The flags are read
     * under the same lock the writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Variable id 4 is the title. A non-String value throws ClassCastException, and any other id
     * returns false without changing anything.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value before setting bit 0x2, so the rebind reads the new title. Example: flags 0
     * become 0x2, and 0x2 & 0x6 is nonzero, so executeBindings forwards the title.
     */
    @Override
    public void setTitle(java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that property 4 changed before the rebind is queued.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Forwards the owner so the included toolbar binding shares it.
     */
    @Override
    public void setLifecycleOwner(android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layToolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the toolbar registered by the superclass. Other ids are not observed and
     * return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayToolbar((braneto.com.sighome.sigsteward.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks bit 0x1 and returns true. Any other field id returns false and leaves
     * the flags unchanged.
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

    /**
     * Snapshots and clears the flags inside the lock. A setTitle that arrives mid-bind therefore
     * sets fresh bits and triggers another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        // 0x6 covers the title bit and the full-rebind bit, so a toolbar-only change skips
        // setTitle. Example: 0x1 & 0x6 = 0, but 0x4 & 0x6 = 0x4 runs it.
        if ((dirtyFlags & 0x6L) != 0) {

            this.layToolbar.setTitle(title);
        }
        // Runs the toolbar's pending bindings on every pass, so a title set above reaches its
        // views in this same pass.
        executeBindingsOn(layToolbar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
