/*
 * Gives typed access to the one text view with an id, tvName, in the item_address layout. Callers
 * get an instance in one of two ways: inflate builds the layout, and bind wraps a root that
 * already exists. The overloads without a component fetch the default one from DataBindingUtil and
 * delegate to the deprecated ones, which name R.layout.item_address.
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
 * Binding for R.layout.item_address: its views with ids as fields.
 */
public abstract class ItemAddressBinding extends ViewDataBinding {
    /**
     * Final and assigned once in the constructor.
     */
    public final TextView tvName;

    protected ItemAddressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvName) {
        // The local field count comes from the concrete subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvName = tvName;
    }

    public static ItemAddressBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // A non-null root with attachToRoot false only supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAddressBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The item_address id here picks the binding class that the mapper creates.
        return ViewDataBinding.<ItemAddressBinding>inflateInternal(inflater, R.layout.item_address, root, attachToRoot, bindingComponent);
    }

    public static ItemAddressBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAddressBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // A null root and false give a detached view.
        return ViewDataBinding.<ItemAddressBinding>inflateInternal(inflater, R.layout.item_address, null, false, bindingComponent);
    }

    public static ItemAddressBinding bind(View view) {
        // Binds an existing view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast depends on the mapper returning this type for item_address.
     */
    @Deprecated
    public static ItemAddressBinding bind(View view, Object bindingComponent) {
        // The view must be the root of a item_address layout.
        return (ItemAddressBinding)bind(bindingComponent, view, R.layout.item_address);
    }
}
