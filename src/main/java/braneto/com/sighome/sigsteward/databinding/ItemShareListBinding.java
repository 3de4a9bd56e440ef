/*
 * Holds the cancel button and the name and phone text views of a share-list row as final fields.
 * The static inflate overloads create the row from R.layout.item_share_list, and bind wraps an
 * existing root. Each hands off to the data-binding runtime, which supplies the concrete subclass,
 * and the overloads without a component fill in DataBindingUtil's default one.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import braneto.com.sighome.sigsteward.R;

/**
 * Binding for R.layout.item_share_list: its views with ids as fields.
 */
public abstract class ItemShareListBinding extends ViewDataBinding {
    public final Button btnCancel;
    public final TextView tvName;
    public final TextView tvPhone;

    /**
     * The base constructor records the component and root before the fields are set; the subclass
     * decides which view goes to which parameter.
     */
    protected ItemShareListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnCancel
        , TextView tvName
        , TextView tvPhone) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
    }

    public static ItemShareListBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemShareListBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<ItemShareListBinding>inflateInternal(inflater, R.layout.item_share_list, root, attachToRoot, bindingComponent);
    }

    public static ItemShareListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemShareListBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // Inflates without a parent and never attaches, so the caller must add the row to a
        // container itself.
        return ViewDataBinding.<ItemShareListBinding>inflateInternal(inflater, R.layout.item_share_list, null, false, bindingComponent);
    }

    public static ItemShareListBinding bind(View view) {
        // Use on a view already inflated from item_share_list; the default component is supplied
        // for the caller.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemShareListBinding bind(View view, Object bindingComponent) {
        // The view must be the root of a item_share_list layout.
        return (ItemShareListBinding)bind(bindingComponent, view, R.layout.item_share_list);
    }
}
