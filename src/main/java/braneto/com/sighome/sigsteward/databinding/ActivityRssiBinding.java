/*
 * Declares the typed handle for the signal-strength screen: three signal images, a door image, a
 * phone container, a TextSeekBar, the included toolbar binding, and a bindable title set by a
 * subclass. The static inflate methods reach ViewDataBinding.inflateInternal with
 * R.layout.activity_rssi. The bind methods cast the base bind result to this type. The overloads
 * without a component argument use DataBindingUtil's default.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.widget.TextSeekBar;

/**
 * Binding for R.layout.activity_rssi: its views with ids as fields, the included layout_toolbar
 * (layToolbar) and the variable title.
 */
public abstract class ActivityRssiBinding extends ViewDataBinding {
    public final ImageView imageDoor;
    public final ImageView imageSignal1;
    public final ImageView imageSignal2;
    public final ImageView imageSignal3;
    public final LayoutToolbarBinding layToolbar;
    public final LinearLayout layoutPhone;
    public final TextSeekBar sbRssi;
    @Bindable
    protected String mTitle;

    /**
     * ActivityRssiBindingImpl passes slots 6, 3, 4, 5, 1, 2 and 7, in that order. For example,
     * image_door in slot 6 comes first even though it has a higher slot than the signal images.
     */
    protected ActivityRssiBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageDoor
        , ImageView imageSignal1
        , ImageView imageSignal2
        , ImageView imageSignal3
        , LayoutToolbarBinding layToolbar
        , LinearLayout layoutPhone
        , TextSeekBar sbRssi) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageDoor = imageDoor;
        this.imageSignal1 = imageSignal1;
        this.imageSignal2 = imageSignal2;
        this.imageSignal3 = imageSignal3;
        this.layToolbar = layToolbar;
        // Reads this.layToolbar, so it must stay after the assignment above. It records this
        // binding as the toolbar's container.
        setContainedBinding(this.layToolbar);
        this.layoutPhone = layoutPhone;
        this.sbRssi = sbRssi;
    }

    /**
     * Left abstract so the subclass can mark the title dirty and schedule a rebind. getTitle only
     * reads mTitle.
     */
    public abstract void setTitle(String Title);

    public String getTitle() {
        return mTitle;
    }

    public static ActivityRssiBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRssiBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // If attachToRoot is true and root is not null, the inflated tree is added under root.
        return ViewDataBinding.<ActivityRssiBinding>inflateInternal(inflater, R.layout.activity_rssi, root, attachToRoot, bindingComponent);
    }

    public static ActivityRssiBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRssiBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // With a null root and attachToRoot false, the tree is inflated detached from any parent.
        return ViewDataBinding.<ActivityRssiBinding>inflateInternal(inflater, R.layout.activity_rssi, null, false, bindingComponent);
    }

    /**
     * Uses DataBindingUtil's default component with the component overload below.
     */
    public static ActivityRssiBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRssiBinding bind(View view, Object bindingComponent) {
        // The view must be the root of a activity_rssi layout.
        return (ActivityRssiBinding)bind(bindingComponent, view, R.layout.activity_rssi);
    }
}
