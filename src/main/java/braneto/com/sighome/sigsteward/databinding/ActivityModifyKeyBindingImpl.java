/*
 * Concrete binding for activity_modify_key. The constructor has the library walk the inflated tree
 * into a 13-slot array, hands each slot to the matching superclass field, and marks the binding
 * fully dirty. setTitle, and change notices from the included toolbar (local field 0), set bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears the bits under the lock,
 * copies the title into the toolbar when the title or full-rebind bit is set, and then runs the
 * toolbar's own pending bindings. The id-mapped views get no bound values; they are only exposed
 * as fields.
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

public class ActivityModifyKeyBindingImpl extends ActivityModifyKeyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slot 1 is the toolbar include, and slots 2 to 12 come from the view
        // ids below, which gives 13 entries.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        // Each id maps to a fixed slot in the bindings array, and the constructor reads slots by
        // these numbers, so changing a slot here means changing the cast list too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_phone, 2);
        sViewsWithIds.put(R.id.et_name, 3);
        sViewsWithIds.put(R.id.lay_begin, 4);
        sViewsWithIds.put(R.id.tv_starttime, 5);
        sViewsWithIds.put(R.id.tv_time1, 6);
        sViewsWithIds.put(R.id.tv_begin_week, 7);
        sViewsWithIds.put(R.id.lay_end, 8);
        sViewsWithIds.put(R.id.tv_endtime, 9);
        sViewsWithIds.put(R.id.tv_time2, 10);
        sViewsWithIds.put(R.id.tv_end_week, 11);
        sViewsWithIds.put(R.id.btn_modify, 12);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public ActivityModifyKeyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityModifyKeyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 covers only the toolbar binding. The arguments follow the superclass
        // parameter order, not slot order; for example, btnModify is slot 12 but is passed first.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[12]
            , (braneto.com.sighome.sigsteward.tools.WholeEditText) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (braneto.com.sighome.sigsteward.databinding.LayoutToolbarBinding) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the root's tag removes the inflater's layout marker, so setRootTag can tag the
        // root with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; with the 0x6 mask in executeBindings, it makes the
                // first pass copy mTitle into the toolbar.
                mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // An included toolbar with unfinished work also counts as pending for this binding.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is handled; any other id returns false.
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
            // Here the title uses bit 0x2, while the ictime binding uses 0x4, so flag values
            // cannot be carried from one of these classes to another.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((braneto.com.sighome.sigsteward.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(braneto.com.sighome.sigsteward.databinding.LayoutToolbarBinding Toolbar, int fieldId) {
        // Only field id 0 of the toolbar marks it dirty.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are snapshotted and cleared under the lock, so updates made during the
            // pass land in the next one.
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        // For example, setTitle gives flags 0x2, 0x2 & 0x6 = 0x2, and the title is pushed; a
        // toolbar-only change gives 0x1 and leaves the title as it is.
        if ((dirtyFlags & 0x6L) != 0) {
            this.toolbar.setTitle(title);
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): title
        flag 2 (0x4L): null
    flag mapping end*/
}
