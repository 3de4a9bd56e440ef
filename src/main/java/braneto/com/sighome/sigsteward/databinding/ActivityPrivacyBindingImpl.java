/*
 * Binds the title of activity_privacy into its included toolbar. mapBindings fills three slots:
 * the root LinearLayout, the toolbar binding, and the WebView found by id. setTitle and toolbar
 * changes set bits in mDirtyFlags under the lock and request a rebind. executeBindings clears the
 * bits, sets the toolbar title when bit 0x2 or 0x4 was set, and then runs the toolbar's own
 * bindings.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class ActivityPrivacyBindingImpl extends ActivityPrivacyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots; the include declared at slot 0 places layout_toolbar's binding in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {braneto.com.sighome.sigsteward.R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Only the WebView is looked up by id, into slot 2, the index that the private constructor
        // casts.
        sViewsWithIds.put(braneto.com.sighome.sigsteward.R.id.wv_policy, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityPrivacyBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The result of mapBindings is passed through this(...), so the views exist before the
        // superclass constructor stores them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityPrivacyBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the toolbar, which is watched as local field id 0.
        super(bindingComponent, root, 1
            , (braneto.com.sighome.sigsteward.databinding.LayoutToolbarBinding) bindings[1]
            , (android.webkit.WebView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on root after the mapping tag is cleared from it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the flags to just 0x4, which executeBindings treats the same as a title
                // change.
                mDirtyFlags = 0x4L;
        }
        layToolbar.invalidateAll();
        // requestRebind only schedules the pass; the toolbar title changes when executeBindings
        // runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar's pending work counts too, so this reports false only when both bindings are
        // idle.
        if (layToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 matches the id that setTitle notifies. Other ids return false, and a value that is
        // not a String throws at the cast.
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
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers are told before the rebind is requested, and the view updates on the later
        // pass.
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
                        // A toolbar change only marks bit 0x1; the title is not re-sent for it.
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

        // True for 0x2 or 0x4; with 0x1 alone, 0x1 & 0x6 = 0, and only executeBindingsOn runs.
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
