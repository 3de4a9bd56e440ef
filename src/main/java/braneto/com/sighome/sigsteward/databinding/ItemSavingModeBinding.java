/*
 * Exposes the three id'd views of the saving-mode list item, a select image and two text views, as
 * final fields. Instances come from the static inflate overloads, which inflate
 * R.layout.item_saving_mode, or from bind, which wraps a root that is already inflated. The
 * data-binding runtime chooses and builds the concrete subclass in both cases.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import braneto.com.sighome.sigsteward.R;

/**
 * Binding for R.layout.item_saving_mode: its views with ids as fields.
 */
public abstract class ItemSavingModeBinding extends ViewDataBinding {
    public final ImageView rbSelect;
    public final TextView tvMode;
    public final TextView tvModeSuggest;

    /**
     * Stores the views handed in by the subclass. _localFieldCount is how many observable fields
     * the subclass watches, which is zero for the implementation of this layout.
     */
    protected ItemSavingModeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView rbSelect
        , TextView tvMode
        , TextView tvModeSuggest) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rbSelect = rbSelect;
        this.tvMode = tvMode;
        this.tvModeSuggest = tvModeSuggest;
    }

    public static ItemSavingModeBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component so callers need only the inflater, parent
        // and attach flag.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSavingModeBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Passing a component lets binding adapters come from it instead of from the default.
        return ViewDataBinding.<ItemSavingModeBinding>inflateInternal(inflater, R.layout.item_saving_mode, root, attachToRoot, bindingComponent);
    }

    public static ItemSavingModeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSavingModeBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        return ViewDataBinding.<ItemSavingModeBinding>inflateInternal(inflater, R.layout.item_saving_mode, null, false, bindingComponent);
    }

    /**
     * Wraps an existing item_saving_mode root with the default component instead of inflating a
     * new one.
     */
    public static ItemSavingModeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSavingModeBinding bind(View view, Object bindingComponent) {
        // The view must be the root of a item_saving_mode layout.
        return (ItemSavingModeBinding)bind(bindingComponent, view, R.layout.item_saving_mode);
    }
}
