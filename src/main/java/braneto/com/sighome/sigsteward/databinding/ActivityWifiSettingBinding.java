/*
 * Gives typed access to the views of the activity_wifi_setting layout and to a bindable title
 * string, with the binding logic left to a concrete subclass. Callers get an instance in one of
 * two ways: inflate builds the layout, and bind attaches to a root view that was already inflated.
 * The inflate and bind overloads without a component fetch the default one from DataBindingUtil
 * and delegate to the deprecated overloads that take it explicitly. Only those overloads reach
 * ViewDataBinding with the layout id.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import braneto.com.sighome.sigsteward.R;

/**
 * Binding for R.layout.activity_wifi_setting: its views with ids as fields, the included
 * layout_toolbar (layToolbar) and the variable title.
 */
public abstract class ActivityWifiSettingBinding extends ViewDataBinding {
    /**
     * The included toolbar's own binding object, not a plain view, so title changes can be
     * forwarded to it.
     */
    public final LayoutToolbarBinding layToolbar;
    public final LinearLayout llWifiPass;
    public final ToggleButton toggleWifi;
    /**
     * Last value given to setTitle, read back unchanged by getTitle; it stays null until a title
     * is set.
     */
    @Bindable
    protected String mTitle;

    protected ActivityWifiSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LayoutToolbarBinding layToolbar
        , LinearLayout llWifiPass
        , ToggleButton toggleWifi) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layToolbar = layToolbar;
        // Ties the toolbar binding to this one as its container; this is done right after
        // assignment so the child is linked before any rebind can run.
        setContainedBinding(this.layToolbar);
        this.llWifiPass = llWifiPass;
        this.toggleWifi = toggleWifi;
    }

    /**
     * The implementation stores the value, marks it dirty and schedules a rebind rather than
     * updating views at once.
     */
    public abstract void setTitle(String Title);

    public String getTitle() {
        return mTitle;
    }

    public static ActivityWifiSettingBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false and a non-null root, LayoutInflater uses root only to build
        // layout params for the new view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWifiSettingBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The layout id here decides which binding class the mapper builds, so it must match the
        // layout this class describes.
        return ViewDataBinding.<ActivityWifiSettingBinding>inflateInternal(inflater, R.layout.activity_wifi_setting, root, attachToRoot, bindingComponent);
    }

    public static ActivityWifiSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWifiSettingBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // A null root with attachToRoot false gives a detached view without parent layout params.
        return ViewDataBinding.<ActivityWifiSettingBinding>inflateInternal(inflater, R.layout.activity_wifi_setting, null, false, bindingComponent);
    }

    public static ActivityWifiSettingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the mapper returns this type for the activity_wifi_setting id; a view from
     * another layout fails there or earlier.
     */
    @Deprecated
    public static ActivityWifiSettingBinding bind(View view, Object bindingComponent) {
        // The view must be the root of a activity_wifi_setting layout.
        return (ActivityWifiSettingBinding)bind(bindingComponent, view, R.layout.activity_wifi_setting);
    }
}
