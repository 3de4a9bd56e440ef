/*
 * Typed holder for the views of the activity_share_all layout: the included toolbar's binding, a
 * ViewPager and a SmartTabLayout, plus a bindable title string. Instances come from the static
 * inflate and bind factories, which resolve the default component and then hand
 * R.layout.activity_share_all to the data binding library. The concrete subclass supplies setTitle
 * and the rebind logic.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import braneto.com.sighome.sigsteward.R;

public abstract class ActivityShareAllBinding extends ViewDataBinding {

    /**
     * A binding of the included toolbar layout rather than a plain view.
     */
    @NonNull
    public final LayoutToolbarBinding layToolbar;
    @NonNull
    public final ViewPager pager;
    @NonNull
    public final SmartTabLayout viewpagertab;

    /**
     * Read by getTitle, and null until a subclass setter stores a value.
     */
    @Bindable
    protected String mTitle;

    protected ActivityShareAllBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutToolbarBinding layToolbar, ViewPager pager, SmartTabLayout viewpagertab) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layToolbar = layToolbar;
        // Links the toolbar binding to this one as its container, so the field must be assigned
        // first.
        setContainedBinding(this.layToolbar);
        this.pager = pager;
        this.viewpagertab = viewpagertab;
    }

    public abstract void setTitle(@Nullable String Title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    @NonNull
    public static ActivityShareAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityShareAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityShareAllBinding>inflateInternal(inflater, R.layout.activity_share_all, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityShareAllBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached: the overload it reaches passes a null parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityShareAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityShareAllBinding>inflateInternal(inflater, R.layout.activity_share_all, null, false, component);
    }

    public static ActivityShareAllBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityShareAllBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityShareAllBinding)bind(component, view, R.layout.activity_share_all);
    }
}
