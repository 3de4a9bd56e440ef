/*
 * Exposes the control-mode layout's views as typed fields, along with the included toolbar as its
 * own binding and a bindable title string, and offers static factories that inflate that layout or
 * attach to an existing root. The subclass supplies setTitle and the rebind that copies the title
 * into the toolbar binding. A caller gets an instance from inflate or bind, then sets title; the
 * toolbar text changes only when the scheduled rebind runs.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import braneto.com.sighome.sigsteward.R;

/**
 * Binding for R.layout.activity_control_mode: its views with ids as fields, the included
 * layout_toolbar (layToolbar) and the variable title.
 */
public abstract class ActivityControlModeBinding extends ViewDataBinding {
    public final LinearLayout layApp;
    public final LinearLayout layNoApp;
    /**
     * Binding of the included toolbar layout; the title ends up there, not in a view held directly
     * by this class.
     */
    public final LayoutToolbarBinding layToolbar;
    public final ListView listApp;
    @Bindable
    protected String mTitle;

    protected ActivityControlModeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout layApp
        , LinearLayout layNoApp
        , LayoutToolbarBinding layToolbar
        , ListView listApp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layApp = layApp;
        this.layNoApp = layNoApp;
        this.layToolbar = layToolbar;
        // Links the toolbar binding to this one, so the toolbar's rebinds run as part of this
        // binding's pass.
        setContainedBinding(this.layToolbar);
        this.listApp = listApp;
    }

    /**
     * Implementations must also mark the value dirty and schedule a rebind, since storing mTitle
     * alone never reaches the toolbar.
     */
    public abstract void setTitle(String Title);

    /**
     * Returns the last value given to setTitle, or null before any call.
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * Passes the default component from DataBindingUtil, so this equals calling the deprecated
     * overload with that component.
     */
    public static ActivityControlModeBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityControlModeBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<ActivityControlModeBinding>inflateInternal(inflater, R.layout.activity_control_mode, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with a null parent and without attaching, so the root view gets no layout params
     * from a parent.
     */
    public static ActivityControlModeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityControlModeBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        return ViewDataBinding.<ActivityControlModeBinding>inflateInternal(inflater, R.layout.activity_control_mode, null, false, bindingComponent);
    }

    public static ActivityControlModeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityControlModeBinding bind(View view, Object bindingComponent) {
        // The view must be the root of a activity_control_mode layout.
        return (ActivityControlModeBinding)bind(bindingComponent, view, R.layout.activity_control_mode);
    }
}
