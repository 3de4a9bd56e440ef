/*
 * Holds typed references to the six item_alert views and offers two ways to get them: inflate a
 * new tree, or bind to a tree that already exists. Each public factory passes DataBindingUtil's
 * default component to its deprecated twin. The twin does the work through
 * ViewDataBinding.inflateInternal or bind, using R.layout.item_alert. The fields are set once in
 * the constructor and never change, so a caller can read them right after it gets the binding.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import braneto.com.sighome.sigsteward.R;

/**
 * Binding for R.layout.item_alert: its views with ids as fields.
 */
public abstract class ItemAlertBinding extends ViewDataBinding {
    public final LinearLayout layout;
    public final TextView tvKind;
    public final TextView tvRecover;
    public final TextView tvRoom;
    public final TextView tvState;
    public final TextView tvTime;

    /**
     * Called by the concrete binding with the views already found. The int is the number of
     * observed local fields, and it is 0 for this layout.
     */
    protected ItemAlertBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout layout
        , TextView tvKind
        , TextView tvRecover
        , TextView tvRoom
        , TextView tvState
        , TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layout = layout;
        this.tvKind = tvKind;
        this.tvRecover = tvRecover;
        this.tvRoom = tvRoom;
        this.tvState = tvState;
        this.tvTime = tvTime;
    }

    public static ItemAlertBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params, and the caller must add the
        // returned view to a parent itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAlertBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The layout id fixes which XML is inflated. The returned object is the concrete
        // item_alert binding, typed as this class.
        return ViewDataBinding.<ItemAlertBinding>inflateInternal(inflater, R.layout.item_alert, root, attachToRoot, bindingComponent);
    }

    public static ItemAlertBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAlertBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // No parent is passed, so the root view gets no layout params from a container and is
        // returned detached.
        return ViewDataBinding.<ItemAlertBinding>inflateInternal(inflater, R.layout.item_alert, null, false, bindingComponent);
    }

    public static ItemAlertBinding bind(View view) {
        // For a view already inflated from item_alert. If a binding is already stored on the view,
        // that binding is returned rather than a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAlertBinding bind(View view, Object bindingComponent) {
        // The view must be the root of a item_alert layout.
        return (ItemAlertBinding)bind(bindingComponent, view, R.layout.item_alert);
    }
}
