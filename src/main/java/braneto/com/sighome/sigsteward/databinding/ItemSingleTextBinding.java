/*
 * Wraps the single-text list item, whose one id'd view is the tv_name text view. The inflate
 * overloads build it from R.layout.item_single_text, and bind wraps an already-inflated root; the
 * data-binding runtime creates the concrete subclass in both cases. The protected constructor only
 * stores the view it is given.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import braneto.com.sighome.sigsteward.R;

/**
 * Binding for R.layout.item_single_text: its views with ids as fields.
 */
public abstract class ItemSingleTextBinding extends ViewDataBinding {
    /**
     * Final and set once in the constructor, so it refers to the same view for the binding's whole
     * life.
     */
    public final TextView tvName;

    protected ItemSingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvName = tvName;
    }

    public static ItemSingleTextBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component and delegates to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSingleTextBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<ItemSingleTextBinding>inflateInternal(inflater, R.layout.item_single_text, root, attachToRoot, bindingComponent);
    }

    public static ItemSingleTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSingleTextBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // With no parent, the root's layout params are not applied, so attach the view where it
        // will be shown.
        return ViewDataBinding.<ItemSingleTextBinding>inflateInternal(inflater, R.layout.item_single_text, null, false, bindingComponent);
    }

    public static ItemSingleTextBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSingleTextBinding bind(View view, Object bindingComponent) {
        // The view must be the root of a item_single_text layout.
        return (ItemSingleTextBinding)bind(bindingComponent, view, R.layout.item_single_text);
    }
}
