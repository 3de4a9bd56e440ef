/*
 * Gives typed access to the SurfaceView of the zxing_camera layout and creates bindings for it.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads, which inflate or bind through ViewDataBinding. The generated subclass fills
 * previewView.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import braneto.com.sighome.sigsteward.R;

/**
 * Binding for R.layout.zxing_camera: its views with ids as fields.
 */
public abstract class ZxingCameraBinding extends ViewDataBinding {
    /**
     * Set once in the constructor and never reassigned; callers reach the preview surface through
     * it.
     */
    public final SurfaceView previewView;

    protected ZxingCameraBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SurfaceView previewView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.previewView = previewView;
    }

    /**
     * attachToRoot true adds the view to root; false only uses root to build layout parameters.
     */
    public static ZxingCameraBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ZxingCameraBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<ZxingCameraBinding>inflateInternal(inflater, R.layout.zxing_camera, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, so the root's layout parameters wait until the caller adds the
     * view.
     */
    public static ZxingCameraBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ZxingCameraBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        return ViewDataBinding.<ZxingCameraBinding>inflateInternal(inflater, R.layout.zxing_camera, null, false, bindingComponent);
    }

    /**
     * Binds a view already inflated from zxing_camera.
     */
    public static ZxingCameraBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ZxingCameraBinding bind(View view, Object bindingComponent) {
        // The view must be the root of a zxing_camera layout.
        return (ZxingCameraBinding)bind(bindingComponent, view, R.layout.zxing_camera);
    }
}
