/*
 * Gives typed access to the three views of fragment_share_list that carry ids: a no-device row, a
 * list and a pull-to-refresh container. Callers get an instance in one of two ways: inflate builds
 * the layout, and bind wraps an existing root. The overloads without a component fetch the default
 * one from DataBindingUtil and pass it to the deprecated overloads, which name the layout id.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.baoyz.widget.PullRefreshLayout;

import braneto.com.sighome.sigsteward.R;

/**
 * Binding for R.layout.fragment_share_list: its views with ids as fields.
 */
public abstract class FragmentShareListBinding extends ViewDataBinding {
    /**
     * The no-device row, kept as a field so callers can show or hide it.
     */
    public final LinearLayout layNodevice;
    public final ListView shareList;
    /**
     * The pull-to-refresh container from com.baoyz.widget.
     */
    public final PullRefreshLayout swipeRefreshLayout;

    protected FragmentShareListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout layNodevice
        , ListView shareList
        , PullRefreshLayout swipeRefreshLayout) {
        // The base constructor takes the local field count chosen by the subclass; here that is 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.layNodevice = layNodevice;
        this.shareList = shareList;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public static FragmentShareListBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // A non-null root with attachToRoot false only supplies layout params to the new view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentShareListBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Every inflate path ends here or at the null-root variant, both with
        // R.layout.fragment_share_list.
        return ViewDataBinding.<FragmentShareListBinding>inflateInternal(inflater, R.layout.fragment_share_list, root, attachToRoot, bindingComponent);
    }

    public static FragmentShareListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentShareListBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // Passing a null root and false returns a detached view without parent layout params.
        return ViewDataBinding.<FragmentShareListBinding>inflateInternal(inflater, R.layout.fragment_share_list, null, false, bindingComponent);
    }

    public static FragmentShareListBinding bind(View view) {
        // Wraps a view that is already inflated instead of creating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only if the mapper builds this type for the fragment_share_list id.
     */
    @Deprecated
    public static FragmentShareListBinding bind(View view, Object bindingComponent) {
        // The view must be the root of a fragment_share_list layout.
        return (FragmentShareListBinding)bind(bindingComponent, view, R.layout.fragment_share_list);
    }
}
