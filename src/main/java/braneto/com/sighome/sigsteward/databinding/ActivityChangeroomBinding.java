/*
 * Declares the typed handle for the activity_changeroom layout. It has public final fields for
 * views, among them a grid, image and text views, relative layouts, divider views and an included
 * toolbar binding, plus a bindable title. A subclass resolves the views and passes them to the
 * constructor, which stores them and registers the toolbar as a nested binding. The static inflate
 * and bind methods create or attach the layout and return it typed as this class. setTitle is left
 * abstract so the subclass can both store the value and schedule a rebind.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import braneto.com.sighome.sigsteward.R;

public abstract class ActivityChangeroomBinding extends android.databinding.ViewDataBinding {

    /**
     * Read by getTitle; writes go through the subclass setter.
     */
    @Bindable
    protected java.lang.String mTitle;
    public final android.widget.GridView gvPerson;
    public final android.widget.ImageView ivBuildAllow;
    public final android.widget.ImageView ivFloorAllow;
    public final android.widget.ImageView ivRoomAllow;
    public final android.widget.ImageView ivVillageAllow;
    public final android.widget.RelativeLayout layBuild;
    public final android.widget.RelativeLayout layFloor;
    public final android.widget.LinearLayout layPerson;
    public final android.widget.RelativeLayout layRoom;
    public final braneto.com.sighome.sigsteward.databinding.LayoutToolbarBinding layToolbar;
    public final android.widget.RelativeLayout layVillage;
    public final android.widget.RelativeLayout layout;
    public final android.widget.TextView tvBuildTittle;
    public final android.widget.TextView tvBuildValue;
    public final android.widget.TextView tvFloorTittle;
    public final android.widget.TextView tvFloorValue;
    public final android.widget.TextView tvRoomTittle;
    public final android.widget.TextView tvRoomValue;
    public final android.widget.TextView tvTittle;
    public final android.widget.TextView tvVillageValue;
    public final android.view.View viewLine;
    public final android.view.View viewLineFour;
    public final android.view.View viewLineThree;
    public final android.view.View viewLineTwo;
    /**
     * Twenty-four view arguments are stored by position. Many share a type: four ImageViews, five
     * RelativeLayouts, eight TextViews and four Views. A swapped argument therefore still compiles
     * but wires the wrong view. _localFieldCount tells the superclass how many fields it observes.
     */
    protected ActivityChangeroomBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.GridView gvPerson
        , android.widget.ImageView ivBuildAllow
        , android.widget.ImageView ivFloorAllow
        , android.widget.ImageView ivRoomAllow
        , android.widget.ImageView ivVillageAllow
        , android.widget.RelativeLayout layBuild
        , android.widget.RelativeLayout layFloor
        , android.widget.LinearLayout layPerson
        , android.widget.RelativeLayout layRoom
        , braneto.com.sighome.sigsteward.databinding.LayoutToolbarBinding layToolbar
        , android.widget.RelativeLayout layVillage
        , android.widget.RelativeLayout layout
        , android.widget.TextView tvBuildTittle
        , android.widget.TextView tvBuildValue
        , android.widget.TextView tvFloorTittle
        , android.widget.TextView tvFloorValue
        , android.widget.TextView tvRoomTittle
        , android.widget.TextView tvRoomValue
        , android.widget.TextView tvTittle
        , android.widget.TextView tvVillageValue
        , android.view.View viewLine
        , android.view.View viewLineFour
        , android.view.View viewLineThree
        , android.view.View viewLineTwo
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gvPerson = gvPerson;
        this.ivBuildAllow = ivBuildAllow;
        this.ivFloorAllow = ivFloorAllow;
        this.ivRoomAllow = ivRoomAllow;
        this.ivVillageAllow = ivVillageAllow;
        this.layBuild = layBuild;
        this.layFloor = layFloor;
        this.layPerson = layPerson;
        this.layRoom = layRoom;
        this.layToolbar = layToolbar;
        // Registered immediately after assignment, so the toolbar binding is tracked as nested in
        // this one and bound with it.
        setContainedBinding(this.layToolbar);
        this.layVillage = layVillage;
        this.layout = layout;
        this.tvBuildTittle = tvBuildTittle;
        this.tvBuildValue = tvBuildValue;
        this.tvFloorTittle = tvFloorTittle;
        this.tvFloorValue = tvFloorValue;
        this.tvRoomTittle = tvRoomTittle;
        this.tvRoomValue = tvRoomValue;
        this.tvTittle = tvTittle;
        this.tvVillageValue = tvVillageValue;
        this.viewLine = viewLine;
        this.viewLineFour = viewLineFour;
        this.viewLineThree = viewLineThree;
        this.viewLineTwo = viewLineTwo;
    }
    /**
     * Abstract so the concrete binding can store the title and flag it for rebinding in one step.
     */
    public abstract void setTitle(java.lang.String Title);

    public java.lang.String getTitle() {
        return mTitle;
    }

    /**
     * Uses the default component. If root is non-null and attachToRoot is true, the inflated tree
     * is added to root; otherwise root only supplies layout parameters.
     */
    public static ActivityChangeroomBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates through inflateInternal with activity_changeroom and casts the result. The cast
     * assumes that layout maps to this binding type.
     */
    @Deprecated
    public static ActivityChangeroomBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ActivityChangeroomBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_changeroom, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so the returned tree is detached.
     */
    public static ActivityChangeroomBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityChangeroomBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        return (ActivityChangeroomBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_changeroom, null, false, bindingComponent);
    }
    /**
     * Attaches to a view already inflated from activity_changeroom instead of creating one.
     */
    public static ActivityChangeroomBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Gets the binding for the given view through ViewDataBinding.bind and the layout id, using
     * the given component.
     */
    @Deprecated
    public static ActivityChangeroomBinding bind(android.view.View view, Object bindingComponent) {
        return (ActivityChangeroomBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_changeroom);
    }
}
