/*
 * Declares typed references to the share-key form: name and phone WholeEditText fields, begin and
 * end rows with their time and week TextViews, add and contract buttons, the included toolbar
 * binding and the title variable. A subclass implements setTitle and supplies each view from its
 * mapped slots, while this constructor stores them and registers layToolbar as a contained
 * binding. The static factories either inflate R.layout.activity_share_key or bind an already
 * inflated root view. The overloads without a component use DataBindingUtil.getDefaultComponent()
 * and delegate to the deprecated ones.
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
 * Binding for R.layout.activity_share_key: its views with ids as fields, the included
 * layout_toolbar (layToolbar) and the variable title.
 */
public abstract class ActivityShareKeyBinding extends ViewDataBinding {
    public final Button btnAdd;
    public final Button btnContract;
    /**
     * The subclass casts its slots to WholeEditText, so the layout views with ids et_name and
     * et_phone must be of that class.
     */
    public final WholeEditText etName;
    public final WholeEditText etPhone;
    public final LinearLayout layBegin;
    public final LinearLayout layEnd;
    public final LayoutToolbarBinding layToolbar;
    public final TextView tvBeginWeek;
    public final TextView tvEndWeek;
    public final TextView tvEndtime;
    public final TextView tvStarttime;
    public final TextView tvTime1;
    public final TextView tvTime2;
    @Bindable
    protected String mTitle;

    /**
     * Parameters follow alphabetical field order; the caller must line up each view with its
     * position. TextView arguments are easy to swap unnoticed, since any TextView fits any of the
     * six positions.
     */
    protected ActivityShareKeyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnAdd
        , Button btnContract
        , WholeEditText etName
        , WholeEditText etPhone
        , LinearLayout layBegin
        , LinearLayout layEnd
        , LayoutToolbarBinding layToolbar
        , TextView tvBeginWeek
        , TextView tvEndWeek
        , TextView tvEndtime
        , TextView tvStarttime
        , TextView tvTime1
        , TextView tvTime2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAdd = btnAdd;
        this.btnContract = btnContract;
        this.etName = etName;
        this.etPhone = etPhone;
        this.layBegin = layBegin;
        this.layEnd = layEnd;
        this.layToolbar = layToolbar;
        // Makes the toolbar a child binding, whose property changes the subclass receives as local
        // field 0.
        setContainedBinding(this.layToolbar);
        this.tvBeginWeek = tvBeginWeek;
        this.tvEndWeek = tvEndWeek;
        this.tvEndtime = tvEndtime;
        this.tvStarttime = tvStarttime;
        this.tvTime1 = tvTime1;
        this.tvTime2 = tvTime2;
    }

    public abstract void setTitle(String Title);

    /**
     * No default is applied; this is null until a title has been stored.
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * Forwards with the default component to the deprecated overload, which passes this layout's
     * id to inflateInternal.
     */
    public static ActivityShareKeyBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityShareKeyBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<ActivityShareKeyBinding>inflateInternal(inflater, R.layout.activity_share_key, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates without a parent, so attachToRoot is false and the caller must add the returned
     * root to a hierarchy.
     */
    public static ActivityShareKeyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityShareKeyBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        return ViewDataBinding.<ActivityShareKeyBinding>inflateInternal(inflater, R.layout.activity_share_key, null, false, bindingComponent);
    }

    /**
     * For a view that is already inflated; nothing new is created.
     */
    public static ActivityShareKeyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityShareKeyBinding bind(View view, Object bindingComponent) {
        // The view must be the root of a activity_share_key layout.
        return (ActivityShareKeyBinding)bind(bindingComponent, view, R.layout.activity_share_key);
    }
}
