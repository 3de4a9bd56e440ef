/*
 * Holds typed references to activity_mode_choose's two ImageViews and the nested toolbar binding,
 * plus a bindable title. The subclass implements setTitle, and getTitle reads mTitle. The static
 * inflate and bind helpers all call into ViewDataBinding with R.layout.activity_mode_choose. The
 * overloads without a component use DataBindingUtil's default.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import braneto.com.sighome.sigsteward.R;

/**
 * Binding for R.layout.activity_mode_choose: its views with ids as fields, the included
 * layout_toolbar (layToolbar) and the variable title.
 */
public abstract class ActivityModeChooseBinding extends ViewDataBinding {
    public final ImageView ivBlue;
    public final ImageView ivBnNet;
    /**
     * Nested binding of the included layout_toolbar, which receives title in the implementation.
     */
    public final LayoutToolbarBinding layToolbar;
    @Bindable
    protected String mTitle;

    /**
     * ActivityModeChooseBindingImpl passes 1 here, counting layToolbar as its one observed field.
     */
    protected ActivityModeChooseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivBlue
        , ImageView ivBnNet
        , LayoutToolbarBinding layToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBlue = ivBlue;
        this.ivBnNet = ivBnNet;
        this.layToolbar = layToolbar;
        // Makes this binding the toolbar's container, so the toolbar's rebind requests go through
        // here.
        setContainedBinding(this.layToolbar);
    }

    /**
     * Implemented to set dirty bit 0x2, notify property id 4 and request a rebind.
     */
    public abstract void setTitle(String Title);

    public String getTitle() {
        return mTitle;
    }

    public static ActivityModeChooseBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityModeChooseBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<ActivityModeChooseBinding>inflateInternal(inflater, R.layout.activity_mode_choose, root, attachToRoot, bindingComponent);
    }

    public static ActivityModeChooseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityModeChooseBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // No parent and no attach, so the caller places the returned root itself.
        return ViewDataBinding.<ActivityModeChooseBinding>inflateInternal(inflater, R.layout.activity_mode_choose, null, false, bindingComponent);
    }

    public static ActivityModeChooseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityModeChooseBinding bind(View view, Object bindingComponent) {
        // The view must be the root of a activity_mode_choose layout.
        return (ActivityModeChooseBinding)bind(bindingComponent, view, R.layout.activity_mode_choose);
    }
}
