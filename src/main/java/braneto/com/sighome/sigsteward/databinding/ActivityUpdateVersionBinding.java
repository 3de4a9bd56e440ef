/*
 * Declares the typed handle for the activity_update_version layout. It exposes twelve view fields
 * (a cancel button, two images, a progress bar and eight text views) and declares no variables and
 * no included layouts. A subclass fills the fields through the constructor, while the static
 * inflate overloads create the binding from this layout id and the bind overloads wrap an existing
 * root view. The overloads without a component argument take the default component.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import braneto.com.sighome.sigsteward.R;

/**
 * Binding for R.layout.activity_update_version: its views with ids as fields.
 */
public abstract class ActivityUpdateVersionBinding extends ViewDataBinding {
    /**
     * These fields are final and set once in the constructor; they refer to the views found in the
     * inflated layout.
     */
    public final Button btnCancelUpdate;
    public final ImageView imageDownload;
    public final ImageView imageSend;
    public final ProgressBar progressUpdating;
    public final TextView tv1;
    public final TextView tv2;
    public final TextView tvDownload;
    public final TextView tvDownloading;
    public final TextView tvLeft;
    public final TextView tvSend;
    public final TextView tvSending;
    public final TextView tvSum;

    /**
     * Parameters follow field names alphabetically, not the layout's order of views, so the
     * subclass casts array slots in this order. For example, tvSum comes last even though it is
     * slot 1.
     */
    protected ActivityUpdateVersionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnCancelUpdate
        , ImageView imageDownload
        , ImageView imageSend
        , ProgressBar progressUpdating
        , TextView tv1
        , TextView tv2
        , TextView tvDownload
        , TextView tvDownloading
        , TextView tvLeft
        , TextView tvSend
        , TextView tvSending
        , TextView tvSum) {
        // The field count passed by the subclass is 0, since this layout has nothing to observe.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancelUpdate = btnCancelUpdate;
        this.imageDownload = imageDownload;
        this.imageSend = imageSend;
        this.progressUpdating = progressUpdating;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tvDownload = tvDownload;
        this.tvDownloading = tvDownloading;
        this.tvLeft = tvLeft;
        this.tvSend = tvSend;
        this.tvSending = tvSending;
        this.tvSum = tvSum;
    }

    public static ActivityUpdateVersionBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // Gets the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUpdateVersionBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates R.layout.activity_update_version into root and attaches it only when
        // attachToRoot is true.
        return ViewDataBinding.<ActivityUpdateVersionBinding>inflateInternal(inflater, R.layout.activity_update_version, root, attachToRoot, bindingComponent);
    }

    public static ActivityUpdateVersionBinding inflate(LayoutInflater inflater) {
        // This variant has no parent, so it goes through the overload that passes null and false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUpdateVersionBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // Inflates without a parent and without attaching, leaving placement to the caller.
        return ViewDataBinding.<ActivityUpdateVersionBinding>inflateInternal(inflater, R.layout.activity_update_version, null, false, bindingComponent);
    }

    public static ActivityUpdateVersionBinding bind(View view) {
        // Builds the binding for a view that is already inflated, with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUpdateVersionBinding bind(View view, Object bindingComponent) {
        // The view must be the root of a activity_update_version layout.
        return (ActivityUpdateVersionBinding)bind(bindingComponent, view, R.layout.activity_update_version);
    }
}
