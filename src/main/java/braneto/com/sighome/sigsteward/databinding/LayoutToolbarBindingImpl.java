/*
 * Implements the layout_toolbar binding. The constructor locates the views, setTitle records a new
 * title and sets a dirty bit, and executeBindings, run later by the library, pushes the title into
 * the Toolbar. Bit 0x1 stands for title and 0x2 for a full invalidation. Both live in mDirtyFlags,
 * which is read and cleared under the object's lock.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import braneto.com.sighome.sigsteward.R;

/**
 * Binds R.layout.layout_toolbar.
 */
public class LayoutToolbarBindingImpl extends LayoutToolbarBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only tv_title needs an id entry; the Toolbar is the root and is found through its layout
        // tag as slot 0.
        sViewsWithIds.put(R.id.tv_title, 1);
    }

    public LayoutToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Array of 2: slot 0 is the root Toolbar and slot 1 is tv_title. The mapping happens in
        // the this(...) argument because the base constructor needs the views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Toolbar) bindings[0]
            , (TextView) bindings[1]
            );
        // Clears the tag that let mapBindings recognise the root; setRootTag then stores this
        // binding on it.
        this.toolbar.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2, so the first pass writes the title to the Toolbar even while it
        // is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Routes id 4, the id this class also reports for title changes, to setTitle. Any other id
        // returns false. A value that is not a String fails the cast with ClassCastException.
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
            // Example: before the first pass the flags are 0x2, and after this line they are 0x3.
            // executeBindings tests with mask 0x3, so either bit triggers the write.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the binding hear of the change now; the view itself is updated only when
        // the scheduled pass runs.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing inside the lock means a setTitle that arrives after this point
            // sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;

        // Mask 0x3 covers both the title bit and the full-invalidation bit.
        if ((dirtyFlags & 0x3L) != 0) {
            // The title is the Toolbar's own; the screens write the centred tvTitle.
            this.toolbar.setTitle(title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
