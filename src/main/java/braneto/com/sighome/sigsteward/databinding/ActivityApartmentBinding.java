/*
 * Gives typed access to the four id-bearing views of R.layout.activity_apartment: a GridView, a
 * PullRefreshLayout and two TextViews. The static inflate overloads build a new view tree and
 * binding from the layout, while bind wraps a view that is already inflated. Each short overload
 * fills in DataBindingUtil's default component and delegates to its deprecated twin, which does
 * the real work by layout id. The constructor is protected, so a subclass finds the views and
 * hands them in.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.baoyz.widget.PullRefreshLayout;

import braneto.com.sighome.sigsteward.R;

/**
 * Binding for R.layout.activity_apartment: its views with ids as fields.
 */
public abstract class ActivityApartmentBinding extends ViewDataBinding {
    public final GridView grid;
    public final PullRefreshLayout swipeRefreshLayout;
    public final TextView tvLogout;
    public final TextView tvPrivacy;

    /**
     * The subclass passes the views in this order. _localFieldCount is the number of observed
     * fields it tracks and goes straight to ViewDataBinding.
     */
    protected ActivityApartmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , GridView grid
        , PullRefreshLayout swipeRefreshLayout
        , TextView tvLogout
        , TextView tvPrivacy) {
        super(_bindingComponent, _root, _localFieldCount);
        this.grid = grid;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tvLogout = tvLogout;
        this.tvPrivacy = tvPrivacy;
    }

    public static ActivityApartmentBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityApartmentBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // A non-null root with attachToRoot false only supplies layout parameters; the new root
        // view is not added to it.
        return ViewDataBinding.<ActivityApartmentBinding>inflateInternal(inflater, R.layout.activity_apartment, root, attachToRoot, bindingComponent);
    }

    public static ActivityApartmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityApartmentBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // No parent is given, so the inflated root gets no layout parameters from a container and
        // stays detached.
        return ViewDataBinding.<ActivityApartmentBinding>inflateInternal(inflater, R.layout.activity_apartment, null, false, bindingComponent);
    }

    public static ActivityApartmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityApartmentBinding bind(View view, Object bindingComponent) {
        // The view must be the root of a activity_apartment layout.
        return (ActivityApartmentBinding)bind(bindingComponent, view, R.layout.activity_apartment);
    }
}
