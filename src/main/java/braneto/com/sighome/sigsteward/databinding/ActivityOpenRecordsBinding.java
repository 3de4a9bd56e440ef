/*
 * Declares the typed handle for the open-records screen: the included toolbar binding, the records
 * list view, and a bindable title whose setter a subclass provides. The static inflate overloads
 * all reach ViewDataBinding.inflateInternal with R.layout.activity_open_records. The bind
 * overloads cast the base bind result to this type. Overloads without a component argument supply
 * DataBindingUtil's default component.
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
 * Binding for R.layout.activity_open_records: its views with ids as fields, the included
 * layout_toolbar (layToolbar) and the variable title.
 */
public abstract class ActivityOpenRecordsBinding extends ViewDataBinding {
    public final LayoutToolbarBinding layToolbar;
    public final ListView lvRecords;
    @Bindable
    protected String mTitle;

    /**
     * ActivityOpenRecordsBindingImpl supplies bindings[1] and bindings[2] for layToolbar and
     * lvRecords, matching these parameters in order.
     */
    protected ActivityOpenRecordsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LayoutToolbarBinding layToolbar
        , ListView lvRecords) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layToolbar = layToolbar;
        // Reads the just-assigned field, so it has to stay after that line. It makes this binding
        // the container of the toolbar binding.
        setContainedBinding(this.layToolbar);
        this.lvRecords = lvRecords;
    }

    /**
     * The subclass implements this to store the value, mark it dirty and request a rebind.
     * getTitle just returns mTitle.
     */
    public abstract void setTitle(String Title);

    public String getTitle() {
        return mTitle;
    }

    public static ActivityOpenRecordsBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityOpenRecordsBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // When attachToRoot is true and root is not null, the inflated layout is added to root.
        return ViewDataBinding.<ActivityOpenRecordsBinding>inflateInternal(inflater, R.layout.activity_open_records, root, attachToRoot, bindingComponent);
    }

    public static ActivityOpenRecordsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityOpenRecordsBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // A null root with attachToRoot false inflates a detached view tree.
        return ViewDataBinding.<ActivityOpenRecordsBinding>inflateInternal(inflater, R.layout.activity_open_records, null, false, bindingComponent);
    }

    public static ActivityOpenRecordsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityOpenRecordsBinding bind(View view, Object bindingComponent) {
        // The view must be the root of a activity_open_records layout.
        return (ActivityOpenRecordsBinding)bind(bindingComponent, view, R.layout.activity_open_records);
    }
}
