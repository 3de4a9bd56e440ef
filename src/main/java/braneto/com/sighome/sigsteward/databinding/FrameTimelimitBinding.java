/*
 * Gives typed access to the fifteen views of frame_timelimit that carry ids: begin and end time
 * and weekday text views, the rows holding them, two buttons, a phone row, a divider view and
 * three of the app's WholeEditText widgets. Callers get an instance in one of two ways: inflate
 * builds the layout, and bind wraps an existing root. The overloads without a component fetch the
 * default one from DataBindingUtil and delegate to the deprecated overloads, which name
 * R.layout.frame_timelimit. The subclass's constructor decides which mapped view fills each field.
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
 * Binding for R.layout.frame_timelimit: its views with ids as fields.
 */
public abstract class FrameTimelimitBinding extends ViewDataBinding {
    /**
     * Each field is final and assigned once in the constructor from the mapped view array.
     */
    public final TextView beginTime;
    public final TextView beginWeekday;
    /**
     * Named btnContracts after the btn_contracts id in the layout.
     */
    public final Button btnContracts;
    public final Button btnSend;
    public final LinearLayout editPhone;
    public final TextView endTime;
    public final TextView endWeekday;
    public final LinearLayout layoutBegin;
    public final LinearLayout layoutEnd;
    /**
     * Plain View type, as the layout gives this element no more specific class here.
     */
    public final View line2;
    public final TextView tvPhone;
    public final TextView tvTimelimit;
    /**
     * The three WholeEditText fields come from the app's tools package.
     */
    public final WholeEditText wetCode;
    public final WholeEditText wetName;
    public final WholeEditText wetUser;

    protected FrameTimelimitBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView beginTime
        , TextView beginWeekday
        , Button btnContracts
        , Button btnSend
        , LinearLayout editPhone
        , TextView endTime
        , TextView endWeekday
        , LinearLayout layoutBegin
        , LinearLayout layoutEnd
        , View line2
        , TextView tvPhone
        , TextView tvTimelimit
        , WholeEditText wetCode
        , WholeEditText wetName
        , WholeEditText wetUser) {
        // The subclass passes a local field count of 0 because the layout observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.beginTime = beginTime;
        this.beginWeekday = beginWeekday;
        this.btnContracts = btnContracts;
        this.btnSend = btnSend;
        this.editPhone = editPhone;
        this.endTime = endTime;
        this.endWeekday = endWeekday;
        this.layoutBegin = layoutBegin;
        this.layoutEnd = layoutEnd;
        this.line2 = line2;
        this.tvPhone = tvPhone;
        this.tvTimelimit = tvTimelimit;
        this.wetCode = wetCode;
        this.wetName = wetName;
        this.wetUser = wetUser;
    }

    public static FrameTimelimitBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; a non-null root with false only lends layout
        // params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FrameTimelimitBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal gets the frame_timelimit id, which decides the binding class the mapper
        // returns.
        return ViewDataBinding.<FrameTimelimitBinding>inflateInternal(inflater, R.layout.frame_timelimit, root, attachToRoot, bindingComponent);
    }

    public static FrameTimelimitBinding inflate(LayoutInflater inflater) {
        // Like the overload above but with no parent at all.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FrameTimelimitBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // A null root gives a detached view without parent layout params.
        return ViewDataBinding.<FrameTimelimitBinding>inflateInternal(inflater, R.layout.frame_timelimit, null, false, bindingComponent);
    }

    public static FrameTimelimitBinding bind(View view) {
        // Uses the default component, as the inflate overloads do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only when the mapper builds this type for frame_timelimit.
     */
    @Deprecated
    public static FrameTimelimitBinding bind(View view, Object bindingComponent) {
        // The view must be the root of a frame_timelimit layout.
        return (FrameTimelimitBinding)bind(bindingComponent, view, R.layout.frame_timelimit);
    }
}
