/*
 * Exposes the five item_nfc views with ids: the project's SmoothCheckBox and four text views. It
 * also offers factories to inflate the layout or bind a view that already exists. Each public
 * overload supplies DataBindingUtil's default component and forwards to a deprecated one. That
 * overload calls inflateInternal or bind with R.layout.item_nfc. The fields are final and are set
 * once in the constructor.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.widget.SmoothCheckBox;

/**
 * Binding for R.layout.item_nfc: its views with ids as fields.
 */
public abstract class ItemNfcBinding extends ViewDataBinding {
    public final SmoothCheckBox cbSelect;
    public final TextView tvName;
    public final TextView tvSnnum;
    public final TextView tvStatus;
    public final TextView tvTimeLimit;

    /**
     * Called by the concrete binding with the views already looked up; the int is the count of
     * observed local fields.
     */
    protected ItemNfcBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SmoothCheckBox cbSelect
        , TextView tvName
        , TextView tvSnnum
        , TextView tvStatus
        , TextView tvTimeLimit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbSelect = cbSelect;
        this.tvName = tvName;
        this.tvSnnum = tvSnnum;
        this.tvStatus = tvStatus;
        this.tvTimeLimit = tvTimeLimit;
    }

    public static ItemNfcBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root is used only for layout params; the caller attaches the
        // view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemNfcBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates item_nfc and returns the binding typed as this class.
        return ViewDataBinding.<ItemNfcBinding>inflateInternal(inflater, R.layout.item_nfc, root, attachToRoot, bindingComponent);
    }

    public static ItemNfcBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemNfcBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // No parent is given, so the root has no container layout params and is returned detached.
        return ViewDataBinding.<ItemNfcBinding>inflateInternal(inflater, R.layout.item_nfc, null, false, bindingComponent);
    }

    public static ItemNfcBinding bind(View view) {
        // Returns the binding for an existing item_nfc root, reusing one already stored on the
        // view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemNfcBinding bind(View view, Object bindingComponent) {
        // The view must be the root of a item_nfc layout.
        return (ItemNfcBinding)bind(bindingComponent, view, R.layout.item_nfc);
    }
}
