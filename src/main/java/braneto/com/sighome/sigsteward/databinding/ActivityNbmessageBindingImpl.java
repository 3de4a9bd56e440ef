/*
 * Concrete binding for activity_nbmessage. The constructor maps the inflated tree into a 7-slot
 * array, passes the slots to the superclass fields, clears the root's layout tag and marks
 * everything dirty. setTitle, and change notices from the toolbar include (local field 0), set
 * bits in mDirtyFlags and request a rebind. executeBindings snapshots and clears the bits, copies
 * the title into the toolbar when the title or full-rebind bit is set, and then runs the toolbar's
 * pending bindings. The list, image and containers get no bound values here.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import braneto.com.sighome.sigsteward.R;

public class ActivityNbmessageBindingImpl extends ActivityNbmessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 7 slots: 0 is the root, 1 is the toolbar include, and 2 to 6 are the id-mapped
        // views put below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_check, 2);
        sViewsWithIds.put(R.id.line_top, 3);
        sViewsWithIds.put(R.id.message_list, 4);
        sViewsWithIds.put(R.id.lay_nodevice, 5);
        sViewsWithIds.put(R.id.iamge, 6);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public ActivityNbmessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityNbmessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Count 1 covers the toolbar binding only. The arguments follow parameter order, not slot
        // order; for example, iamge is slot 6 but is passed first.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (braneto.com.sighome.sigsteward.databinding.LayoutToolbarBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.ListView) bindings[4]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing the inflater's layout marker lets setRootTag tag the root with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit, so the first pass copies mTitle into the toolbar
                // even if setTitle was never called.
                mDirtyFlags = 0x4L;
        }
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
        // An included toolbar with unfinished work also counts as pending here.
        if (layToolbar.hasPendingBindings()) {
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
            // Bit 0x2 marks the title; the rebind is only scheduled, so repeated calls collapse
            // into one pass.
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
        switch (localFieldId) {
            case 0 :
                return onChangeLayToolbar((braneto.com.sighome.sigsteward.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayToolbar(braneto.com.sighome.sigsteward.databinding.LayoutToolbarBinding LayToolbar, int fieldId) {
        // Only field id 0 from the toolbar sets its dirty bit.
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
            // Taking and zeroing the flags under the lock keeps changes made during the pass for
            // the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        // For example, after setTitle the flags are 0x2, 0x2 & 0x6 is nonzero, and the title is
        // pushed; a toolbar-only change (0x1) does not touch the title.
        if ((dirtyFlags & 0x6L) != 0) {
            this.layToolbar.setTitle(title);
        }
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
