/*
 * Declares the typed handle for the activity_update_lock layout. It holds fourteen view fields (a
 * button, a DonutProgress, four LinearLayout containers, seven text views and the toolbar binding)
 * plus the title value. A subclass supplies the views through the constructor and implements
 * setTitle. The static inflate and bind overloads create or attach that subclass through the data
 * binding library for this layout id, taking the default component when none is given.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;

import braneto.com.sighome.sigsteward.R;

/**
 * Binding for R.layout.activity_update_lock: its views with ids as fields, the included
 * layout_toolbar (layToolbar) and the variable title.
 */
public abstract class ActivityUpdateLockBinding extends ViewDataBinding {
    public final Button btnUpdate;
    /**
     * This is a DonutProgress view from the circleprogress library, held like any other view
     * field.
     */
    public final DonutProgress donutProgress;
    public final LinearLayout layBeginUpdate;
    public final LayoutToolbarBinding layToolbar;
    public final LinearLayout layUpdateErr;
    public final LinearLayout layUpdateResult;
    public final LinearLayout layUpdating;
    public final TextView tvAlreadyNew;
    public final TextView tvCurVersion;
    public final TextView tvErrResult;
    public final TextView tvHint;
    public final TextView tvInfo;
    public final TextView tvNewVersion;
    public final TextView tvState;
    /**
     * Stores the title set through setTitle, and getTitle returns it; it is null until first set.
     */
    @Bindable
    protected String mTitle;

    /**
     * Parameters follow field names in alphabetical order, not layout order, so the subclass must
     * pass each array slot in that same order for every cast to match.
     */
    protected ActivityUpdateLockBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnUpdate
        , DonutProgress donutProgress
        , LinearLayout layBeginUpdate
        , LayoutToolbarBinding layToolbar
        , LinearLayout layUpdateErr
        , LinearLayout layUpdateResult
        , LinearLayout layUpdating
        , TextView tvAlreadyNew
        , TextView tvCurVersion
        , TextView tvErrResult
        , TextView tvHint
        , TextView tvInfo
        , TextView tvNewVersion
        , TextView tvState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnUpdate = btnUpdate;
        this.donutProgress = donutProgress;
        this.layBeginUpdate = layBeginUpdate;
        this.layToolbar = layToolbar;
        // Registers the toolbar binding as contained in this binding; this runs once, when the
        // field is set.
        setContainedBinding(this.layToolbar);
        this.layUpdateErr = layUpdateErr;
        this.layUpdateResult = layUpdateResult;
        this.layUpdating = layUpdating;
        this.tvAlreadyNew = tvAlreadyNew;
        this.tvCurVersion = tvCurVersion;
        this.tvErrResult = tvErrResult;
        this.tvHint = tvHint;
        this.tvInfo = tvInfo;
        this.tvNewVersion = tvNewVersion;
        this.tvState = tvState;
    }

    /**
     * The subclass implements this and is responsible for marking the title dirty and scheduling a
     * rebind.
     */
    public abstract void setTitle(String Title);

    public String getTitle() {
        return mTitle;
    }

    public static ActivityUpdateLockBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // The default component is looked up for each call, and the four-argument overload does
        // the work.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUpdateLockBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates R.layout.activity_update_lock into root when attachToRoot is true, or only uses
        // root for layout parameters otherwise.
        return ViewDataBinding.<ActivityUpdateLockBinding>inflateInternal(inflater, R.layout.activity_update_lock, root, attachToRoot, bindingComponent);
    }

    public static ActivityUpdateLockBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUpdateLockBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // With a null parent, the inflated tree stands alone and the caller must attach it.
        return ViewDataBinding.<ActivityUpdateLockBinding>inflateInternal(inflater, R.layout.activity_update_lock, null, false, bindingComponent);
    }

    public static ActivityUpdateLockBinding bind(View view) {
        // Wraps a view that is already inflated instead of creating one, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUpdateLockBinding bind(View view, Object bindingComponent) {
        // The view must be the root of a activity_update_lock layout.
        return (ActivityUpdateLockBinding)bind(bindingComponent, view, R.layout.activity_update_lock);
    }
}
