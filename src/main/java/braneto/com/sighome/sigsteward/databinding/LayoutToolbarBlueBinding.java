/*
 * Exposes the Toolbar and title TextView of the layout_toolbar_blue layout along with its title
 * variable, and creates bindings for that layout. Overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which inflate or bind through
 * ViewDataBinding. The generated subclass passes in the found views and implements setTitle;
 * getTitle reads the same field.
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
 * Binding for R.layout.layout_toolbar_blue: its views with ids as fields, the variable title.
 */
public abstract class LayoutToolbarBlueBinding extends ViewDataBinding {
    /**
     * Set once by the constructor and never reassigned; in the generated subclass it is the
     * layout's root view.
     */
    public final Toolbar toolbar;
    public final TextView tvTitle;
    /**
     * Marked as observable, so the subclass can announce changes to it with notifyPropertyChanged.
     */
    @Bindable
    protected String mTitle;

    protected LayoutToolbarBlueBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Toolbar toolbar
        , TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
    }

    /**
     * The subclass stores the title, sets a dirty bit and schedules a rebind; the Toolbar changes
     * only on that later pass.
     */
    public abstract void setTitle(String Title);

    /**
     * Holds whatever setTitle last received, and is null before the first call.
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * With attachToRoot false, root is used only to build layout parameters and the view is not
     * added.
     */
    public static LayoutToolbarBlueBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutToolbarBlueBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<LayoutToolbarBlueBinding>inflateInternal(inflater, R.layout.layout_toolbar_blue, root, attachToRoot, bindingComponent);
    }

    /**
     * No parent is given, so the layout's root parameters stay unresolved until the caller places
     * the view.
     */
    public static LayoutToolbarBlueBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutToolbarBlueBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        return ViewDataBinding.<LayoutToolbarBlueBinding>inflateInternal(inflater, R.layout.layout_toolbar_blue, null, false, bindingComponent);
    }

    /**
     * For a view already inflated from this layout, such as one taken from an include.
     */
    public static LayoutToolbarBlueBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutToolbarBlueBinding bind(View view, Object bindingComponent) {
        // The view must be the root of a layout_toolbar_blue layout.
        return (LayoutToolbarBlueBinding)bind(bindingComponent, view, R.layout.layout_toolbar_blue);
    }
}
