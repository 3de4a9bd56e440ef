/*
 * Exposes the inspection layout's views as typed fields, along with the included toolbar binding
 * and a bindable title string, and offers static factories that inflate the layout or bind to an
 * existing root. The views include the floor chooser text, the room list and its container, a
 * hint, an empty-room container and a TextCircleView. The subclass implements setTitle and the
 * rebind that hands the title to the toolbar binding. Callers inflate or bind, then set title; it
 * shows only after the scheduled rebind.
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
import android.widget.TextView;

import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.widget.TextCircleView;

/**
 * Binding for R.layout.activity_inspection: its views with ids as fields, the included
 * layout_toolbar (layToolbar) and the variable title.
 */
public abstract class ActivityInspectionBinding extends ViewDataBinding {
    public final TextView chooseFloor;
    /**
     * Typed as the app's TextCircleView, so callers reach its own methods without a cast.
     */
    public final TextCircleView dragview;
    public final LayoutToolbarBinding layToolbar;
    public final RelativeLayout layoutRoom;
    /**
     * Typed as plain View, so only View methods are available without a cast.
     */
    public final View line;
    public final ListView lvRoom;
    public final TextView tvHint;
    /**
     * Holds a LinearLayout, not a TextView, so treat it as a container.
     */
    public final LinearLayout tvNoRoom;
    @Bindable
    protected String mTitle;

    protected ActivityInspectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView chooseFloor
        , TextCircleView dragview
        , LayoutToolbarBinding layToolbar
        , RelativeLayout layoutRoom
        , View line
        , ListView lvRoom
        , TextView tvHint
        , LinearLayout tvNoRoom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chooseFloor = chooseFloor;
        this.dragview = dragview;
        this.layToolbar = layToolbar;
        // Links the toolbar binding to this one, so its rebinds run inside this binding's pass.
        setContainedBinding(this.layToolbar);
        this.layoutRoom = layoutRoom;
        this.line = line;
        this.lvRoom = lvRoom;
        this.tvHint = tvHint;
        this.tvNoRoom = tvNoRoom;
    }

    /**
     * Implementations must also schedule a rebind; until it runs the toolbar keeps its previous
     * text.
     */
    public abstract void setTitle(String Title);

    /**
     * Returns the last value given to setTitle, or null before any call.
     */
    public String getTitle() {
        return mTitle;
    }

    public static ActivityInspectionBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityInspectionBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<ActivityInspectionBinding>inflateInternal(inflater, R.layout.activity_inspection, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with a null parent and no attach, so the view tree starts detached.
     */
    public static ActivityInspectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityInspectionBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        return ViewDataBinding.<ActivityInspectionBinding>inflateInternal(inflater, R.layout.activity_inspection, null, false, bindingComponent);
    }

    /**
     * Delegates with the default component from DataBindingUtil.
     */
    public static ActivityInspectionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityInspectionBinding bind(View view, Object bindingComponent) {
        // The view must be the root of a activity_inspection layout.
        return (ActivityInspectionBinding)bind(bindingComponent, view, R.layout.activity_inspection);
    }
}
