/*
 * Holds the view handles and the title property for the school room list screen, plus static
 * methods that inflate or attach a binding for the activity_school_room_list layout. A subclass
 * resolves the views and passes them to the constructor, which stores them and registers the
 * included toolbar binding as contained. The inflate and bind overloads that take no component
 * supply DataBindingUtil's default component and delegate to the deprecated overloads, which do
 * the actual work.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import braneto.com.sighome.sigsteward.R;

public abstract class ActivitySchoolRoomListBinding extends ViewDataBinding {
    public final android.widget.RelativeLayout activityMain;
    public final android.widget.TextView chooseFloor;
    public final android.widget.TextView chooseState;
    public final android.widget.GridView gvRoom;
    public final braneto.com.sighome.sigsteward.databinding.LayoutToolbarBinding layToolbar;
    public final android.widget.LinearLayout layoutMenu;
    public final android.widget.LinearLayout layoutTool;
    /**
     * setTitle is abstract, so the subclass that writes this field is also the one that marks it
     * dirty and requests the rebind; getTitle only reads the field.
     */
    @Bindable
    protected java.lang.String mTitle;

    protected ActivitySchoolRoomListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout activityMain
        , android.widget.TextView chooseFloor
        , android.widget.TextView chooseState
        , android.widget.GridView gvRoom
        , braneto.com.sighome.sigsteward.databinding.LayoutToolbarBinding layToolbar
        , android.widget.LinearLayout layoutMenu
        , android.widget.LinearLayout layoutTool
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityMain = activityMain;
        this.chooseFloor = chooseFloor;
        this.chooseState = chooseState;
        this.gvRoom = gvRoom;
        this.layToolbar = layToolbar;
        // Registers the toolbar binding as a child of this binding, so the library handles it
        // along with this one.
        setContainedBinding(this.layToolbar);
        this.layoutMenu = layoutMenu;
        this.layoutTool = layoutTool;
    }
    public abstract void setTitle(java.lang.String Title);
    public java.lang.String getTitle() {
        return mTitle;
    }
    public static ActivitySchoolRoomListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component so callers do not need to pass one.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySchoolRoomListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates the layout by resource id and casts the result; when attachToRoot is true, the
        // root view is added to root.
        return (ActivitySchoolRoomListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_school_room_list, root, attachToRoot, component);
    }
    public static ActivitySchoolRoomListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySchoolRoomListBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view itself.
        return (ActivitySchoolRoomListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_school_room_list, null, false, component);
    }
    public static ActivitySchoolRoomListBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySchoolRoomListBinding bind(android.view.View view, Object component) {
        // Returns the binding for a view already inflated from this layout, cast to this type.
        return (ActivitySchoolRoomListBinding)bind(component, view, R.layout.activity_school_room_list);
    }
}
