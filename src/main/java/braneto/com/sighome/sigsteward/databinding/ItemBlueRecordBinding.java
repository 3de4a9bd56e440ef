/*
 * Holds the four item_blue_record views that have ids, a cancel button and three text views,
 * together with the factories that build or attach the binding. Each non-deprecated overload
 * supplies the default component and forwards the call. The deprecated ones call inflateInternal
 * or bind with R.layout.item_blue_record. The fields are final, so they point at the same views
 * for the whole life of the binding.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import braneto.com.sighome.sigsteward.R;

/**
 * Binding for R.layout.item_blue_record: its views with ids as fields.
 */
public abstract class ItemBlueRecordBinding extends ViewDataBinding {
    public final Button btnCancel;
    public final TextView tvName;
    public final TextView tvStatusBg;
    public final TextView tvTime;

    /**
     * The views arrive already found; this constructor only stores them after the base setup.
     */
    protected ItemBlueRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnCancel
        , TextView tvName
        , TextView tvStatusBg
        , TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.tvName = tvName;
        this.tvStatusBg = tvStatusBg;
        this.tvTime = tvTime;
    }

    public static ItemBlueRecordBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the caller adds the view itself; root supplies only layout
        // params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBlueRecordBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates item_blue_record and returns its binding cast to this type.
        return ViewDataBinding.<ItemBlueRecordBinding>inflateInternal(inflater, R.layout.item_blue_record, root, attachToRoot, bindingComponent);
    }

    public static ItemBlueRecordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBlueRecordBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // No parent: the view has no container layout params and is not attached.
        return ViewDataBinding.<ItemBlueRecordBinding>inflateInternal(inflater, R.layout.item_blue_record, null, false, bindingComponent);
    }

    public static ItemBlueRecordBinding bind(View view) {
        // Returns the binding for an existing item_blue_record root, creating one if the view has
        // none.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBlueRecordBinding bind(View view, Object bindingComponent) {
        // The view must be the root of a item_blue_record layout.
        return (ItemBlueRecordBinding)bind(bindingComponent, view, R.layout.item_blue_record);
    }
}
