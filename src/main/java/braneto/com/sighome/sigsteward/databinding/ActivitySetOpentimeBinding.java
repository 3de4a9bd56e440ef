/*
 * Declares the views and title property for the open-time setting screen: three buttons, the
 * open-time and no-time layouts, text views for the delay and end times, and an included toolbar.
 * It also provides static methods that create or attach a binding for activity_set_opentime. The
 * constructor stores the views resolved by a subclass and registers the toolbar as a contained
 * binding. The convenience inflate and bind overloads add DataBindingUtil's default component and
 * call the deprecated overloads, which inflate or bind by layout id.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import braneto.com.sighome.sigsteward.R;

public abstract class ActivitySetOpentimeBinding extends ViewDataBinding {
    public final android.widget.Button btnClose;
    public final android.widget.Button btnReset;
    public final android.widget.Button btnSet;
    public final android.widget.LinearLayout layOpentime;
    public final braneto.com.sighome.sigsteward.databinding.LayoutToolbarBinding layToolbar;
    public final android.widget.LinearLayout layout;
    public final android.widget.RelativeLayout layoutNoTime;
    public final android.widget.LinearLayout noOpen;
    public final android.widget.TextView tvDelayTime;
    public final android.widget.TextView tvEndTime;
    /**
     * This is read through getTitle; writes go through the subclass's setTitle so they can be
     * marked dirty and rebound.
     */
    @Bindable
    protected java.lang.String mTitle;

    protected ActivitySetOpentimeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnClose
        , android.widget.Button btnReset
        , android.widget.Button btnSet
        , android.widget.LinearLayout layOpentime
        , braneto.com.sighome.sigsteward.databinding.LayoutToolbarBinding layToolbar
        , android.widget.LinearLayout layout
        , android.widget.RelativeLayout layoutNoTime
        , android.widget.LinearLayout noOpen
        , android.widget.TextView tvDelayTime
        , android.widget.TextView tvEndTime
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.btnReset = btnReset;
        this.btnSet = btnSet;
        this.layOpentime = layOpentime;
        this.layToolbar = layToolbar;
        // Marks the included toolbar as a contained binding of this one, so the library handles it
        // together with this binding.
        setContainedBinding(this.layToolbar);
        this.layout = layout;
        this.layoutNoTime = layoutNoTime;
        this.noOpen = noOpen;
        this.tvDelayTime = tvDelayTime;
        this.tvEndTime = tvEndTime;
    }
    public abstract void setTitle(java.lang.String Title);
    public java.lang.String getTitle() {
        return mTitle;
    }
    public static ActivitySetOpentimeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the default component on to the four-argument overload.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySetOpentimeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates activity_set_opentime and casts the result; when attachToRoot is true, the view
        // is added to root.
        return (ActivitySetOpentimeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_set_opentime, root, attachToRoot, component);
    }
    public static ActivitySetOpentimeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySetOpentimeBinding inflate(LayoutInflater inflater, Object component) {
        // Passes no parent and no attach, so the caller adds the returned root view itself.
        return (ActivitySetOpentimeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_set_opentime, null, false, component);
    }
    public static ActivitySetOpentimeBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySetOpentimeBinding bind(android.view.View view, Object component) {
        // Returns the binding for a view already inflated from this layout, cast to this type.
        return (ActivitySetOpentimeBinding)bind(component, view, R.layout.activity_set_opentime);
    }
}
