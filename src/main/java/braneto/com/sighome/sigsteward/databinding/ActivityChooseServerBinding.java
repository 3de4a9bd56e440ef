/*
 * Gives typed access to a Button, the address ListView and the included toolbar binding of
 * R.layout.activity_choose_server, along with an observable title. The protected constructor takes
 * the views from a subclass and registers the toolbar as a contained binding. setTitle is left to
 * that subclass, and getTitle returns the stored mTitle. A new layout is inflated through the
 * static inflate overloads and an existing view is wrapped through bind, each defaulting the
 * component through DataBindingUtil.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import braneto.com.sighome.sigsteward.R;

/**
 * Binding for R.layout.activity_choose_server: its views with ids as fields, the included
 * layout_toolbar (layToolbar) and the variable title.
 */
public abstract class ActivityChooseServerBinding extends ViewDataBinding {
    public final Button btnSure;
    public final LayoutToolbarBinding layToolbar;
    public final ListView lvAddress;
    @Bindable
    protected String mTitle;

    protected ActivityChooseServerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnSure
        , LayoutToolbarBinding layToolbar
        , ListView lvAddress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSure = btnSure;
        this.layToolbar = layToolbar;
        // Must come after the field assignment above, since it is passed the field's value.
        setContainedBinding(this.layToolbar);
        this.lvAddress = lvAddress;
    }

    public abstract void setTitle(String Title);

    public String getTitle() {
        return mTitle;
    }

    public static ActivityChooseServerBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityChooseServerBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // A non-null root with attachToRoot false only lends layout parameters; the returned
        // binding's root is not added to it.
        return ViewDataBinding.<ActivityChooseServerBinding>inflateInternal(inflater, R.layout.activity_choose_server, root, attachToRoot, bindingComponent);
    }

    public static ActivityChooseServerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityChooseServerBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        return ViewDataBinding.<ActivityChooseServerBinding>inflateInternal(inflater, R.layout.activity_choose_server, null, false, bindingComponent);
    }

    public static ActivityChooseServerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityChooseServerBinding bind(View view, Object bindingComponent) {
        // The view must be the root of a activity_choose_server layout.
        return (ActivityChooseServerBinding)bind(bindingComponent, view, R.layout.activity_choose_server);
    }
}
