/*
 * Declares the typed handle for the saving-mode screen: the included toolbar binding, the saving
 * list view, and a bindable title whose setter a subclass must implement. The static inflate
 * overloads end in ViewDataBinding.inflateInternal with R.layout.activity_saving_mode. The bind
 * overloads cast the base bind result to this type. The overloads without a component argument
 * pass DataBindingUtil's default.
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
 * Binding for R.layout.activity_saving_mode: its views with ids as fields, the included
 * layout_toolbar (layToolbar) and the variable title.
 */
public abstract class ActivitySavingModeBinding extends ViewDataBinding {
    public final LayoutToolbarBinding layToolbar;
    public final ListView lvSaving;
    @Bindable
    protected String mTitle;

    /**
     * Fields are assigned in this parameter order: layToolbar, then lvSaving.
     */
    protected ActivitySavingModeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LayoutToolbarBinding layToolbar
        , ListView lvSaving) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layToolbar = layToolbar;
        // Depends on this.layToolbar already being set. It makes this binding the toolbar's
        // container.
        setContainedBinding(this.layToolbar);
        this.lvSaving = lvSaving;
    }

    /**
     * The subclass decides how a new title marks the binding dirty; getTitle only returns mTitle.
     */
    public abstract void setTitle(String Title);

    public String getTitle() {
        return mTitle;
    }

    public static ActivitySavingModeBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySavingModeBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // With attachToRoot true and a non-null root, the inflated layout is added to root.
        return ViewDataBinding.<ActivitySavingModeBinding>inflateInternal(inflater, R.layout.activity_saving_mode, root, attachToRoot, bindingComponent);
    }

    public static ActivitySavingModeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySavingModeBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // A null root with attachToRoot false yields a detached view tree.
        return ViewDataBinding.<ActivitySavingModeBinding>inflateInternal(inflater, R.layout.activity_saving_mode, null, false, bindingComponent);
    }

    public static ActivitySavingModeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySavingModeBinding bind(View view, Object bindingComponent) {
        // The view must be the root of a activity_saving_mode layout.
        return (ActivitySavingModeBinding)bind(bindingComponent, view, R.layout.activity_saving_mode);
    }
}
