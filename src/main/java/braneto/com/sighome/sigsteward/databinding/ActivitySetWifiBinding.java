/*
 * Declares the views and title property for the Wi-Fi setting screen: a confirm button, two
 * NormalEditText fields for name and password, a settings layout and an included toolbar. It also
 * provides static methods that inflate or attach a binding for activity_set_wifi. The constructor
 * stores the views a subclass resolves and registers the toolbar as contained. The overloads
 * without a component supply DataBindingUtil's default component and call the deprecated
 * overloads.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import braneto.com.sighome.sigsteward.R;

public abstract class ActivitySetWifiBinding extends ViewDataBinding {
    public final android.widget.Button ensure;
    public final braneto.com.sighome.sigsteward.widget.NormalEditText etWifiName;
    public final braneto.com.sighome.sigsteward.widget.NormalEditText etWifiPassword;
    public final braneto.com.sighome.sigsteward.databinding.LayoutToolbarBinding layToolbar;
    public final android.widget.LinearLayout llSettingWifi;
    /**
     * Only getTitle reads this here; setTitle is abstract so the subclass can mark the change
     * dirty and request a rebind.
     */
    @Bindable
    protected java.lang.String mTitle;

    protected ActivitySetWifiBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button ensure
        , braneto.com.sighome.sigsteward.widget.NormalEditText etWifiName
        , braneto.com.sighome.sigsteward.widget.NormalEditText etWifiPassword
        , braneto.com.sighome.sigsteward.databinding.LayoutToolbarBinding layToolbar
        , android.widget.LinearLayout llSettingWifi
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ensure = ensure;
        this.etWifiName = etWifiName;
        this.etWifiPassword = etWifiPassword;
        this.layToolbar = layToolbar;
        // Ties the toolbar binding to this one as a contained child.
        setContainedBinding(this.layToolbar);
        this.llSettingWifi = llSettingWifi;
    }
    public abstract void setTitle(java.lang.String Title);
    public java.lang.String getTitle() {
        return mTitle;
    }
    public static ActivitySetWifiBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySetWifiBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates activity_set_wifi and casts the result; attachToRoot decides whether the view
        // is added to root.
        return (ActivitySetWifiBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_set_wifi, root, attachToRoot, component);
    }
    public static ActivitySetWifiBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySetWifiBinding inflate(LayoutInflater inflater, Object component) {
        // Passes no parent and no attach, so the caller places the returned view itself.
        return (ActivitySetWifiBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_set_wifi, null, false, component);
    }
    public static ActivitySetWifiBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySetWifiBinding bind(android.view.View view, Object component) {
        // Returns the binding for a view already inflated from this layout, cast to this type.
        return (ActivitySetWifiBinding)bind(component, view, R.layout.activity_set_wifi);
    }
}
