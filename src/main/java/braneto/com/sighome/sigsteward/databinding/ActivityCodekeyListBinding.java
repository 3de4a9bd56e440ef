/*
 * Exposes the views of R.layout.activity_codekey_list, namely two LinearLayout containers, a
 * ListView and the included toolbar binding, together with an observable title string. A subclass
 * finds the views, hands them to the protected constructor and supplies setTitle. The constructor
 * also registers the toolbar as a contained binding, and getTitle returns the stored mTitle. The
 * static inflate overloads build the layout and bind attaches to one already built, with the short
 * forms defaulting the component through DataBindingUtil.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import braneto.com.sighome.sigsteward.R;

/**
 * Binding for R.layout.activity_codekey_list: its views with ids as fields, the included
 * layout_toolbar (layToolbar) and the variable title.
 */
public abstract class ActivityCodekeyListBinding extends ViewDataBinding {
    public final LinearLayout layNoCode;
    public final LayoutToolbarBinding layToolbar;
    public final LinearLayout layoutAccreditList;
    public final ListView timeList;
    @Bindable
    protected String mTitle;

    /**
     * The views arrive in field-name order, and the subclass must cast its slots to match these
     * types.
     */
    protected ActivityCodekeyListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout layNoCode
        , LayoutToolbarBinding layToolbar
        , LinearLayout layoutAccreditList
        , ListView timeList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layNoCode = layNoCode;
        this.layToolbar = layToolbar;
        // Makes this binding the container of layToolbar, so the toolbar's rebind requests are
        // handled through it.
        setContainedBinding(this.layToolbar);
        this.layoutAccreditList = layoutAccreditList;
        this.timeList = timeList;
    }

    public abstract void setTitle(String Title);

    public String getTitle() {
        // Null until setTitle has run.
        return mTitle;
    }

    public static ActivityCodekeyListBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCodekeyListBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<ActivityCodekeyListBinding>inflateInternal(inflater, R.layout.activity_codekey_list, root, attachToRoot, bindingComponent);
    }

    public static ActivityCodekeyListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCodekeyListBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // No parent is given, so the root gets no container layout parameters and stays detached.
        return ViewDataBinding.<ActivityCodekeyListBinding>inflateInternal(inflater, R.layout.activity_codekey_list, null, false, bindingComponent);
    }

    public static ActivityCodekeyListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCodekeyListBinding bind(View view, Object bindingComponent) {
        // The view must be the root of a activity_codekey_list layout.
        return (ActivityCodekeyListBinding)bind(bindingComponent, view, R.layout.activity_codekey_list);
    }
}
