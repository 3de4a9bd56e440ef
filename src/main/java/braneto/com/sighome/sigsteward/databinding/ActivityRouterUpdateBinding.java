/*
 * Gives typed access to the views of the activity_router_update layout, such as the cancel and
 * re-update buttons, a NumberProgressBar and several status views, together with an included
 * toolbar binding and a bindable title. The static inflate overloads inflate that layout, and bind
 * wraps an existing tree; each casts the result to this type. The constructor stores the supplied
 * views and registers the toolbar as a contained binding. The title is held in mTitle, returned by
 * getTitle and set through the abstract setTitle.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.widget.NumberProgressBar;

public abstract class ActivityRouterUpdateBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnReUpdate;

  @NonNull
  public final NumberProgressBar downloadProgress;

  @NonNull
  public final ImageView ivDownloadAlarm;

  @NonNull
  public final ImageView ivUpdateProgress;

  @NonNull
  public final ImageView ivUpdateRouter;

  /**
   * Binding for the included toolbar layout; its contents are accessed through this object, not as
   * a View.
   */
  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final RelativeLayout layoutProgress;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvUpdateContent;

  @NonNull
  public final TextView tvUpdateHint;

  /**
   * Value returned by getTitle; null until setTitle stores one.
   */
  @Bindable
  protected String mTitle;

  /**
   * _localFieldCount is forwarded to the base class, which sizes its tracking of observable local
   * fields by it.
   */
  protected ActivityRouterUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnReUpdate, NumberProgressBar downloadProgress,
      ImageView ivDownloadAlarm, ImageView ivUpdateProgress, ImageView ivUpdateRouter,
      LayoutToolbarBinding layToolbar, RelativeLayout layoutProgress, TextView tvSpeed,
      TextView tvStatus, TextView tvUpdateContent, TextView tvUpdateHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnReUpdate = btnReUpdate;
    this.downloadProgress = downloadProgress;
    this.ivDownloadAlarm = ivDownloadAlarm;
    this.ivUpdateProgress = ivUpdateProgress;
    this.ivUpdateRouter = ivUpdateRouter;
    this.layToolbar = layToolbar;
    // Registers the stored toolbar binding with this one; it has to run after the assignment it
    // reads.
    setContainedBinding(this.layToolbar);
    this.layoutProgress = layoutProgress;
    this.tvSpeed = tvSpeed;
    this.tvStatus = tvStatus;
    this.tvUpdateContent = tvUpdateContent;
    this.tvUpdateHint = tvUpdateHint;
  }

  /**
   * Subclasses decide how the title is stored and applied; a null value is permitted.
   */
  public abstract void setTitle(@Nullable String Title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * Delegates with DataBindingUtil's default component to the deprecated overload below.
   */
  @NonNull
  public static ActivityRouterUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRouterUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_router_update; attachToRoot controls whether the tree is added to root or
    // root only supplies layout parameters.
    return (ActivityRouterUpdateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_router_update, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRouterUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRouterUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent container, so the returned tree is unattached and its root layout parameters are
    // unresolved.
    return (ActivityRouterUpdateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_router_update, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from activity_router_update using the default component.
   */
  public static ActivityRouterUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRouterUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if the view was not inflated from activity_router_update.
    return (ActivityRouterUpdateBinding)bind(component, view, R.layout.activity_router_update);
  }
}
