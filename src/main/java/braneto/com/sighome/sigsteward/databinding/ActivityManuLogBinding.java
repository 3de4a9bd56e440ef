/*
 * Holds typed references to activity_manu_log's button, its four NormalEditText fields and the
 * nested toolbar binding, plus a bindable title. Subclasses supply setTitle, while getTitle only
 * reads mTitle. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind
 * with the layout id. The shorter overloads supply DataBindingUtil's default component.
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
import braneto.com.sighome.sigsteward.widget.NormalEditText;

/**
 * Binding for R.layout.activity_manu_log: its views with ids as fields, the included
 * layout_toolbar (layToolbar) and the variable title.
 */
public abstract class ActivityManuLogBinding extends ViewDataBinding {
    public final Button btnEnter;
    public final NormalEditText etDns;
    public final NormalEditText etGateWay;
    public final NormalEditText etIp;
    public final NormalEditText etSubNetMask;
    /**
     * Binding of the included toolbar layout, not a View.
     */
    public final LayoutToolbarBinding layToolbar;
    /**
     * title is the one bindable variable, and setVariable in the implementation recognises it by
     * id 4.
     */
    @Bindable
    protected String mTitle;

    /**
     * _localFieldCount is the number of observed fields; ActivityManuLogBindingImpl passes 1, for
     * layToolbar.
     */
    protected ActivityManuLogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnEnter
        , NormalEditText etDns
        , NormalEditText etGateWay
        , NormalEditText etIp
        , NormalEditText etSubNetMask
        , LayoutToolbarBinding layToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnEnter = btnEnter;
        this.etDns = etDns;
        this.etGateWay = etGateWay;
        this.etIp = etIp;
        this.etSubNetMask = etSubNetMask;
        this.layToolbar = layToolbar;
        // Makes this binding the toolbar's container, so rebind requests from the toolbar are
        // routed through this binding.
        setContainedBinding(this.layToolbar);
    }

    /**
     * The implementation stores the value, sets its dirty bit and requests a rebind that pushes
     * the value into layToolbar.
     */
    public abstract void setTitle(String Title);

    public String getTitle() {
        return mTitle;
    }

    public static ActivityManuLogBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityManuLogBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // With attachToRoot true the inflated layout is added to root, as with
        // LayoutInflater.inflate.
        return ViewDataBinding.<ActivityManuLogBinding>inflateInternal(inflater, R.layout.activity_manu_log, root, attachToRoot, bindingComponent);
    }

    public static ActivityManuLogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityManuLogBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // No parent is given, so the returned root is not attached to any view group.
        return ViewDataBinding.<ActivityManuLogBinding>inflateInternal(inflater, R.layout.activity_manu_log, null, false, bindingComponent);
    }

    public static ActivityManuLogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityManuLogBinding bind(View view, Object bindingComponent) {
        // The view must be the root of a activity_manu_log layout.
        return (ActivityManuLogBinding)bind(bindingComponent, view, R.layout.activity_manu_log);
    }
}
