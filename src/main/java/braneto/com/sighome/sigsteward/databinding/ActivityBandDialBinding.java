/*
 * Holds typed references to the views of R.layout.activity_band_dial and to its included toolbar
 * binding, plus an observable title. The views are an enter button, two NormalEditText inputs, a
 * LinearLayout row and two TextViews. Subclasses pass these views in through the protected
 * constructor and implement setTitle; getTitle returns mTitle as last stored. The static inflate
 * overloads create a new view tree from the layout id, and bind wraps a view already inflated from
 * it. The short forms fill in DataBindingUtil's default component.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.widget.NormalEditText;

/**
 * Binding for R.layout.activity_band_dial: its views with ids as fields, the included
 * layout_toolbar (layToolbar) and the variable title.
 */
public abstract class ActivityBandDialBinding extends ViewDataBinding {
    public final Button btnEnter;
    public final NormalEditText etAccount;
    public final NormalEditText etBandPass;
    public final LayoutToolbarBinding layToolbar;
    public final LinearLayout llRegister;
    public final TextView tvErrorHint;
    public final TextView tvExplain;
    @Bindable
    protected String mTitle;

    /**
     * The arguments follow the alphabetical order of the field names, not the order of the views
     * in the layout. A subclass must match this list exactly or the casts it passes will land in
     * the wrong fields.
     */
    protected ActivityBandDialBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnEnter
        , NormalEditText etAccount
        , NormalEditText etBandPass
        , LayoutToolbarBinding layToolbar
        , LinearLayout llRegister
        , TextView tvErrorHint
        , TextView tvExplain) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnEnter = btnEnter;
        this.etAccount = etAccount;
        this.etBandPass = etBandPass;
        this.layToolbar = layToolbar;
        // Registering the toolbar right after assigning it routes the toolbar's rebind requests
        // through this binding.
        setContainedBinding(this.layToolbar);
        this.llRegister = llRegister;
        this.tvErrorHint = tvErrorHint;
        this.tvExplain = tvExplain;
    }

    public abstract void setTitle(String Title);

    /**
     * Returns null until a title has been set.
     */
    public String getTitle() {
        return mTitle;
    }

    public static ActivityBandDialBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBandDialBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<ActivityBandDialBinding>inflateInternal(inflater, R.layout.activity_band_dial, root, attachToRoot, bindingComponent);
    }

    public static ActivityBandDialBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBandDialBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // With no parent, the root is inflated without container layout parameters and left
        // unattached.
        return ViewDataBinding.<ActivityBandDialBinding>inflateInternal(inflater, R.layout.activity_band_dial, null, false, bindingComponent);
    }

    public static ActivityBandDialBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBandDialBinding bind(View view, Object bindingComponent) {
        // The view must be the root of a activity_band_dial layout.
        return (ActivityBandDialBinding)bind(bindingComponent, view, R.layout.activity_band_dial);
    }
}
