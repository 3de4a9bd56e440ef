/*
 * Exposes the login layout's views as typed fields, with static factories that inflate that layout
 * or attach to an existing root view. These are a button, a checkbox, a server-choice text view
 * and two WholeEditText inputs. It declares no bindable variables, so the fields are its whole
 * interface. The non-deprecated factories pass the default component from DataBindingUtil to the
 * overloads that call the library with this layout's id.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.tools.WholeEditText;

/**
 * Binding for R.layout.activity_login: its views with ids as fields.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
    public final Button btnLogin;
    public final CheckBox check;
    public final TextView tvServerChoose;
    /**
     * Both inputs use the app's WholeEditText type, so callers reach its own methods without a
     * cast.
     */
    public final WholeEditText wetPass;
    public final WholeEditText wetUser;

    /**
     * Fields are final and set once from the views the subclass found; _localFieldCount goes to
     * the base class.
     */
    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnLogin
        , CheckBox check
        , TextView tvServerChoose
        , WholeEditText wetPass
        , WholeEditText wetUser) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogin = btnLogin;
        this.check = check;
        this.tvServerChoose = tvServerChoose;
        this.wetPass = wetPass;
        this.wetUser = wetUser;
    }

    /**
     * With attachToRoot true the tree is added to root; with false root only supplies layout
     * params.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLoginBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }

    /**
     * A null parent and no attach leave the inflated tree detached.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLoginBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, bindingComponent);
    }

    /**
     * Delegates with the default component, so callers need not choose one.
     */
    public static ActivityLoginBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLoginBinding bind(View view, Object bindingComponent) {
        // The view must be the root of a activity_login layout.
        return (ActivityLoginBinding)bind(bindingComponent, view, R.layout.activity_login);
    }
}
