/*
 * Builds the concrete binding for zxing_camera. The public constructor finds the root FrameLayout
 * and preview_view in one walk of the view tree. The private constructor passes the SurfaceView to
 * the base class and keeps the root. The dirty flag shared by invalidateAll, hasPendingBindings
 * and executeBindings is only set and cleared, since no values are bound.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import braneto.com.sighome.sigsteward.R;

/**
 * Binds R.layout.zxing_camera. It has no variables, so binding only finds the views.
 */
public class ZxingCameraBindingImpl extends ZxingCameraBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // preview_view takes slot 1; slot 0 is the root FrameLayout, found through its layout tag.
        sViewsWithIds.put(R.id.preview_view, 1);
    }
    // views
    private final FrameLayout mboundView0;

    public ZxingCameraBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The two slots are filled before delegating, since the base constructor needs the
        // SurfaceView as an argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ZxingCameraBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SurfaceView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's marker tag after mapping, and setRootTag records this binding on the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x1, leaving exactly one pass pending after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until the pending pass runs executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables exist, so any id returns true and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed objects, because the local field count is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flag only; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
