/*
 * Gives typed access to the activity_alert layout through public final fields for an alert list, a
 * text view and the nested toolbar binding, plus a title passed down to that toolbar. Each inflate
 * and bind overload ends in one call that names R.layout.activity_alert, and the result is cast to
 * this type. The concrete subclass provides setTitle.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import braneto.com.sighome.sigsteward.R;

/**
 * Binding for R.layout.activity_alert: its views with ids as fields, the included layout_toolbar
 * (layToolbar) and the variable title.
 */
public abstract class ActivityAlertBinding extends ViewDataBinding {
    public final LayoutToolbarBinding layToolbar;
    public final ListView lvAlert;
    public final TextView tvNoAlert;
    /**
     * Returned by getTitle and written by the concrete setTitle; it stays null until a title is
     * given.
     */
    @Bindable
    protected String mTitle;

    protected ActivityAlertBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LayoutToolbarBinding layToolbar
        , ListView lvAlert
        , TextView tvNoAlert) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layToolbar = layToolbar;
        // Registers the toolbar binding as a child of this binding with the base class.
        setContainedBinding(this.layToolbar);
        this.lvAlert = lvAlert;
        this.tvNoAlert = tvNoAlert;
    }

    /**
     * Implementations record the value, flag it dirty and schedule a rebind that passes it to
     * layToolbar.
     */
    public abstract void setTitle(String Title);

    public String getTitle() {
        return mTitle;
    }

    public static ActivityAlertBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component and delegates to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAlertBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<ActivityAlertBinding>inflateInternal(inflater, R.layout.activity_alert, root, attachToRoot, bindingComponent);
    }

    public static ActivityAlertBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAlertBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // Inflates with a null parent and attachToRoot false, so the root is not attached and gets
        // no parent layout params.
        return ViewDataBinding.<ActivityAlertBinding>inflateInternal(inflater, R.layout.activity_alert, null, false, bindingComponent);
    }

    public static ActivityAlertBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAlertBinding bind(View view, Object bindingComponent) {
        // The view must be the root of a activity_alert layout.
        return (ActivityAlertBinding)bind(bindingComponent, view, R.layout.activity_alert);
    }
}
