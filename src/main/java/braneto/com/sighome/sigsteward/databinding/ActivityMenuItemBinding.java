/*
 * Holds typed references to activity_menu_item's two GridViews, two TextViews and the nested
 * toolbar binding, plus a bindable title. setTitle is left to the subclass, and getTitle reads
 * mTitle directly. All inflate and bind overloads resolve through ViewDataBinding with
 * R.layout.activity_menu_item. The shorter overloads add the default component from
 * DataBindingUtil.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import braneto.com.sighome.sigsteward.R;

/**
 * Binding for R.layout.activity_menu_item: its views with ids as fields, the included
 * layout_toolbar (toolbar) and the variable title.
 */
public abstract class ActivityMenuItemBinding extends ViewDataBinding {
    public final GridView gvLockRecords;
    public final GridView gvLockSet;
    /**
     * Binding for the included toolbar layout; the implementation forwards title into it.
     */
    public final LayoutToolbarBinding toolbar;
    public final TextView tvRecords;
    public final TextView tvSet;
    /**
     * Set only through setTitle, which the implementation backs with dirty bit 0x2 and property id
     * 4.
     */
    @Bindable
    protected String mTitle;

    /**
     * The implementation passes 1 as _localFieldCount, for the toolbar binding.
     */
    protected ActivityMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , GridView gvLockRecords
        , GridView gvLockSet
        , LayoutToolbarBinding toolbar
        , TextView tvRecords
        , TextView tvSet) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gvLockRecords = gvLockRecords;
        this.gvLockSet = gvLockSet;
        this.toolbar = toolbar;
        // Registers this binding as the toolbar's container, so the toolbar's rebind requests come
        // back through here.
        setContainedBinding(this.toolbar);
        this.tvRecords = tvRecords;
        this.tvSet = tvSet;
    }

    public abstract void setTitle(String Title);

    public String getTitle() {
        return mTitle;
    }

    public static ActivityMenuItemBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMenuItemBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<ActivityMenuItemBinding>inflateInternal(inflater, R.layout.activity_menu_item, root, attachToRoot, bindingComponent);
    }

    public static ActivityMenuItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMenuItemBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // Inflates without a parent, so the result is not attached to any view group.
        return ViewDataBinding.<ActivityMenuItemBinding>inflateInternal(inflater, R.layout.activity_menu_item, null, false, bindingComponent);
    }

    public static ActivityMenuItemBinding bind(View view) {
        // Binds an existing root view of activity_menu_item using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMenuItemBinding bind(View view, Object bindingComponent) {
        // The view must be the root of a activity_menu_item layout.
        return (ActivityMenuItemBinding)bind(bindingComponent, view, R.layout.activity_menu_item);
    }
}
