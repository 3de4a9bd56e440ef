/*
 * Holds the four item_once_key text views that have ids, with the factories that inflate the
 * layout or bind an existing tree. Each public factory passes the default component from
 * DataBindingUtil to its deprecated twin. The twin calls inflateInternal or bind with
 * R.layout.item_once_key. The final fields keep pointing at the same views for the whole life of
 * the binding.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import braneto.com.sighome.sigsteward.R;

/**
 * Binding for R.layout.item_once_key: its views with ids as fields.
 */
public abstract class ItemOnceKeyBinding extends ViewDataBinding {
    public final TextView tvName;
    public final TextView tvNum;
    public final TextView tvPhone;
    public final TextView tvTime;

    /**
     * Views arrive already found; after the base setup, this constructor only stores them.
     */
    protected ItemOnceKeyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvName
        , TextView tvNum
        , TextView tvPhone
        , TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvName = tvName;
        this.tvNum = tvNum;
        this.tvPhone = tvPhone;
        this.tvTime = tvTime;
    }

    public static ItemOnceKeyBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root supplies layout params only and the view is left
        // unattached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemOnceKeyBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates item_once_key and casts the result to this type.
        return ViewDataBinding.<ItemOnceKeyBinding>inflateInternal(inflater, R.layout.item_once_key, root, attachToRoot, bindingComponent);
    }

    public static ItemOnceKeyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemOnceKeyBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // Null parent: no container layout params are applied and the view is not attached.
        return ViewDataBinding.<ItemOnceKeyBinding>inflateInternal(inflater, R.layout.item_once_key, null, false, bindingComponent);
    }

    public static ItemOnceKeyBinding bind(View view) {
        // For a view already inflated from item_once_key; returns the binding stored on it, or
        // creates one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemOnceKeyBinding bind(View view, Object bindingComponent) {
        // The view must be the root of a item_once_key layout.
        return (ItemOnceKeyBinding)bind(bindingComponent, view, R.layout.item_once_key);
    }
}
