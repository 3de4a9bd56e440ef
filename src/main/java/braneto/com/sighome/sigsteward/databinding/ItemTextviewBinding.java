/*
 * Gives typed access to the single TextView of the item_textview layout and creates bindings for
 * it. Each inflate or bind overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to the deprecated overload that takes one. That overload
 * does the work through ViewDataBinding, and the concrete subclass it produces fills tvValue.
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
 * Binding for R.layout.item_textview: its views with ids as fields.
 */
public abstract class ItemTextviewBinding extends ViewDataBinding {
    /**
     * Set once in the constructor from the view the subclass found by id and never reassigned;
     * callers write the row text through it.
     */
    public final TextView tvValue;

    protected ItemTextviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvValue = tvValue;
    }

    /**
     * With attachToRoot true the inflated view is added to root; with false, root only supplies
     * layout parameters for the new view.
     */
    public static ItemTextviewBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTextviewBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<ItemTextviewBinding>inflateInternal(inflater, R.layout.item_textview, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, so the layout's root parameters are not resolved against any
     * container until the caller adds the view.
     */
    public static ItemTextviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTextviewBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        return ViewDataBinding.<ItemTextviewBinding>inflateInternal(inflater, R.layout.item_textview, null, false, bindingComponent);
    }

    /**
     * Wraps an already inflated view instead of inflating a new one.
     */
    public static ItemTextviewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTextviewBinding bind(View view, Object bindingComponent) {
        // The view must be the root of a item_textview layout.
        return (ItemTextviewBinding)bind(bindingComponent, view, R.layout.item_textview);
    }
}
