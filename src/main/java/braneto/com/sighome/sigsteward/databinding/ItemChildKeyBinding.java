/*
 * Gives a typed binding for R.layout.item_child_key with no view fields. The public factories add
 * DataBindingUtil's default component and forward to deprecated overloads that call
 * inflateInternal or bind with this layout id.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import braneto.com.sighome.sigsteward.R;

/**
 * Binding for R.layout.item_child_key: its views with ids as fields.
 */
public abstract class ItemChildKeyBinding extends ViewDataBinding {

    /**
     * Takes no view arguments, because the layout has no id-bearing child kept here.
     */
    protected ItemChildKeyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static ItemChildKeyBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root gives layout params only and the view is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChildKeyBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates item_child_key and casts the result to this type.
        return ViewDataBinding.<ItemChildKeyBinding>inflateInternal(inflater, R.layout.item_child_key, root, attachToRoot, bindingComponent);
    }

    public static ItemChildKeyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChildKeyBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // Passes no parent, so the view gets no parent layout params and stays unattached.
        return ViewDataBinding.<ItemChildKeyBinding>inflateInternal(inflater, R.layout.item_child_key, null, false, bindingComponent);
    }

    public static ItemChildKeyBinding bind(View view) {
        // Returns the binding already stored on an item_child_key view, or creates one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChildKeyBinding bind(View view, Object bindingComponent) {
        // The view must be the root of a item_child_key layout.
        return (ItemChildKeyBinding)bind(bindingComponent, view, R.layout.item_child_key);
    }
}
