/*
 * Holds typed references to activity_net_setting's three LinearLayouts, three ImageViews, three
 * TextViews and the nested toolbar binding, plus a bindable title. setTitle is abstract and left
 * to an implementation, while getTitle returns mTitle. The inflate and bind helpers pass
 * R.layout.activity_net_setting to ViewDataBinding. They use DataBindingUtil's default component
 * when none is given.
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
import android.widget.TextView;

import braneto.com.sighome.sigsteward.R;

/**
 * Binding for R.layout.activity_net_setting: its views with ids as fields, the included
 * layout_toolbar (layToolbar) and the variable title.
 */
public abstract class ActivityNetSettingBinding extends ViewDataBinding {
    public final LinearLayout autoLog;
    public final LinearLayout bandDial;
    public final ImageView imaAuto;
    public final ImageView imaBand;
    public final ImageView imaManu;
    /**
     * Binding of the included toolbar layout rather than a view.
     */
    public final LayoutToolbarBinding layToolbar;
    public final LinearLayout manualLog;
    public final TextView tvCurSetAuto;
    public final TextView tvCurSetBand;
    public final TextView tvCurSetManu;
    /**
     * The one bindable variable; setTitle is its only writer in the binding API.
     */
    @Bindable
    protected String mTitle;

    /**
     * Parameters arrive in alphabetical field order; _localFieldCount is the number of observed
     * fields the base class tracks.
     */
    protected ActivityNetSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout autoLog
        , LinearLayout bandDial
        , ImageView imaAuto
        , ImageView imaBand
        , ImageView imaManu
        , LayoutToolbarBinding layToolbar
        , LinearLayout manualLog
        , TextView tvCurSetAuto
        , TextView tvCurSetBand
        , TextView tvCurSetManu) {
        super(_bindingComponent, _root, _localFieldCount);
        this.autoLog = autoLog;
        this.bandDial = bandDial;
        this.imaAuto = imaAuto;
        this.imaBand = imaBand;
        this.imaManu = imaManu;
        this.layToolbar = layToolbar;
        // Makes this binding the toolbar's container, so rebind requests from the toolbar are
        // handled here.
        setContainedBinding(this.layToolbar);
        this.manualLog = manualLog;
        this.tvCurSetAuto = tvCurSetAuto;
        this.tvCurSetBand = tvCurSetBand;
        this.tvCurSetManu = tvCurSetManu;
    }

    /**
     * Abstract, so what happens to the value depends on the implementing class.
     */
    public abstract void setTitle(String Title);

    public String getTitle() {
        return mTitle;
    }

    public static ActivityNetSettingBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // Uses whichever DataBindingComponent DataBindingUtil holds as its default.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityNetSettingBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<ActivityNetSettingBinding>inflateInternal(inflater, R.layout.activity_net_setting, root, attachToRoot, bindingComponent);
    }

    public static ActivityNetSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityNetSettingBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // Inflated with no parent and not attached.
        return ViewDataBinding.<ActivityNetSettingBinding>inflateInternal(inflater, R.layout.activity_net_setting, null, false, bindingComponent);
    }

    public static ActivityNetSettingBinding bind(View view) {
        // Shorter form that supplies DataBindingUtil's default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityNetSettingBinding bind(View view, Object bindingComponent) {
        // The view must be the root of a activity_net_setting layout.
        return (ActivityNetSettingBinding)bind(bindingComponent, view, R.layout.activity_net_setting);
    }
}
