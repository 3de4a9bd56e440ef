/*
 * Typed holder for the activity_share_code layout, exposing its two buttons, three WholeEditText
 * inputs, two LinearLayout containers, six TextViews and the included toolbar binding, along with
 * a bindable title. The static inflate and bind factories resolve the default component and pass
 * R.layout.activity_share_code to the data binding library. The concrete subclass implements
 * setTitle and the rebinding behind it.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.tools.WholeEditText;

public abstract class ActivityShareCodeBinding extends ViewDataBinding {

    @NonNull
    public final Button btnAdd;
    @NonNull
    public final Button btnContract;
    @NonNull
    public final WholeEditText etName;
    @NonNull
    public final WholeEditText etPhone;
    @NonNull
    public final LinearLayout layBegin;
    @NonNull
    public final LinearLayout layEnd;
    /**
     * Binding of the included toolbar layout; the subclass pushes setTitle values to the screen
     * through it.
     */
    @NonNull
    public final LayoutToolbarBinding layToolbar;
    @NonNull
    public final TextView tvBeginWeek;
    @NonNull
    public final TextView tvEndWeek;
    @NonNull
    public final TextView tvEndtime;
    @NonNull
    public final TextView tvStarttime;
    @NonNull
    public final TextView tvTime1;
    @NonNull
    public final TextView tvTime2;
    @NonNull
    public final WholeEditText wetPass;

    /**
     * Holds the last title passed to setTitle, or null before any call.
     */
    @Bindable
    protected String mTitle;

    /**
     * Parameters follow field-name order, not the layout's slot order, so the subclass must cast
     * and pass each slot in this sequence.
     */
    protected ActivityShareCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnAdd, Button btnContract, WholeEditText etName, WholeEditText etPhone, LinearLayout layBegin, LinearLayout layEnd, LayoutToolbarBinding layToolbar, TextView tvBeginWeek, TextView tvEndWeek, TextView tvEndtime, TextView tvStarttime, TextView tvTime1, TextView tvTime2, WholeEditText wetPass) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAdd = btnAdd;
        this.btnContract = btnContract;
        this.etName = etName;
        this.etPhone = etPhone;
        this.layBegin = layBegin;
        this.layEnd = layEnd;
        this.layToolbar = layToolbar;
        // Registers the toolbar as a contained binding, which needs the field already set.
        setContainedBinding(this.layToolbar);
        this.tvBeginWeek = tvBeginWeek;
        this.tvEndWeek = tvEndWeek;
        this.tvEndtime = tvEndtime;
        this.tvStarttime = tvStarttime;
        this.tvTime1 = tvTime1;
        this.tvTime2 = tvTime2;
        this.wetPass = wetPass;
    }

    public abstract void setTitle(@Nullable String Title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    @NonNull
    public static ActivityShareCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The two non-deprecated inflate overloads land here or in the one below, supplying the
     * default component.
     */
    @NonNull
    @Deprecated
    public static ActivityShareCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityShareCodeBinding>inflateInternal(inflater, R.layout.activity_share_code, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityShareCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityShareCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root's layout params are not taken from one and the view is returned
        // unattached.
        return ViewDataBinding.<ActivityShareCodeBinding>inflateInternal(inflater, R.layout.activity_share_code, null, false, component);
    }

    /**
     * Wraps an already inflated view instead of inflating a new one.
     */
    public static ActivityShareCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityShareCodeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view was inflated from activity_share_code.
        return (ActivityShareCodeBinding)bind(component, view, R.layout.activity_share_code);
    }
}
