/*
 * Holds typed references to nine views of the fragment_router layout, including a swipe-menu list,
 * and defines no bindable variables or included bindings. Instances come from inflate, which
 * builds the tree from the layout resource, or from bind, which wraps a view already inflated from
 * it. Both paths go through ViewDataBinding with R.layout.fragment_router and cast the result to
 * this type. Overloads that take an explicit binding component are deprecated; the others pass the
 * default component from DataBindingUtil.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;

import braneto.com.sighome.sigsteward.R;

public abstract class FragmentRouterBinding extends ViewDataBinding {
    public final Button btnVersion;
    public final TextView ivLoding;
    /**
     * List from the SwipeMenuListView library, which can show swipe menus on its rows.
     */
    public final SwipeMenuListView listView;
    public final LinearLayout llRouterState;
    public final TextView routerName;
    public final TextView tvBind;
    public final TextView tvHasNoDevice;
    public final TextView tvSpeed;
    public final TextView tvSpeedUnit;

    protected FragmentRouterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnVersion, TextView ivLoding, SwipeMenuListView listView,
        LinearLayout llRouterState, TextView routerName, TextView tvBind, TextView tvHasNoDevice,
        TextView tvSpeed, TextView tvSpeedUnit) {
        // The subclass supplies _localFieldCount, which tells the base class how many observed
        // fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnVersion = btnVersion;
        this.ivLoding = ivLoding;
        this.listView = listView;
        this.llRouterState = llRouterState;
        this.routerName = routerName;
        this.tvBind = tvBind;
        this.tvHasNoDevice = tvHasNoDevice;
        this.tvSpeed = tvSpeed;
        this.tvSpeedUnit = tvSpeedUnit;
    }

    public static FragmentRouterBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentRouterBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates the layout under root and attaches it only when attachToRoot is true; otherwise
        // root can still supply layout parameters.
        return ViewDataBinding.<FragmentRouterBinding>inflateInternal(inflater, R.layout.fragment_router, root, attachToRoot, bindingComponent);
    }
    public static FragmentRouterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentRouterBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // Inflates with no parent, so the caller must attach the returned root view.
        return ViewDataBinding.<FragmentRouterBinding>inflateInternal(inflater, R.layout.fragment_router, null, false, bindingComponent);
    }
    public static FragmentRouterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentRouterBinding bind(View view,
        Object bindingComponent) {
        // Wraps a view already inflated from fragment_router; a view from another layout cannot
        // produce this type.
        return (FragmentRouterBinding)bind(bindingComponent, view, R.layout.fragment_router);
    }
}
