/*
 * Concrete binding for the bind-lock layout: it maps five view slots, pushes the title into the
 * included toolbar, and tracks pending work in a bit set. Slot 0 is the root LinearLayout, which
 * also serves as layAll; slot 1 is the toolbar binding; slots 2 to 4 are the views with ids.
 * setTitle and the toolbar change callbacks only set bits and request a rebind, and
 * executeBindings consumes them later. Invalidation and the lifecycle owner are forwarded to the
 * toolbar.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import braneto.com.sighome.sigsteward.R;

public class ActivityBindLockBindingImpl extends ActivityBindLockBinding {

    /**
     * The include sits in slot 0 and its binding takes slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        // Slots 2 to 4, plus 0 and 1, fill the five-slot array. The count 5 appears both here and
        // in the mapBindings call, so the two must agree.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lay_no_lock, 2);
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.list_lock, 4);
    }

    public ActivityBindLockBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the slot numbers: bindings[0] is the root and is passed as layAll.
     */
    private ActivityBindLockBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ListView) bindings[4]
            , (braneto.com.sighome.sigsteward.databinding.LayoutToolbarBinding) bindings[1]
            );
        // Clears the mapping tag on the root. setRootTag then links this binding to root, and
        // invalidateAll queues the first full bind.
        this.layAll.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flags to exactly 0x4, the full-rebind bit, and drops any earlier bits, since 0x4
     * alone already makes executeBindings send the title.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Reports work if any of its own bits is set or the toolbar has pending bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only id 4, the title, is accepted. Anything else returns false.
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
     * Example: with flags at 0, setting a title gives 0x2. Since 0x2 & 0x6 is nonzero, the next
     * pass sends the title to the toolbar.
     */
    @Override
    public void setTitle(java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * The toolbar receives the same owner.
     */
    @Override
    public void setLifecycleOwner(android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the toolbar; other local ids are ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((braneto.com.sighome.sigsteward.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets bit 0x1 and asks for a rebind by returning true. Other field ids return
     * false.
     */
    private boolean onChangeToolbar(braneto.com.sighome.sigsteward.databinding.LayoutToolbarBinding Toolbar, int fieldId) {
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
     * Reads and clears the flags in one locked step, then works outside the lock. Bits set in the
     * meantime remain for a later pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        // Tests the title bit or the full-rebind bit. A toolbar-only change gives 0x1 & 0x6 = 0
        // and skips setTitle.
        if ((dirtyFlags & 0x6L) != 0) {

            this.toolbar.setTitle(title);
        }
        // Always flushes the toolbar, so a title set just above shows in this pass.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
