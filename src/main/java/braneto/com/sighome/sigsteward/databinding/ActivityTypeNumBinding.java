/*
 * Declares the typed handle for the activity_type_num layout. Its final fields are a button, a
 * WholeEditText field and the nested toolbar binding, and it holds a bindable title. All static
 * inflate and bind overloads resolve to the library's inflateInternal or bind with this layout id,
 * passing the default binding component when none is supplied. The subclass provides setTitle and
 * rebinding.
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
import braneto.com.sighome.sigsteward.tools.WholeEditText;

/**
 * Binding for R.layout.activity_type_num: its views with ids as fields, the included
 * layout_toolbar (layToolbar) and the variable title.
 */
public abstract class ActivityTypeNumBinding extends ViewDataBinding {
    public final Button btnConfig;
    public final LayoutToolbarBinding layToolbar;
    public final WholeEditText wetSn;
    @Bindable
    protected String mTitle;

    /**
     * layToolbar must be assigned before setContainedBinding, which receives the field; wetSn is
     * set afterwards.
     */
    protected ActivityTypeNumBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnConfig
        , LayoutToolbarBinding layToolbar
        , WholeEditText wetSn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfig = btnConfig;
        this.layToolbar = layToolbar;
        setContainedBinding(this.layToolbar);
        this.wetSn = wetSn;
    }

    /**
     * The implementation stores the value, marks it dirty and requests a rebind that copies it
     * into layToolbar.
     */
    public abstract void setTitle(String Title);

    public String getTitle() {
        return mTitle;
    }

    public static ActivityTypeNumBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTypeNumBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // With attachToRoot true, the tree joins root; otherwise root only lends layout
        // parameters.
        return ViewDataBinding.<ActivityTypeNumBinding>inflateInternal(inflater, R.layout.activity_type_num, root, attachToRoot, bindingComponent);
    }

    public static ActivityTypeNumBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTypeNumBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // A null parent leaves the inflated root detached.
        return ViewDataBinding.<ActivityTypeNumBinding>inflateInternal(inflater, R.layout.activity_type_num, null, false, bindingComponent);
    }

    public static ActivityTypeNumBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTypeNumBinding bind(View view, Object bindingComponent) {
        // The view must be the root of a activity_type_num layout.
        return (ActivityTypeNumBinding)bind(bindingComponent, view, R.layout.activity_type_num);
    }
}
