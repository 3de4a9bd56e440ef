/*
 * Declares the typed handle for the activity_syn_rec layout. It exposes the btn_get button and the
 * nested toolbar binding as final fields and holds a bindable title. Every static inflate and bind
 * overload ends in the library's inflateInternal or bind with the activity_syn_rec layout id, and
 * fills in the default binding component when none is passed. The subclass supplies setTitle and
 * the rebinding work.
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
 * Binding for R.layout.activity_syn_rec: its views with ids as fields, the included layout_toolbar
 * (toolbar) and the variable title.
 */
public abstract class ActivitySynRecBinding extends ViewDataBinding {
    public final Button btnGet;
    public final LayoutToolbarBinding toolbar;
    @Bindable
    protected String mTitle;

    /**
     * Takes views the subclass has already found. The toolbar is handed to setContainedBinding
     * only after its field is assigned, because that call receives the field.
     */
    protected ActivitySynRecBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnGet
        , LayoutToolbarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnGet = btnGet;
        this.toolbar = toolbar;
        setContainedBinding(this.toolbar);
    }

    /**
     * The implementation stores the value, marks it dirty and requests a rebind that copies it
     * into the toolbar.
     */
    public abstract void setTitle(String Title);

    public String getTitle() {
        return mTitle;
    }

    public static ActivitySynRecBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySynRecBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // With attachToRoot false, root only lends layout parameters; with true, the inflated tree
        // is also added to root.
        return ViewDataBinding.<ActivitySynRecBinding>inflateInternal(inflater, R.layout.activity_syn_rec, root, attachToRoot, bindingComponent);
    }

    public static ActivitySynRecBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySynRecBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // Passing a null parent means the returned root view is not attached anywhere.
        return ViewDataBinding.<ActivitySynRecBinding>inflateInternal(inflater, R.layout.activity_syn_rec, null, false, bindingComponent);
    }

    public static ActivitySynRecBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySynRecBinding bind(View view, Object bindingComponent) {
        // The view must be the root of a activity_syn_rec layout.
        return (ActivitySynRecBinding)bind(bindingComponent, view, R.layout.activity_syn_rec);
    }
}
