/*
 * Declares the typed handle for the activity_bind_lock layout: public final fields for its views,
 * a bindable title, and static factories that inflate or bind the layout and return this type. A
 * subclass resolves the views and passes them to the constructor, which stores them and registers
 * the included toolbar binding as nested in this one. setTitle is left abstract for the subclass,
 * which also schedules the rebind.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import braneto.com.sighome.sigsteward.R;

public abstract class ActivityBindLockBinding extends android.databinding.ViewDataBinding {

    @Bindable
    protected java.lang.String mTitle;
    public final android.widget.ImageView image;
    public final android.widget.LinearLayout layAll;
    public final android.widget.LinearLayout layNoLock;
    public final android.widget.ListView listLock;
    public final braneto.com.sighome.sigsteward.databinding.LayoutToolbarBinding toolbar;
    /**
     * _localFieldCount is the number of fields the superclass observes. The view arguments are
     * positional, so their order must match the subclass call.
     */
    protected ActivityBindLockBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView image
        , android.widget.LinearLayout layAll
        , android.widget.LinearLayout layNoLock
        , android.widget.ListView listLock
        , braneto.com.sighome.sigsteward.databinding.LayoutToolbarBinding toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.layAll = layAll;
        this.layNoLock = layNoLock;
        this.listLock = listLock;
        this.toolbar = toolbar;
        // Registers the toolbar as a nested binding so it is bound along with this one. It comes
        // after the assignment because it passes that field.
        setContainedBinding(this.toolbar);
    }
    public abstract void setTitle(java.lang.String Title);

    public java.lang.String getTitle() {
        return mTitle;
    }

    /**
     * Uses the default binding component. With attachToRoot true and a non-null root, the inflated
     * view is added to root.
     */
    public static ActivityBindLockBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityBindLockBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ActivityBindLockBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_bind_lock, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent, so the returned root is not attached and gets no parent layout
     * parameters.
     */
    public static ActivityBindLockBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityBindLockBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        return (ActivityBindLockBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_bind_lock, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from activity_bind_lock instead of inflating a new one.
     */
    public static ActivityBindLockBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityBindLockBinding bind(android.view.View view, Object bindingComponent) {
        return (ActivityBindLockBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_bind_lock);
    }
}
