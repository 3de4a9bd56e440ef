/*
 * Declares the typed handle for the activity_tenant_sharelist layout. Its final fields are a
 * ListView, a LinearLayout named layNodevice and the nested toolbar binding, and it holds a
 * bindable title. Each static inflate and bind overload reaches the library's inflateInternal or
 * bind with this layout id, using the default binding component when the caller gives none. The
 * subclass supplies setTitle and the rebinding.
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
 * Binding for R.layout.activity_tenant_sharelist: its views with ids as fields, the included
 * layout_toolbar (layToolbar) and the variable title.
 */
public abstract class ActivityTenantSharelistBinding extends ViewDataBinding {
    public final LinearLayout layNodevice;
    public final LayoutToolbarBinding layToolbar;
    public final ListView shareList;
    @Bindable
    protected String mTitle;

    /**
     * layToolbar is passed to setContainedBinding right after it is assigned; it must come after
     * the assignment, since the call receives the field.
     */
    protected ActivityTenantSharelistBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout layNodevice
        , LayoutToolbarBinding layToolbar
        , ListView shareList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layNodevice = layNodevice;
        this.layToolbar = layToolbar;
        setContainedBinding(this.layToolbar);
        this.shareList = shareList;
    }

    /**
     * The implementation records the value, sets its dirty bit and requests a rebind that copies
     * it into layToolbar.
     */
    public abstract void setTitle(String Title);

    public String getTitle() {
        return mTitle;
    }

    public static ActivityTenantSharelistBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTenantSharelistBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // attachToRoot decides whether the inflated tree is added to root or whether root only
        // supplies layout parameters.
        return ViewDataBinding.<ActivityTenantSharelistBinding>inflateInternal(inflater, R.layout.activity_tenant_sharelist, root, attachToRoot, bindingComponent);
    }

    public static ActivityTenantSharelistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTenantSharelistBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // Inflates without a parent, leaving the returned root unattached.
        return ViewDataBinding.<ActivityTenantSharelistBinding>inflateInternal(inflater, R.layout.activity_tenant_sharelist, null, false, bindingComponent);
    }

    public static ActivityTenantSharelistBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTenantSharelistBinding bind(View view, Object bindingComponent) {
        // The view must be the root of a activity_tenant_sharelist layout.
        return (ActivityTenantSharelistBinding)bind(bindingComponent, view, R.layout.activity_tenant_sharelist);
    }
}
