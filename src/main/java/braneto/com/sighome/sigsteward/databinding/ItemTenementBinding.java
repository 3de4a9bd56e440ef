/*
 * Exposes the twenty-nine id'd views of R.layout.item_tenement as final fields: eight
 * LinearLayouts, two ImageViews and nineteen TextViews. Instances come from inflate, which
 * inflates the layout and lets the data-binding runtime build the concrete subclass, or from bind,
 * which wraps a root inflated elsewhere. The protected constructor stores whatever views the
 * subclass passes. Fields are listed and assigned in alphabetical order of their names, which is
 * also the parameter order the subclass must follow.
 */
package braneto.com.sighome.sigsteward.databinding;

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
 * Binding for R.layout.item_tenement: its views with ids as fields.
 */
public abstract class ItemTenementBinding extends ViewDataBinding {
    /**
     * Fields are final public references, so callers change what the views show, not which views
     * they are.
     */
    public final ImageView ivBlueOpen;
    public final LinearLayout layBind;
    public final LinearLayout layCardnum;
    public final LinearLayout layNotBind;
    public final LinearLayout laySetFinger;
    public final LinearLayout laySetIccard;
    public final LinearLayout layShareCode;
    public final LinearLayout layTenement;
    public final LinearLayout layToBind;
    public final ImageView opening;
    public final TextView tvBattery;
    public final TextView tvBeginTime;
    public final TextView tvBindShare;
    public final TextView tvBlueShare;
    public final TextView tvCardnum;
    public final TextView tvChangeroom;
    public final TextView tvEndTime;
    public final TextView tvLockStatus;
    public final TextView tvName;
    public final TextView tvNumerHint;
    public final TextView tvOpen;
    public final TextView tvSavingMode;
    public final TextView tvSendNum;
    public final TextView tvSetFinger;
    public final TextView tvSetIccard;
    public final TextView tvShareCode;
    public final TextView tvTel;
    public final TextView tvTitle;
    public final TextView tvVersion;

    /**
     * Takes twenty-nine view parameters in alphabetical order of name, not layout order. Two
     * neighbours of the same type, such as the LinearLayouts, would be silently swapped if the
     * subclass passed them in the wrong order.
     */
    protected ItemTenementBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivBlueOpen
        , LinearLayout layBind
        , LinearLayout layCardnum
        , LinearLayout layNotBind
        , LinearLayout laySetFinger
        , LinearLayout laySetIccard
        , LinearLayout layShareCode
        , LinearLayout layTenement
        , LinearLayout layToBind
        , ImageView opening
        , TextView tvBattery
        , TextView tvBeginTime
        , TextView tvBindShare
        , TextView tvBlueShare
        , TextView tvCardnum
        , TextView tvChangeroom
        , TextView tvEndTime
        , TextView tvLockStatus
        , TextView tvName
        , TextView tvNumerHint
        , TextView tvOpen
        , TextView tvSavingMode
        , TextView tvSendNum
        , TextView tvSetFinger
        , TextView tvSetIccard
        , TextView tvShareCode
        , TextView tvTel
        , TextView tvTitle
        , TextView tvVersion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBlueOpen = ivBlueOpen;
        this.layBind = layBind;
        this.layCardnum = layCardnum;
        this.layNotBind = layNotBind;
        this.laySetFinger = laySetFinger;
        this.laySetIccard = laySetIccard;
        this.layShareCode = layShareCode;
        this.layTenement = layTenement;
        this.layToBind = layToBind;
        this.opening = opening;
        this.tvBattery = tvBattery;
        this.tvBeginTime = tvBeginTime;
        this.tvBindShare = tvBindShare;
        this.tvBlueShare = tvBlueShare;
        this.tvCardnum = tvCardnum;
        this.tvChangeroom = tvChangeroom;
        this.tvEndTime = tvEndTime;
        this.tvLockStatus = tvLockStatus;
        this.tvName = tvName;
        this.tvNumerHint = tvNumerHint;
        this.tvOpen = tvOpen;
        this.tvSavingMode = tvSavingMode;
        this.tvSendNum = tvSendNum;
        this.tvSetFinger = tvSetFinger;
        this.tvSetIccard = tvSetIccard;
        this.tvShareCode = tvShareCode;
        this.tvTel = tvTel;
        this.tvTitle = tvTitle;
        this.tvVersion = tvVersion;
    }

    /**
     * Passing the parent with attachToRoot false resolves the root's layout params against the
     * parent without adding the view to it.
     */
    public static ItemTenementBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTenementBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Every inflate overload ends in this call or the one below, so the layout resource named
        // here is the only one these methods inflate.
        return ViewDataBinding.<ItemTenementBinding>inflateInternal(inflater, R.layout.item_tenement, root, attachToRoot, bindingComponent);
    }

    public static ItemTenementBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTenementBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // The parent is null, so the root gets no parent-based layout params until the caller adds
        // it to a container.
        return ViewDataBinding.<ItemTenementBinding>inflateInternal(inflater, R.layout.item_tenement, null, false, bindingComponent);
    }

    /**
     * Use on a view already inflated from item_tenement; the default component is supplied for the
     * caller.
     */
    public static ItemTenementBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTenementBinding bind(View view, Object bindingComponent) {
        // The view must be the root of a item_tenement layout.
        return (ItemTenementBinding)bind(bindingComponent, view, R.layout.item_tenement);
    }
}
