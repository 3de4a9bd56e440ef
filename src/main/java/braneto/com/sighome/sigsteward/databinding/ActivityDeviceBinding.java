/*
 * Exposes the device layout's views as typed fields, with static factories that inflate that
 * layout or attach to an existing root. These are two images, a radio group with two radio
 * buttons, and a frame container. It declares no bindable variables, so the fields are its whole
 * interface once constructed. The non-deprecated factories fetch the default component from
 * DataBindingUtil and pass it to the deprecated overloads, which call the library's inflate or
 * bind helper with this layout's id.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import braneto.com.sighome.sigsteward.R;

/**
 * Binding for R.layout.activity_device: its views with ids as fields.
 */
public abstract class ActivityDeviceBinding extends ViewDataBinding {
    public final ImageView btnBack;
    public final RadioButton btnLock;
    public final RadioButton btnRouter;
    public final RadioGroup choose;
    public final FrameLayout frameLayout;
    public final ImageView imageSetting;

    /**
     * Each field is final and set once here from views the subclass located; _localFieldCount goes
     * to the base class to size its observer slots.
     */
    protected ActivityDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView btnBack
        , RadioButton btnLock
        , RadioButton btnRouter
        , RadioGroup choose
        , FrameLayout frameLayout
        , ImageView imageSetting) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.btnLock = btnLock;
        this.btnRouter = btnRouter;
        this.choose = choose;
        this.frameLayout = frameLayout;
        this.imageSetting = imageSetting;
    }

    /**
     * With attachToRoot true the inflated tree is added to root; with false root only supplies
     * layout params.
     */
    public static ActivityDeviceBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDeviceBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<ActivityDeviceBinding>inflateInternal(inflater, R.layout.activity_device, root, attachToRoot, bindingComponent);
    }

    /**
     * Same as a null parent and no attach, giving a detached view tree.
     */
    public static ActivityDeviceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDeviceBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        return ViewDataBinding.<ActivityDeviceBinding>inflateInternal(inflater, R.layout.activity_device, null, false, bindingComponent);
    }

    /**
     * Delegates with the default component, so callers need not pick one.
     */
    public static ActivityDeviceBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDeviceBinding bind(View view, Object bindingComponent) {
        // The view must be the root of a activity_device layout.
        return (ActivityDeviceBinding)bind(bindingComponent, view, R.layout.activity_device);
    }
}
