/*
 * Gives typed access to the activity_alert_details layout through public final fields for five
 * text views and the nested toolbar binding, plus a title that is passed down to that toolbar. All
 * inflate and bind overloads end in one call that names R.layout.activity_alert_details, and the
 * result is cast to this type. Callers fill the text views themselves; the subclass implements
 * setTitle.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import braneto.com.sighome.sigsteward.R;

/**
 * Binding for R.layout.activity_alert_details: its views with ids as fields, the included
 * layout_toolbar (layToolbar) and the variable title.
 */
public abstract class ActivityAlertDetailsBinding extends ViewDataBinding {
    public final LayoutToolbarBinding layToolbar;
    public final TextView tvKind;
    public final TextView tvRecover;
    public final TextView tvRoom;
    public final TextView tvState;
    public final TextView tvTime;
    /**
     * Value behind getTitle; the concrete setTitle writes it, and it remains null until set.
     */
    @Bindable
    protected String mTitle;

    /**
     * The text views come in the order of this parameter list, which differs from their slot order
     * in the layout map.
     */
    protected ActivityAlertDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LayoutToolbarBinding layToolbar
        , TextView tvKind
        , TextView tvRecover
        , TextView tvRoom
        , TextView tvState
        , TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layToolbar = layToolbar;
        // Makes the included toolbar binding a child of this one in the base class.
        setContainedBinding(this.layToolbar);
        this.tvKind = tvKind;
        this.tvRecover = tvRecover;
        this.tvRoom = tvRoom;
        this.tvState = tvState;
        this.tvTime = tvTime;
    }

    /**
     * Implementations keep the value, mark it dirty and schedule a rebind that passes it to
     * layToolbar.
     */
    public abstract void setTitle(String Title);

    public String getTitle() {
        return mTitle;
    }

    public static ActivityAlertDetailsBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAlertDetailsBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<ActivityAlertDetailsBinding>inflateInternal(inflater, R.layout.activity_alert_details, root, attachToRoot, bindingComponent);
    }

    public static ActivityAlertDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAlertDetailsBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // A null parent with attachToRoot false leaves the inflated root unattached and without
        // parent layout params.
        return ViewDataBinding.<ActivityAlertDetailsBinding>inflateInternal(inflater, R.layout.activity_alert_details, null, false, bindingComponent);
    }

    public static ActivityAlertDetailsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAlertDetailsBinding bind(View view, Object bindingComponent) {
        // The view must be the root of a activity_alert_details layout.
        return (ActivityAlertDetailsBinding)bind(bindingComponent, view, R.layout.activity_alert_details);
    }
}
