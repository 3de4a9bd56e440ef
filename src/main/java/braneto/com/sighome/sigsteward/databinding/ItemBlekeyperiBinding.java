/*
 * Gives a typed handle to R.layout.item_blekeyperi. It exposes no view fields, only the base
 * binding behavior. The non-deprecated factories pass DataBindingUtil's default component to
 * overloads that call inflateInternal or bind with the layout id.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import braneto.com.sighome.sigsteward.R;

/**
 * Binding for R.layout.item_blekeyperi: its views with ids as fields.
 */
public abstract class ItemBlekeyperiBinding extends ViewDataBinding {

    /**
     * Takes no view arguments, because no child view is kept as a field.
     */
    protected ItemBlekeyperiBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static ItemBlekeyperiBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root is used only for layout params and the view is not
        // added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBlekeyperiBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The layout id selects item_blekeyperi, and the result is cast to this type.
        return ViewDataBinding.<ItemBlekeyperiBinding>inflateInternal(inflater, R.layout.item_blekeyperi, root, attachToRoot, bindingComponent);
    }

    public static ItemBlekeyperiBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBlekeyperiBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // Null root and false: the view is created without a parent or parent layout params.
        return ViewDataBinding.<ItemBlekeyperiBinding>inflateInternal(inflater, R.layout.item_blekeyperi, null, false, bindingComponent);
    }

    public static ItemBlekeyperiBinding bind(View view) {
        // Returns the binding for an item_blekeyperi view that is already in the tree, using the
        // default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBlekeyperiBinding bind(View view, Object bindingComponent) {
        // The view must be the root of a item_blekeyperi layout.
        return (ItemBlekeyperiBinding)bind(bindingComponent, view, R.layout.item_blekeyperi);
    }
}
