/*
 * Declares the typed handle for the activity_temporary_key layout, with a bindable title. Its
 * final fields are two radio buttons, their radio group, a frame layout and the nested toolbar
 * binding. The static inflate and bind overloads all resolve to the library's inflateInternal or
 * bind with this layout id, substituting the default binding component when none is given.
 * setTitle and rebinding come from the subclass.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import braneto.com.sighome.sigsteward.R;

/**
 * Binding for R.layout.activity_temporary_key: its views with ids as fields, the included
 * layout_toolbar (layoutToolbar) and the variable title.
 */
public abstract class ActivityTemporaryKeyBinding extends ViewDataBinding {
    public final RadioButton btnOnce;
    public final RadioButton btnTimelimit;
    public final RadioGroup buttonCheck;
    public final FrameLayout framePassStyle;
    public final LayoutToolbarBinding layoutToolbar;
    @Bindable
    protected String mTitle;

    /**
     * The subclass passes views in the slot order set by mapBindings. layoutToolbar is registered
     * as a contained binding only after its field is assigned.
     */
    protected ActivityTemporaryKeyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadioButton btnOnce
        , RadioButton btnTimelimit
        , RadioGroup buttonCheck
        , FrameLayout framePassStyle
        , LayoutToolbarBinding layoutToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnOnce = btnOnce;
        this.btnTimelimit = btnTimelimit;
        this.buttonCheck = buttonCheck;
        this.framePassStyle = framePassStyle;
        this.layoutToolbar = layoutToolbar;
        setContainedBinding(this.layoutToolbar);
    }

    /**
     * The implementation stores the value, flags it dirty and requests a rebind that copies it
     * into layoutToolbar.
     */
    public abstract void setTitle(String Title);

    public String getTitle() {
        return mTitle;
    }

    public static ActivityTemporaryKeyBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTemporaryKeyBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // With attachToRoot true, the tree is added to root; with false, root only provides layout
        // parameters.
        return ViewDataBinding.<ActivityTemporaryKeyBinding>inflateInternal(inflater, R.layout.activity_temporary_key, root, attachToRoot, bindingComponent);
    }

    public static ActivityTemporaryKeyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTemporaryKeyBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // No parent is given, so the inflated root stays detached.
        return ViewDataBinding.<ActivityTemporaryKeyBinding>inflateInternal(inflater, R.layout.activity_temporary_key, null, false, bindingComponent);
    }

    public static ActivityTemporaryKeyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTemporaryKeyBinding bind(View view, Object bindingComponent) {
        // The view must be the root of a activity_temporary_key layout.
        return (ActivityTemporaryKeyBinding)bind(bindingComponent, view, R.layout.activity_temporary_key);
    }
}
