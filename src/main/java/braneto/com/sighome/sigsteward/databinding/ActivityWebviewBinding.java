/*
 * Declares the typed handle for the activity_webview layout: a WebView field, the included toolbar
 * binding, and the title value used for the toolbar. A subclass passes in the views and implements
 * setTitle. The static inflate overloads create the binding through inflateInternal with this
 * layout id, and the bind overloads wrap an inflated root view. Calls without a component argument
 * use the default component.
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
 * Binding for R.layout.activity_webview: its views with ids as fields, the included layout_toolbar
 * (layToolbar) and the variable title.
 */
public abstract class ActivityWebviewBinding extends ViewDataBinding {
    public final LayoutToolbarBinding layToolbar;
    public final WebView webView;
    /**
     * Holds the title handed to setTitle, and getTitle returns it. It stays null until first set.
     */
    @Bindable
    protected String mTitle;

    protected ActivityWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LayoutToolbarBinding layToolbar
        , WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layToolbar = layToolbar;
        // Registers layToolbar as a binding contained in this one, right after it is stored.
        setContainedBinding(this.layToolbar);
        this.webView = webView;
    }

    /**
     * The subclass stores the value, marks it dirty and schedules a rebind.
     */
    public abstract void setTitle(String Title);

    public String getTitle() {
        return mTitle;
    }

    public static ActivityWebviewBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // Looks up the default component and delegates.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWebviewBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates R.layout.activity_webview; the view joins root only when attachToRoot is true.
        return ViewDataBinding.<ActivityWebviewBinding>inflateInternal(inflater, R.layout.activity_webview, root, attachToRoot, bindingComponent);
    }

    public static ActivityWebviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWebviewBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // Passes null and false, so the view is created without a parent.
        return ViewDataBinding.<ActivityWebviewBinding>inflateInternal(inflater, R.layout.activity_webview, null, false, bindingComponent);
    }

    public static ActivityWebviewBinding bind(View view) {
        // Wraps an existing activity_webview root view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWebviewBinding bind(View view, Object bindingComponent) {
        // The view must be the root of a activity_webview layout.
        return (ActivityWebviewBinding)bind(bindingComponent, view, R.layout.activity_webview);
    }
}
