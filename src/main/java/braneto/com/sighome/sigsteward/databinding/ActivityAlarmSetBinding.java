/*
 * Gives typed access to the activity_alarm_set layout through public final fields for a confirm
 * button, four check boxes and the nested toolbar binding, plus a title that is passed down to
 * that toolbar. All inflate and bind overloads end in one call that names
 * R.layout.activity_alarm_set, and the result is cast to this type. Callers read the check boxes
 * directly; the subclass implements setTitle.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import braneto.com.sighome.sigsteward.R;

/**
 * Binding for R.layout.activity_alarm_set: its views with ids as fields, the included
 * layout_toolbar (layToolbar) and the variable title.
 */
public abstract class ActivityAlarmSetBinding extends ViewDataBinding {
    public final Button btnSure;
    public final CheckBox cbInner;
    public final CheckBox cbOpened;
    public final CheckBox cbViolence;
    public final CheckBox cbVirtual;
    public final LayoutToolbarBinding layToolbar;
    /**
     * Holds the value returned by getTitle; the concrete setTitle writes it, and it is null until
     * set.
     */
    @Bindable
    protected String mTitle;

    /**
     * The views arrive already found, in the order of the parameter list, which need not match
     * their slot order in the layout map.
     */
    protected ActivityAlarmSetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnSure
        , CheckBox cbInner
        , CheckBox cbOpened
        , CheckBox cbViolence
        , CheckBox cbVirtual
        , LayoutToolbarBinding layToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSure = btnSure;
        this.cbInner = cbInner;
        this.cbOpened = cbOpened;
        this.cbViolence = cbViolence;
        this.cbVirtual = cbVirtual;
        this.layToolbar = layToolbar;
        // Marks the included toolbar binding as a child of this one in the base class.
        setContainedBinding(this.layToolbar);
    }

    /**
     * Implementations store the value, mark it dirty and schedule a rebind that hands it to
     * layToolbar.
     */
    public abstract void setTitle(String Title);

    public String getTitle() {
        return mTitle;
    }

    public static ActivityAlarmSetBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAlarmSetBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<ActivityAlarmSetBinding>inflateInternal(inflater, R.layout.activity_alarm_set, root, attachToRoot, bindingComponent);
    }

    public static ActivityAlarmSetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAlarmSetBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // With a null parent and attachToRoot false, the inflated root is left unattached and gets
        // no parent layout params.
        return ViewDataBinding.<ActivityAlarmSetBinding>inflateInternal(inflater, R.layout.activity_alarm_set, null, false, bindingComponent);
    }

    public static ActivityAlarmSetBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAlarmSetBinding bind(View view, Object bindingComponent) {
        // The view must be the root of a activity_alarm_set layout.
        return (ActivityAlarmSetBinding)bind(bindingComponent, view, R.layout.activity_alarm_set);
    }
}
