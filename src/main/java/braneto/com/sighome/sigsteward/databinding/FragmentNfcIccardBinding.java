/*
 * Holds typed references to the views of the fragment_nfc_iccard layout and exposes one bindable
 * title string, while a concrete subclass does the binding work. An instance comes from inflate,
 * which builds the tree from the layout resource, or from bind, which wraps a view already
 * inflated from it. Both paths go through the ViewDataBinding machinery, which creates the
 * subclass and fills these final fields. The toolbar include is kept as its own binding and
 * registered as contained, so the subclass can push the title into it during a rebind.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import braneto.com.sighome.sigsteward.R;

public abstract class FragmentNfcIccardBinding extends ViewDataBinding {
    public final ImageView imageErr;
    public final ImageView imageUpdating;
    public final ImageView ivContent;
    public final LinearLayout laySet;
    /**
     * Nested binding for the included toolbar; the subclass sets its title from mTitle.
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
     * Last title passed to setTitle; it is null until the first call, and getTitle returns it
     * unchanged.
     */
    @Bindable
    protected String mTitle;

    protected FragmentNfcIccardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imageErr, ImageView imageUpdating, ImageView ivContent, LinearLayout laySet,
        LayoutToolbarBinding layToolbar, RelativeLayout layUpdate, RelativeLayout layUpdateErr,
        RelativeLayout layUpdating, LinearLayout layout, TextView tvErrMsg, TextView tvErrResult,
        TextView tvFirst, TextView tvProblem, TextView tvSecond, TextView tvState,
        ImageView updateLoading) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageErr = imageErr;
        this.imageUpdating = imageUpdating;
        this.ivContent = ivContent;
        this.laySet = laySet;
        this.layToolbar = layToolbar;
        // Registers the toolbar as a child binding, so its invalidation and pending work are
        // tracked with this binding; the field must be assigned first.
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
     * The subclass stores the value, flags it as changed and requests a rebind that forwards it to
     * the toolbar.
     */
    public abstract void setTitle(String Title);

    public String getTitle() {
        return mTitle;
    }

    public static FragmentNfcIccardBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentNfcIccardBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates the layout under root and attaches it only when attachToRoot is true.
        return ViewDataBinding.<FragmentNfcIccardBinding>inflateInternal(inflater, R.layout.fragment_nfc_iccard, root, attachToRoot, bindingComponent);
    }
    public static FragmentNfcIccardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentNfcIccardBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // Uses no parent and no attachment; the caller places the returned root view itself.
        return ViewDataBinding.<FragmentNfcIccardBinding>inflateInternal(inflater, R.layout.fragment_nfc_iccard, null, false, bindingComponent);
    }
    public static FragmentNfcIccardBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentNfcIccardBinding bind(View view,
        Object bindingComponent) {
        // Wraps a view already inflated from fragment_nfc_iccard and casts the result to this
        // type.
        return (FragmentNfcIccardBinding)bind(bindingComponent, view, R.layout.fragment_nfc_iccard);
    }
}
