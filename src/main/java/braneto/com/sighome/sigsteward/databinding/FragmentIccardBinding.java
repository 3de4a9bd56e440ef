/*
 * Holds typed references to the views of the fragment_iccard layout and exposes one bindable title
 * string, leaving the actual binding work to a concrete subclass. Callers get an instance through
 * inflate, which builds the view tree from the layout resource, or through bind, which wraps a
 * view already inflated from it. Both paths end in the ViewDataBinding machinery, which creates
 * the subclass and fills these final fields through the constructor. The included toolbar is kept
 * as its own binding and registered as contained, so the subclass can forward title changes into
 * it.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import braneto.com.sighome.sigsteward.R;

public abstract class FragmentIccardBinding extends ViewDataBinding {
    public final Button btnSure;
    public final ImageView imageErr;
    public final ImageView imageUpdating;
    public final ImageView ivContent;
    public final LinearLayout laySet;
    /**
     * Included toolbar layout, held as a nested binding rather than a plain view; its title is
     * driven from mTitle.
     */
    public final LayoutToolbarBinding layToolbar;
    public final RelativeLayout layUpdate;
    public final RelativeLayout layUpdateErr;
    public final RelativeLayout layUpdating;
    public final LinearLayout layout;
    public final TextView tvErrMsg;
    public final TextView tvErrResult;
    public final TextView tvFirst;
    public final TextView tvProblem;
    public final TextView tvSecond;
    public final TextView tvState;
    public final ImageView updateLoading;
    /**
     * Current title; it stays null until setTitle is first called, and getTitle returns the last
     * value stored there.
     */
    @Bindable
    protected String mTitle;

    protected FragmentIccardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnSure, ImageView imageErr, ImageView imageUpdating, ImageView ivContent,
        LinearLayout laySet, LayoutToolbarBinding layToolbar, RelativeLayout layUpdate,
        RelativeLayout layUpdateErr, RelativeLayout layUpdating, LinearLayout layout,
        TextView tvErrMsg, TextView tvErrResult, TextView tvFirst, TextView tvProblem,
        TextView tvSecond, TextView tvState, ImageView updateLoading) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSure = btnSure;
        this.imageErr = imageErr;
        this.imageUpdating = imageUpdating;
        this.ivContent = ivContent;
        this.laySet = laySet;
        this.layToolbar = layToolbar;
        // Registers the toolbar as a child binding so its pending work and invalidation are
        // tracked together with this one; it must run after the field is assigned.
        setContainedBinding(this.layToolbar);
        this.layUpdate = layUpdate;
        this.layUpdateErr = layUpdateErr;
        this.layUpdating = layUpdating;
        this.layout = layout;
        this.tvErrMsg = tvErrMsg;
        this.tvErrResult = tvErrResult;
        this.tvFirst = tvFirst;
        this.tvProblem = tvProblem;
        this.tvSecond = tvSecond;
        this.tvState = tvState;
        this.updateLoading = updateLoading;
    }

    /**
     * The subclass stores the value, marks it dirty and schedules a rebind that pushes it into the
     * toolbar.
     */
    public abstract void setTitle(String Title);

    public String getTitle() {
        return mTitle;
    }

    public static FragmentIccardBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentIccardBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates the layout under root and attaches it only when attachToRoot is true; when it
        // is false, root can still supply layout parameters.
        return ViewDataBinding.<FragmentIccardBinding>inflateInternal(inflater, R.layout.fragment_iccard, root, attachToRoot, bindingComponent);
    }
    public static FragmentIccardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentIccardBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // Inflates with no parent and no attachment, so the caller must add the returned root view
        // to a container itself.
        return ViewDataBinding.<FragmentIccardBinding>inflateInternal(inflater, R.layout.fragment_iccard, null, false, bindingComponent);
    }
    public static FragmentIccardBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentIccardBinding bind(View view,
        Object bindingComponent) {
        // Wraps a view already inflated from this same layout and casts the result to this type.
        return (FragmentIccardBinding)bind(bindingComponent, view, R.layout.fragment_iccard);
    }
}
