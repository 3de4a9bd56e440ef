/*
 * Declares the typed handle for the NFC list screen: final fields for the toolbar binding, the
 * list view and the no-device container, plus a bindable title whose setter a subclass must
 * supply. All of the static inflate and bind methods end in ViewDataBinding.inflateInternal or
 * bind with R.layout.activity_nfc_list. The overloads without a component argument use
 * DataBindingUtil's default component.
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
 * Binding for R.layout.activity_nfc_list: its views with ids as fields, the included
 * layout_toolbar (layToolbar) and the variable title.
 */
public abstract class ActivityNfcListBinding extends ViewDataBinding {
    public final LinearLayout layNodevice;
    public final LayoutToolbarBinding layToolbar;
    public final ListView lvNfc;
    @Bindable
    protected String mTitle;

    /**
     * ActivityNfcListBindingImpl passes bindings[3], [1] and [2] here, in that order, for
     * layNodevice, layToolbar and lvNfc.
     */
    protected ActivityNfcListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout layNodevice
        , LayoutToolbarBinding layToolbar
        , ListView lvNfc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layNodevice = layNodevice;
        this.layToolbar = layToolbar;
        // Must follow the field assignment, since it reads this.layToolbar. It marks this binding
        // as the toolbar's container.
        setContainedBinding(this.layToolbar);
        this.lvNfc = lvNfc;
    }

    /**
     * Abstract, so the subclass can set its dirty bit and request a rebind. getTitle below only
     * returns the stored field.
     */
    public abstract void setTitle(String Title);

    public String getTitle() {
        return mTitle;
    }

    public static ActivityNfcListBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityNfcListBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // root is the parent to inflate against. With attachToRoot true, the inflated view is
        // added to that parent.
        return ViewDataBinding.<ActivityNfcListBinding>inflateInternal(inflater, R.layout.activity_nfc_list, root, attachToRoot, bindingComponent);
    }

    public static ActivityNfcListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityNfcListBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // With a null root and false, the view is inflated with no parent and is not attached
        // anywhere.
        return ViewDataBinding.<ActivityNfcListBinding>inflateInternal(inflater, R.layout.activity_nfc_list, null, false, bindingComponent);
    }

    public static ActivityNfcListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityNfcListBinding bind(View view, Object bindingComponent) {
        // The view must be the root of a activity_nfc_list layout.
        return (ActivityNfcListBinding)bind(bindingComponent, view, R.layout.activity_nfc_list);
    }
}
