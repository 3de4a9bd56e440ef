/*
 * Exposes the five id-bearing views of popup_search, a ListView, an EditText, a plain View and two
 * TextViews, and creates bindings for the layout. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which inflate or bind through
 * ViewDataBinding. The generated subclass hands the found views to the constructor in its
 * parameter order.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import braneto.com.sighome.sigsteward.R;

/**
 * Binding for R.layout.popup_search: its views with ids as fields.
 */
public abstract class PopupSearchBinding extends ViewDataBinding {
    /**
     * Each view field is set once in the constructor and never reassigned; callers attach
     * adapters, text watchers and click handlers through these references.
     */
    public final ListView deviceList;
    public final EditText etSearch;
    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    public final View lineUp;
    public final TextView tvCancel;
    public final TextView tvHint;

    /**
     * Parameters follow the alphabetical order of the ids (device_list, et_search, line_up,
     * tv_cancel, tv_hint), not the slot order the subclass uses, so each slot must be cast to the
     * matching parameter.
     */
    protected PopupSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ListView deviceList
        , EditText etSearch
        , View lineUp
        , TextView tvCancel
        , TextView tvHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceList = deviceList;
        this.etSearch = etSearch;
        this.lineUp = lineUp;
        this.tvCancel = tvCancel;
        this.tvHint = tvHint;
    }

    /**
     * With attachToRoot true the view is added to root; with false, root only supplies layout
     * parameters.
     */
    public static PopupSearchBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopupSearchBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<PopupSearchBinding>inflateInternal(inflater, R.layout.popup_search, root, attachToRoot, bindingComponent);
    }

    /**
     * With no parent, the root's layout parameters are not resolved until the caller adds the
     * view, for instance to a popup window.
     */
    public static PopupSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopupSearchBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        return ViewDataBinding.<PopupSearchBinding>inflateInternal(inflater, R.layout.popup_search, null, false, bindingComponent);
    }

    /**
     * Binds a view already inflated from popup_search.
     */
    public static PopupSearchBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopupSearchBinding bind(View view, Object bindingComponent) {
        // The view must be the root of a popup_search layout.
        return (PopupSearchBinding)bind(bindingComponent, view, R.layout.popup_search);
    }
}
