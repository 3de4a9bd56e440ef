/*
 * Exposes the enter button and the included toolbar binding of R.layout.activity_auto_log, plus an
 * observable title string. Subclasses implement setTitle, and getTitle returns whatever mTitle
 * they stored. The static inflate and bind overloads follow one pattern: the short forms supply
 * DataBindingUtil's default component and call the deprecated forms. Those forms create the
 * binding by layout id or look it up from an inflated view.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import braneto.com.sighome.sigsteward.R;

/**
 * Binding for R.layout.activity_auto_log: its views with ids as fields, the included
 * layout_toolbar (layToolbar) and the variable title.
 */
public abstract class ActivityAutoLogBinding extends ViewDataBinding {
    public final Button btnEnter;
    /**
     * This is a nested binding rather than a view, so the toolbar's own views and variables are
     * reached through it.
     */
    public final LayoutToolbarBinding layToolbar;
    @Bindable
    protected String mTitle;

    protected ActivityAutoLogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnEnter
        , LayoutToolbarBinding layToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnEnter = btnEnter;
        this.layToolbar = layToolbar;
        // Registering layToolbar as a contained binding routes its rebind requests through this
        // binding. It must follow the assignment, since it is passed the field's value.
        setContainedBinding(this.layToolbar);
    }

    /**
     * Implementations accept a null title; the parameter name is capitalized as declared.
     */
    public abstract void setTitle(String Title);

    public String getTitle() {
        return mTitle;
    }

    public static ActivityAutoLogBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAutoLogBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<ActivityAutoLogBinding>inflateInternal(inflater, R.layout.activity_auto_log, root, attachToRoot, bindingComponent);
    }

    public static ActivityAutoLogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAutoLogBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        return ViewDataBinding.<ActivityAutoLogBinding>inflateInternal(inflater, R.layout.activity_auto_log, null, false, bindingComponent);
    }

    public static ActivityAutoLogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAutoLogBinding bind(View view, Object bindingComponent) {
        // The view must be the root of a activity_auto_log layout.
        return (ActivityAutoLogBinding)bind(bindingComponent, view, R.layout.activity_auto_log);
    }
}
