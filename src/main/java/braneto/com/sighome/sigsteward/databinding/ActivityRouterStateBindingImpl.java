/*
 * Binds the router-state layout using 15 slots: the root in slot 0, the toolbar include in slot 1,
 * and 13 views with ids in slots 2 to 14. The private constructor casts these slots into the
 * parent's fields and keeps the root LinearLayout privately. Dirty state is a long guarded by
 * synchronized(this): bit 0x1 comes from toolbar field changes, 0x2 from setTitle, and 0x4 from
 * invalidateAll. executeBindings clears the flags and resends the title when 0x2 or 0x4 was set.
 * It then executes the toolbar's bindings.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import braneto.com.sighome.sigsteward.R;

public class ActivityRouterStateBindingImpl extends ActivityRouterStateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 15 slots: root, toolbar and 13 views with ids, matching the puts below.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The toolbar layout hangs directly under slot 0 and its binding lands in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_router, 2);
        sViewsWithIds.put(R.id.iv_router, 3);
        sViewsWithIds.put(R.id.router_name, 4);
        sViewsWithIds.put(R.id.working_time, 5);
        sViewsWithIds.put(R.id.tv_router_version, 6);
        sViewsWithIds.put(R.id.wave, 7);
        sViewsWithIds.put(R.id.MAC, 8);
        sViewsWithIds.put(R.id.IP, 9);
        sViewsWithIds.put(R.id.tv_net_set, 10);
        sViewsWithIds.put(R.id.tv_wifi_set, 11);
        sViewsWithIds.put(R.id.update_router, 12);
        sViewsWithIds.put(R.id.release_bound, 13);
        sViewsWithIds.put(R.id.restart_router, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityRouterStateBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings traverses root and returns the slot array used by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityRouterStateBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 covers the toolbar binding, which onFieldChange later handles as
        // localFieldId 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (braneto.com.sighome.sigsteward.databinding.LayoutToolbarBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (braneto.com.sighome.sigsteward.common.WaveView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        // The parent has no root field for this layout, so slot 0 is held here and its tag is
        // cleared before setRootTag tags root with this binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Ensures an initial pass that sends the title, null if unset, to the toolbar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR. Any pending 0x1 or 0x2 is replaced, but 0x4 still passes the
                // 0x6 test in executeBindings.
                mDirtyFlags = 0x4L;
        }
        // Invalidating the toolbar too ensures it fully rebinds along with this binding.
        layToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if any local bit is set or the toolbar reports its own pending work.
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
        // Only id 4 (the title) is accepted. A non-String value throws ClassCastException, and
        // other ids return false.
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
        // The lock covers just the flag update; mTitle is assigned before it.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        // Observers are notified first, then a rebind is scheduled to apply the title.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the toolbar binding.
        this.layToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 is the toolbar; any other local field returns false, meaning no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLayToolbar((braneto.com.sighome.sigsteward.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayToolbar(braneto.com.sighome.sigsteward.databinding.LayoutToolbarBinding LayToolbar, int fieldId) {
        // Only fieldId 0 marks 0x1 and reports a change; since 0x1 is outside 0x6, the title is
        // not resent for it.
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
        // The snapshot and clear happen together, so updates made mid-bind are kept for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;

        // Example: after invalidateAll the flags are 0x4, and 0x4 & 0x6 = 0x4, so the title is
        // applied.
        if ((dirtyFlags & 0x6L) != 0) {

            this.layToolbar.setTitle(title);
        }
        // Runs the toolbar's pending bindings every time, so a newly set title reaches its views.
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
