/*
 * Exposes the Toolbar and title TextView of the layout_translet_toolbar layout and its title
 * variable, and creates bindings for it. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which inflate or bind through
 * ViewDataBinding. The generated subclass gives the constructor its views and implements setTitle,
 * and getTitle returns the stored value.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import braneto.com.sighome.sigsteward.R;

/**
 * Binding for R.layout.layout_translet_toolbar: its views with ids as fields, the variable title.
 */
public abstract class LayoutTransletToolbarBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor; in the generated subclass it is the layout's root view.
     */
    public final Toolbar toolbar;
    public final TextView tvTitle;
    /**
     * Being observable, the title can be announced to listeners through notifyPropertyChanged in
     * the subclass.
     */
    @Bindable
    protected String mTitle;

    protected LayoutTransletToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Toolbar toolbar
        , TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
    }

    /**
     * The subclass records the value, flags it dirty and schedules a rebind; nothing on screen
     * changes during this call.
     */
    public abstract void setTitle(String Title);

    /**
     * Returns the title from the most recent setTitle call, or null if none has been made.
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * If attachToRoot is true the new view is added to root; otherwise root only shapes its layout
     * parameters.
     */
    public static LayoutTransletToolbarBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutTransletToolbarBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<LayoutTransletToolbarBinding>inflateInternal(inflater, R.layout.layout_translet_toolbar, root, attachToRoot, bindingComponent);
    }

    /**
     * Without a parent, the root's layout parameters are not resolved until the view is added by
     * the caller.
     */
    public static LayoutTransletToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutTransletToolbarBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        return ViewDataBinding.<LayoutTransletToolbarBinding>inflateInternal(inflater, R.layout.layout_translet_toolbar, null, false, bindingComponent);
    }

    /**
     * Creates the binding for an existing view rather than inflating a new one.
     */
    public static LayoutTransletToolbarBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutTransletToolbarBinding bind(View view, Object bindingComponent) {
        // The view must be the root of a layout_translet_toolbar layout.
        return (LayoutTransletToolbarBinding)bind(bindingComponent, view, R.layout.layout_translet_toolbar);
    }
}
