/*
 * Exposes the FAQ layout's web view and included toolbar binding as typed fields, plus a bindable
 * title string, and offers static factories that inflate the layout or bind to an existing root.
 * The subclass implements setTitle and the rebind that copies the title into the toolbar binding.
 * A caller inflates or binds, then sets title; the toolbar text changes only when the scheduled
 * rebind runs.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import braneto.com.sighome.sigsteward.R;

/**
 * Binding for R.layout.activity_faq: its views with ids as fields, the included layout_toolbar
 * (layToolbar) and the variable title.
 */
public abstract class ActivityFaqBinding extends ViewDataBinding {
    public final LayoutToolbarBinding layToolbar;
    public final WebView wvFaq;
    @Bindable
    protected String mTitle;

    protected ActivityFaqBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LayoutToolbarBinding layToolbar
        , WebView wvFaq) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layToolbar = layToolbar;
        // Registers layToolbar as contained in this binding, so its updates run within this
        // binding's pass.
        setContainedBinding(this.layToolbar);
        this.wvFaq = wvFaq;
    }

    /**
     * Implementations must also schedule a rebind, since storing mTitle alone does not reach the
     * toolbar.
     */
    public abstract void setTitle(String Title);

    /**
     * Returns the last value given to setTitle, or null before any call.
     */
    public String getTitle() {
        return mTitle;
    }

    public static ActivityFaqBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFaqBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<ActivityFaqBinding>inflateInternal(inflater, R.layout.activity_faq, root, attachToRoot, bindingComponent);
    }

    public static ActivityFaqBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A null parent and false inflate a tree that is not attached to any parent.
     */
    @Deprecated
    public static ActivityFaqBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        return ViewDataBinding.<ActivityFaqBinding>inflateInternal(inflater, R.layout.activity_faq, null, false, bindingComponent);
    }

    public static ActivityFaqBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFaqBinding bind(View view, Object bindingComponent) {
        // The view must be the root of a activity_faq layout.
        return (ActivityFaqBinding)bind(bindingComponent, view, R.layout.activity_faq);
    }
}
