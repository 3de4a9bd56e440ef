/*
 * Declares typed references to the share-info setup form: two WholeEditText fields, time and week
 * TextViews, begin and end rows, two buttons, the included toolbar binding and the title variable.
 * The concrete subclass supplies setTitle and each view from its mapped slot array; this
 * constructor only stores them. It also registers layToolbar as a contained binding, which the
 * subclass then sees as local field 0. The static inflate and bind overloads without a component
 * fall back to DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that
 * do the inflation or binding.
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
import braneto.com.sighome.sigsteward.tools.WholeEditText;

/**
 * Binding for R.layout.activity_share_info_set: its views with ids as fields, the included
 * layout_toolbar (layToolbar) and the variable title.
 */
public abstract class ActivityShareInfoSetBinding extends ViewDataBinding {
    public final Button btnContract;
    public final Button btnNext;
    /**
     * WholeEditText is the app's own field class. The subclass casts slots 2 and 3 to it, so
     * et_name and et_phone in the layout must be that class, or construction throws
     * ClassCastException.
     */
    public final WholeEditText etName;
    public final WholeEditText etPhone;
    public final LinearLayout layBegin;
    public final LinearLayout layEnd;
    public final LayoutToolbarBinding layToolbar;
    public final LinearLayout layoutTime;
    public final TextView tvBeginWeek;
    public final TextView tvEndWeek;
    public final TextView tvEndtime;
    public final TextView tvStarttime;
    public final TextView tvTime1;
    public final TextView tvTime2;
    public final TextView tvTimelimit;
    @Bindable
    protected String mTitle;

    /**
     * Parameters come in alphabetical order of field name, not layout order. Callers must match
     * each position exactly, because many share TextView or LinearLayout types and a swap would
     * compile silently. The subclass passes 1 as _localFieldCount, for the toolbar.
     */
    protected ActivityShareInfoSetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnContract
        , Button btnNext
        , WholeEditText etName
        , WholeEditText etPhone
        , LinearLayout layBegin
        , LinearLayout layEnd
        , LayoutToolbarBinding layToolbar
        , LinearLayout layoutTime
        , TextView tvBeginWeek
        , TextView tvEndWeek
        , TextView tvEndtime
        , TextView tvStarttime
        , TextView tvTime1
        , TextView tvTime2
        , TextView tvTimelimit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnContract = btnContract;
        this.btnNext = btnNext;
        this.etName = etName;
        this.etPhone = etPhone;
        this.layBegin = layBegin;
        this.layEnd = layEnd;
        this.layToolbar = layToolbar;
        // Registering the toolbar makes it a child binding. Without this, the subclass's
        // onFieldChange for local field 0 would have nothing feeding it.
        setContainedBinding(this.layToolbar);
        this.layoutTime = layoutTime;
        this.tvBeginWeek = tvBeginWeek;
        this.tvEndWeek = tvEndWeek;
        this.tvEndtime = tvEndtime;
        this.tvStarttime = tvStarttime;
        this.tvTime1 = tvTime1;
        this.tvTime2 = tvTime2;
        this.tvTimelimit = tvTimelimit;
    }

    public abstract void setTitle(String Title);

    /**
     * Returns the last stored value with no default, so it is null before the first setTitle.
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * Uses the default binding component and forwards to the deprecated overload that calls
     * inflateInternal with this layout id.
     */
    public static ActivityShareInfoSetBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityShareInfoSetBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<ActivityShareInfoSetBinding>inflateInternal(inflater, R.layout.activity_share_info_set, root, attachToRoot, bindingComponent);
    }

    /**
     * With no parent, the root is returned unattached and with no parent layout params; the caller
     * must add it to a hierarchy.
     */
    public static ActivityShareInfoSetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityShareInfoSetBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        return ViewDataBinding.<ActivityShareInfoSetBinding>inflateInternal(inflater, R.layout.activity_share_info_set, null, false, bindingComponent);
    }

    /**
     * Wraps an already inflated view rather than inflating a new one, again with the default
     * component.
     */
    public static ActivityShareInfoSetBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityShareInfoSetBinding bind(View view, Object bindingComponent) {
        // The view must be the root of a activity_share_info_set layout.
        return (ActivityShareInfoSetBinding)bind(bindingComponent, view, R.layout.activity_share_info_set);
    }
}
