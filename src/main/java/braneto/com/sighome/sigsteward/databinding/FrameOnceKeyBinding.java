/*
 * Gives typed access to the eleven views of frame_once_key that carry ids: two buttons, two rows,
 * a divider view, three text views and three of the app's WholeEditText widgets. Callers get an
 * instance in one of two ways: inflate builds the layout, and bind wraps an existing root. The
 * overloads without a component fetch the default one from DataBindingUtil and delegate to the
 * deprecated overloads. Those overloads are the only ones that name R.layout.frame_once_key. The
 * subclass decides which mapped view lands in which field.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.tools.WholeEditText;

/**
 * Binding for R.layout.frame_once_key: its views with ids as fields.
 */
public abstract class FrameOnceKeyBinding extends ViewDataBinding {
    /**
     * Fields are final and set once in the constructor, so they stay fixed for the life of the
     * binding.
     */
    public final Button btnContacts;
    public final Button btnSend;
    public final LinearLayout editPhone;
    public final LinearLayout layChooseBegin;
    /**
     * Typed as plain View because the layout gives this element no more specific class here.
     */
    public final View line2;
    public final TextView timeBegin;
    public final TextView tvPhone;
    public final TextView weekBegin;
    /**
     * The three WholeEditText fields come from the app's tools package, not from android.widget.
     */
    public final WholeEditText wetCode;
    public final WholeEditText wetName;
    public final WholeEditText wetUser;

    protected FrameOnceKeyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnContacts
        , Button btnSend
        , LinearLayout editPhone
        , LinearLayout layChooseBegin
        , View line2
        , TextView timeBegin
        , TextView tvPhone
        , TextView weekBegin
        , WholeEditText wetCode
        , WholeEditText wetName
        , WholeEditText wetUser) {
        // The local field count comes from the subclass, which passes 0 because nothing is
        // observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnContacts = btnContacts;
        this.btnSend = btnSend;
        this.editPhone = editPhone;
        this.layChooseBegin = layChooseBegin;
        this.line2 = line2;
        this.timeBegin = timeBegin;
        this.tvPhone = tvPhone;
        this.weekBegin = weekBegin;
        this.wetCode = wetCode;
        this.wetName = wetName;
        this.wetUser = wetUser;
    }

    public static FrameOnceKeyBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; a non-null root with false only supplies layout
        // params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FrameOnceKeyBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Both inflate paths end in inflateInternal with this layout id, which picks the binding
        // class the mapper builds.
        return ViewDataBinding.<FrameOnceKeyBinding>inflateInternal(inflater, R.layout.frame_once_key, root, attachToRoot, bindingComponent);
    }

    public static FrameOnceKeyBinding inflate(LayoutInflater inflater) {
        // Same as inflate without a parent: the view comes back detached and unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FrameOnceKeyBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // A null root leaves the returned root view without parent layout params.
        return ViewDataBinding.<FrameOnceKeyBinding>inflateInternal(inflater, R.layout.frame_once_key, null, false, bindingComponent);
    }

    public static FrameOnceKeyBinding bind(View view) {
        // Uses the default component, as the inflate overloads do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast relies on the mapper returning this type for frame_once_key.
     */
    @Deprecated
    public static FrameOnceKeyBinding bind(View view, Object bindingComponent) {
        // The view must be the root of a frame_once_key layout.
        return (FrameOnceKeyBinding)bind(bindingComponent, view, R.layout.frame_once_key);
    }
}
