/*
 * Declares the typed handle for the activity_update_inspection layout. It exposes public fields
 * for the update button, the shown text view and the included toolbar binding, plus the title
 * value that a subclass stores and pushes. Every inflate overload ends in inflateInternal with
 * this layout id, and the bind overloads wrap an already inflated root view. When no component is
 * passed, both take the default component from DataBindingUtil.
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
 * Binding for R.layout.activity_update_inspection: its views with ids as fields, the included
 * layout_toolbar (layToolbar) and the variable title.
 */
public abstract class ActivityUpdateInspectionBinding extends ViewDataBinding {
    public final Button btnUpdate;
    public final LayoutToolbarBinding layToolbar;
    public final TextView tvShow;
    /**
     * Holds the last title given to setTitle; getTitle returns it as is, and it stays null until
     * first set.
     */
    @Bindable
    protected String mTitle;

    protected ActivityUpdateInspectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnUpdate
        , LayoutToolbarBinding layToolbar
        , TextView tvShow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnUpdate = btnUpdate;
        this.layToolbar = layToolbar;
        // Registers the included toolbar binding as contained in this one, right after the field
        // is assigned.
        setContainedBinding(this.layToolbar);
        this.tvShow = tvShow;
    }

    /**
     * The subclass implements this, storing the title, marking it dirty and requesting a rebind.
     */
    public abstract void setTitle(String Title);

    public String getTitle() {
        return mTitle;
    }

    public static ActivityUpdateInspectionBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // Takes the default component and delegates to the overload that takes a component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUpdateInspectionBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The root and attachToRoot values go straight to inflation, so the new view joins root
        // only when attachToRoot is true.
        return ViewDataBinding.<ActivityUpdateInspectionBinding>inflateInternal(inflater, R.layout.activity_update_inspection, root, attachToRoot, bindingComponent);
    }

    public static ActivityUpdateInspectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUpdateInspectionBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // A null parent and false are passed, so the view is inflated without being attached to
        // any parent.
        return ViewDataBinding.<ActivityUpdateInspectionBinding>inflateInternal(inflater, R.layout.activity_update_inspection, null, false, bindingComponent);
    }

    public static ActivityUpdateInspectionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUpdateInspectionBinding bind(View view, Object bindingComponent) {
        // The view must be the root of a activity_update_inspection layout.
        return (ActivityUpdateInspectionBinding)bind(bindingComponent, view, R.layout.activity_update_inspection);
    }
}
