/*
 * Pushes the title of activity_restart_router into its included blue toolbar. mapBindings yields
 * five slots: slot 0 the root LinearLayout, slot 1 the toolbar binding, and slots 2 to 4 the image
 * and two text views. setTitle and toolbar changes set bits in mDirtyFlags under the lock and
 * request a rebind. executeBindings clears those bits, sets the toolbar title only for bit 0x2 or
 * 0x4, and then runs the toolbar's own bindings.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class ActivityRestartRouterBindingImpl extends ActivityRestartRouterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots; the include at slot 0 is layout_toolbar_blue, bound into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_blue"},
            new int[] {1},
            new int[] {braneto.com.sighome.sigsteward.R.layout.layout_toolbar_blue});
        // Id-to-slot table; slot 2 is the image and slots 3 and 4 are the text views, matching the
        // casts below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(braneto.com.sighome.sigsteward.R.id.iv_restart, 2);
        sViewsWithIds.put(braneto.com.sighome.sigsteward.R.id.tv_restart_hint, 3);
        sViewsWithIds.put(braneto.com.sighome.sigsteward.R.id.tv_restart_time, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityRestartRouterBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings must finish before the superclass constructor gets the views, hence the
        // this(...) call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityRestartRouterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Note the argument order: slot 2, the image, is passed before slot 1, the toolbar, to
        // match the superclass parameters.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (braneto.com.sighome.sigsteward.databinding.LayoutToolbarBlueBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Ties this binding to root after the tag used for mapping has been cleared.
        setRootTag(root);
        // Schedules the first pass, so the toolbar gets the title, even a null one, without any
        // call to setTitle.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every bit with 0x4, which is enough for the next pass to set the title.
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
        // A pending pass in the blue toolbar also makes this return true.
        if (layToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 matches notifyPropertyChanged in setTitle. Other ids return false, and a value that
        // is not a String throws ClassCastException.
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
        // The field is stored before bit 0x2 is set, so the pass that sees the bit reads this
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
                // The cast targets the blue toolbar type, because local field 0 is the
                // LayoutToolbarBlueBinding.
                return onChangeLayToolbar((braneto.com.sighome.sigsteward.databinding.LayoutToolbarBlueBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayToolbar(braneto.com.sighome.sigsteward.databinding.LayoutToolbarBlueBinding LayToolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Only marks the toolbar; the title is not re-pushed for this bit alone.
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
            // Reading and clearing together under the lock keeps a concurrent setTitle's bit for
            // the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;

        // For example, flags 0x4 after invalidateAll give 0x4 & 0x6 = 0x4, so the title is set;
        // 0x1 alone gives 0 and skips it.
        if ((dirtyFlags & 0x6L) != 0) {
            layToolbar.setTitle(title);
        }
        // Runs the toolbar's own bindings after its title has been updated.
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
