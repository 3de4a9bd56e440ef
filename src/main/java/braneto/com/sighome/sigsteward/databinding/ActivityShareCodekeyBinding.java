/*
 * Typed holder for the activity_share_codekey layout: a RelativeLayout root, three WholeEditText
 * inputs, a VerifyButton and a plain Button, a plain View, the included toolbar binding, and a
 * bindable title. The static factories pass R.layout.activity_share_codekey and the default
 * component to the data binding library. The concrete subclass implements setTitle.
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
import android.widget.RelativeLayout;

import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.tools.VerifyButton;
import braneto.com.sighome.sigsteward.tools.WholeEditText;

public abstract class ActivityShareCodekeyBinding extends ViewDataBinding {

    @NonNull
    public final VerifyButton btnContacts;
    @NonNull
    public final Button btnSure;
    @NonNull
    public final LayoutToolbarBinding layToolbar;
    /**
     * Typed only as View, so no widget methods are available without a cast.
     */
    @NonNull
    public final View line1;
    /**
     * The layout's root view itself, not a child.
     */
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final WholeEditText wetName;
    @NonNull
    public final WholeEditText wetPass;
    @NonNull
    public final WholeEditText wetUser;

    /**
     * Null until setTitle stores a value; getTitle returns it as is.
     */
    @Bindable
    protected String mTitle;

    protected ActivityShareCodekeyBinding(Object _bindingComponent, View _root, int _localFieldCount, VerifyButton btnContacts, Button btnSure, LayoutToolbarBinding layToolbar, View line1, RelativeLayout rootLayout, WholeEditText wetName, WholeEditText wetPass, WholeEditText wetUser) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnContacts = btnContacts;
        this.btnSure = btnSure;
        this.layToolbar = layToolbar;
        // Must come after the field assignment, since it links that toolbar binding to this one as
        // its container.
        setContainedBinding(this.layToolbar);
        this.line1 = line1;
        this.rootLayout = rootLayout;
        this.wetName = wetName;
        this.wetPass = wetPass;
        this.wetUser = wetUser;
    }

    /**
     * The subclass stores the value and marks it dirty so the toolbar receives it on the next
     * bind.
     */
    public abstract void setTitle(@Nullable String Title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    @NonNull
    public static ActivityShareCodekeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Attaches to root only when attachToRoot is true; the default component fills the missing
        // argument.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityShareCodekeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityShareCodekeyBinding>inflateInternal(inflater, R.layout.activity_share_codekey, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityShareCodekeyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityShareCodekeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching.
        return ViewDataBinding.<ActivityShareCodekeyBinding>inflateInternal(inflater, R.layout.activity_share_codekey, null, false, component);
    }

    public static ActivityShareCodekeyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityShareCodekeyBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from activity_share_codekey.
        return (ActivityShareCodekeyBinding)bind(component, view, R.layout.activity_share_codekey);
    }
}
