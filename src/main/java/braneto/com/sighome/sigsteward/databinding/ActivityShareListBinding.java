/*
 * Declares typed references to the share list screen: the list, a no-device layout, the included
 * toolbar binding (here named toolbar) and the title variable. A subclass provides setTitle and
 * the views, which this constructor stores, and registers toolbar as a contained binding. The
 * static inflate and bind overloads without a component call the deprecated overloads with
 * DataBindingUtil.getDefaultComponent().
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import braneto.com.sighome.sigsteward.R;

/**
 * Binding for R.layout.activity_share_list: its views with ids as fields, the included
 * layout_toolbar (toolbar) and the variable title.
 */
public abstract class ActivityShareListBinding extends ViewDataBinding {
    /**
     * Stored as given; this class does not change its visibility.
     */
    public final LinearLayout layNodevice;
    public final ListView shareList;
    public final LayoutToolbarBinding toolbar;
    @Bindable
    protected String mTitle;

    /**
     * Order is alphabetical by field name; the subclass must pass layNodevice, shareList and
     * toolbar in exactly this order.
     */
    protected ActivityShareListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout layNodevice
        , ListView shareList
        , LayoutToolbarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layNodevice = layNodevice;
        this.shareList = shareList;
        this.toolbar = toolbar;
        // Registers toolbar as a child binding, so its changes reach the subclass as local field
        // 0.
        setContainedBinding(this.toolbar);
    }

    public abstract void setTitle(String Title);

    /**
     * Null until a title has been stored.
     */
    public String getTitle() {
        return mTitle;
    }

    public static ActivityShareListBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityShareListBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<ActivityShareListBinding>inflateInternal(inflater, R.layout.activity_share_list, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and attachToRoot false; the caller must attach the returned root.
     */
    public static ActivityShareListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityShareListBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        return ViewDataBinding.<ActivityShareListBinding>inflateInternal(inflater, R.layout.activity_share_list, null, false, bindingComponent);
    }

    /**
     * Binds an existing root view with the default component instead of inflating one.
     */
    public static ActivityShareListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityShareListBinding bind(View view, Object bindingComponent) {
        // The view must be the root of a activity_share_list layout.
        return (ActivityShareListBinding)bind(bindingComponent, view, R.layout.activity_share_list);
    }
}
