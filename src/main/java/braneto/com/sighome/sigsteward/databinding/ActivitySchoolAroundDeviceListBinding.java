/*
 * Declares typed references to the views of the school-around device list screen, the title
 * variable, and static factories that inflate that layout or bind to a view already inflated from
 * it. setTitle is abstract, so storing the title and scheduling the update is left to a subclass.
 * The constructor only stores the views it is handed and registers layToolbar as a contained
 * binding. The inflate and bind overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which do the work.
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
import android.widget.RelativeLayout;

import braneto.com.sighome.sigsteward.R;

/**
 * Binding for R.layout.activity_school_around_device_list: its views with ids as fields, the
 * included layout_toolbar (layToolbar) and the variable title.
 */
public abstract class ActivitySchoolAroundDeviceListBinding extends ViewDataBinding {
    public final RelativeLayout activityMain;
    /**
     * Held as a nested binding rather than a View. Registering it in the constructor makes it a
     * child of this binding, so its state is tied to this one's.
     */
    public final LayoutToolbarBinding layToolbar;
    public final LinearLayout layoutMenu;
    public final LinearLayout layoutTool;
    public final ListView lvAround;
    /**
     * getTitle returns this field as it stands, so it reads null until a value is stored.
     */
    @Bindable
    protected String mTitle;

    /**
     * _localFieldCount is passed straight to the parent. The view arguments must arrive in the
     * same order as the parameters, because three share the LinearLayout or RelativeLayout types
     * and a swap would still compile.
     */
    protected ActivitySchoolAroundDeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout activityMain
        , LayoutToolbarBinding layToolbar
        , LinearLayout layoutMenu
        , LinearLayout layoutTool
        , ListView lvAround) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityMain = activityMain;
        this.layToolbar = layToolbar;
        setContainedBinding(this.layToolbar);
        this.layoutMenu = layoutMenu;
        this.layoutTool = layoutTool;
        this.lvAround = lvAround;
    }

    public abstract void setTitle(String Title);

    public String getTitle() {
        return mTitle;
    }

    public static ActivitySchoolAroundDeviceListBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySchoolAroundDeviceListBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<ActivitySchoolAroundDeviceListBinding>inflateInternal(inflater, R.layout.activity_school_around_device_list, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and attachToRoot false. No parent layout params are applied, and the
     * caller must add the returned root to a hierarchy itself.
     */
    public static ActivitySchoolAroundDeviceListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySchoolAroundDeviceListBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        return ViewDataBinding.<ActivitySchoolAroundDeviceListBinding>inflateInternal(inflater, R.layout.activity_school_around_device_list, null, false, bindingComponent);
    }

    /**
     * Binds a view that is already inflated instead of inflating a new one, again using the
     * default component.
     */
    public static ActivitySchoolAroundDeviceListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySchoolAroundDeviceListBinding bind(View view, Object bindingComponent) {
        // The view must be the root of a activity_school_around_device_list layout.
        return (ActivitySchoolAroundDeviceListBinding)bind(bindingComponent, view, R.layout.activity_school_around_device_list);
    }
}
