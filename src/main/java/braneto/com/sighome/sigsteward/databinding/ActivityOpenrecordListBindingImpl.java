/*
 * Keeps the title of activity_openrecord_list in step with its included toolbar. mapBindings walks
 * the inflated tree into five slots: slot 0 is the root RelativeLayout, slot 1 the toolbar
 * binding, and slots 2 to 4 the views found by id. Every change sets a bit in mDirtyFlags under
 * the instance lock and then asks for a rebind. executeBindings takes and clears those bits, and
 * it pushes the title into the toolbar only when the title bit or the full-invalidate bit is set.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class ActivityOpenrecordListBindingImpl extends ActivityOpenrecordListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots in all; slot 0 declares one include, layout_toolbar, whose binding lands in
        // slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {braneto.com.sighome.sigsteward.R.layout.layout_toolbar});
        // Maps view ids to their slots in the bindings array; these indexes must match the casts
        // in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(braneto.com.sighome.sigsteward.R.id.lay_no_record, 2);
        sViewsWithIds.put(braneto.com.sighome.sigsteward.R.id.image, 3);
        sViewsWithIds.put(braneto.com.sighome.sigsteward.R.id.lv_warnlist, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityOpenrecordListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The views have to be mapped before the superclass constructor can receive them, so
        // mapBindings runs inside the this(...) call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityOpenrecordListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the single observed field is the toolbar, which
        // onFieldChange handles as local field id 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (braneto.com.sighome.sigsteward.databinding.LayoutToolbarBinding) bindings[1]
            , (de.halfbit.pinnedsection.PinnedSectionListView) bindings[4]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapping read from the root view; setRootTag then ties this binding
        // to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues a first pass so the toolbar receives the title even if setTitle is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: 0x4 alone is enough for executeBindings to push the
                // title.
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
        if (layToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 is the id setTitle reports through notifyPropertyChanged. Any other id returns
        // false, and a non-String value throws at the cast.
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
        // The field is written before bit 0x2 is set, so any pass that sees the bit reads the new
        // value.
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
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
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x1 does not re-push the title; the toolbar's own changes are
                        // carried out through executeBindingsOn.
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
            // Copying and clearing under one lock means a setTitle that arrives later keeps its
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;

        // 0x6 covers the title bit 0x2 and the invalidate bit 0x4; a toolbar-only change gives 0x1
        // & 0x6 = 0 and is skipped here.
        if ((dirtyFlags & 0x6L) != 0) {
            layToolbar.setTitle(title);
        }
        executeBindingsOn(layToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layToolbar
        flag 1 (0x2L): Title
        flag 2 (0x4L): null
    flag mapping end*/
}
