/*
 * Concrete binding for the IC card layout: it maps eight view slots into the superclass fields and
 * forwards the title to the included toolbar binding. Pending work is kept as bits in mDirtyFlags:
 * 0x1 for a toolbar change, 0x2 for a new title, 0x4 for a full rebind. Setters and callbacks only
 * set bits and request a rebind, while executeBindings snapshots and clears them, pushes the title
 * when needed, and then flushes the toolbar. The constructor ends with invalidateAll so the first
 * pass is complete.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import braneto.com.sighome.sigsteward.R;

public class ActivityChangeIccardBindingImpl extends ActivityChangeIccardBinding {

    /**
     * Root slot 0 holds the toolbar include, which is bound into slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        // Ids get slots 2 to 7; with slots 0 and 1 that makes the eight slots requested below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_line, 2);
        sViewsWithIds.put(R.id.et_cardnum, 3);
        sViewsWithIds.put(R.id.lay_set, 4);
        sViewsWithIds.put(R.id.tv_first, 5);
        sViewsWithIds.put(R.id.tv_second, 6);
        sViewsWithIds.put(R.id.iv_content, 7);
    }

    /**
     * Resolves every view once and hands the array to the private constructor.
     */
    public ActivityChangeIccardBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0, the root LinearLayout, becomes the layout field, and slot 2 is the plain View used
     * for the line.
     */
    private ActivityChangeIccardBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (braneto.com.sighome.sigsteward.databinding.LayoutToolbarBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[2]
            );
        // Clears the mapping tag, stores this binding on root, then queues a full first bind.
        this.layout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x4 replaces all bits and forces the title through on the next pass. The toolbar is
     * invalidated as well.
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
     * Work is pending if any of its own bits is set or the toolbar reports pending work.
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
     * Id 4 is the title. Other ids return false, and a non-String value throws ClassCastException.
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
     * Sets the field before the bit so the rebind sees the new value. Example: flags 0x1 become
     * 0x3, and 0x3 & 0x6 = 0x2, so the title is sent.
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
     * Shares the owner with the toolbar binding.
     */
    @Override
    public void setLifecycleOwner(android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layToolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches changes of local field 0, the toolbar, which is the only observed field.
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
     * Field id 0 marks 0x1 and returns true to request a rebind; other field ids return false.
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
     * The snapshot and the clear happen together under the lock, and bits set afterwards trigger
     * another pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        // Skips setTitle when only the toolbar bit 0x1 is set.
        if ((dirtyFlags & 0x6L) != 0) {

            this.layToolbar.setTitle(title);
        }
        // Flushes the toolbar on every pass, after any new title has been set.
        executeBindingsOn(layToolbar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
