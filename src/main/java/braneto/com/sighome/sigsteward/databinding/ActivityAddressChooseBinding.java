/*
 * Gives typed access to the activity_address_choose layout through public final fields for the
 * address list and the nested toolbar binding, plus a title value that is passed down to that
 * toolbar. Every inflate and bind overload ends in one call that names
 * R.layout.activity_address_choose, and the result is cast to this type. The concrete subclass
 * supplies setTitle.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import braneto.com.sighome.sigsteward.R;

/**
 * Binding for R.layout.activity_address_choose: its views with ids as fields, the included
 * layout_toolbar (layToolbar) and the variable title.
 */
public abstract class ActivityAddressChooseBinding extends ViewDataBinding {
    public final LayoutToolbarBinding layToolbar;
    public final ListView lvAddress;
    /**
     * Read by getTitle and written by the concrete setTitle; it starts as null until a title is
     * set.
     */
    @Bindable
    protected String mTitle;

    protected ActivityAddressChooseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LayoutToolbarBinding layToolbar
        , ListView lvAddress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layToolbar = layToolbar;
        // Registers the included toolbar binding as a child of this one, so the base class handles
        // it together with this binding.
        setContainedBinding(this.layToolbar);
        this.lvAddress = lvAddress;
    }

    /**
     * Implementations store the value, mark it dirty and schedule a rebind that hands it to
     * layToolbar.
     */
    public abstract void setTitle(String Title);

    public String getTitle() {
        return mTitle;
    }

    public static ActivityAddressChooseBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAddressChooseBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<ActivityAddressChooseBinding>inflateInternal(inflater, R.layout.activity_address_choose, root, attachToRoot, bindingComponent);
    }

    public static ActivityAddressChooseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAddressChooseBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // A null parent with attachToRoot false inflates the tree unattached, so no parent layout
        // params are applied to its root.
        return ViewDataBinding.<ActivityAddressChooseBinding>inflateInternal(inflater, R.layout.activity_address_choose, null, false, bindingComponent);
    }

    public static ActivityAddressChooseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAddressChooseBinding bind(View view, Object bindingComponent) {
        // The view must be the root of a activity_address_choose layout.
        return (ActivityAddressChooseBinding)bind(bindingComponent, view, R.layout.activity_address_choose);
    }
}
