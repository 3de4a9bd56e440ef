/*
 * Declares the typed handle for the activity_update layout, with a bindable title. Its final
 * fields are an update button, two text views and the nested toolbar binding. Each static inflate
 * and bind overload ends in the library's inflateInternal or bind with this layout id, using the
 * default binding component when none is given. The subclass implements setTitle and the
 * rebinding.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import braneto.com.sighome.sigsteward.R;

/**
 * Binding for R.layout.activity_update: its views with ids as fields, the included layout_toolbar
 * (layToolbar) and the variable title.
 */
public abstract class ActivityUpdateBinding extends ViewDataBinding {
    public final Button btnUpdate;
    public final LayoutToolbarBinding layToolbar;
    public final TextView tvMessAboutVersion;
    public final TextView tvUpdateDetail;
    @Bindable
    protected String mTitle;

    /**
     * Views arrive already located by the subclass. layToolbar is registered with
     * setContainedBinding immediately after its assignment, because the call receives the field.
     */
    protected ActivityUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnUpdate
        , LayoutToolbarBinding layToolbar
        , TextView tvMessAboutVersion
        , TextView tvUpdateDetail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnUpdate = btnUpdate;
        this.layToolbar = layToolbar;
        setContainedBinding(this.layToolbar);
        this.tvMessAboutVersion = tvMessAboutVersion;
        this.tvUpdateDetail = tvUpdateDetail;
    }

    /**
     * The implementation stores the value, sets its dirty bit and requests a rebind that copies it
     * into layToolbar.
     */
    public abstract void setTitle(String Title);

    public String getTitle() {
        return mTitle;
    }

    public static ActivityUpdateBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUpdateBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // When attachToRoot is true, the tree is added to root; when false, root only supplies
        // layout parameters.
        return ViewDataBinding.<ActivityUpdateBinding>inflateInternal(inflater, R.layout.activity_update, root, attachToRoot, bindingComponent);
    }

    public static ActivityUpdateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUpdateBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // With no parent, the returned root view is not attached anywhere.
        return ViewDataBinding.<ActivityUpdateBinding>inflateInternal(inflater, R.layout.activity_update, null, false, bindingComponent);
    }

    public static ActivityUpdateBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUpdateBinding bind(View view, Object bindingComponent) {
        // The view must be the root of a activity_update layout.
        return (ActivityUpdateBinding)bind(bindingComponent, view, R.layout.activity_update);
    }
}
