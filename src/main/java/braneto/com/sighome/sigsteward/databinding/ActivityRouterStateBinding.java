/*
 * Gives typed access to the views of the activity_router_state layout, including a WaveView and an
 * included toolbar, plus a bindable title. The static inflate overloads inflate that layout, and
 * bind wraps a view tree already inflated from it. In each case the result is cast to this type.
 * The constructor stores the views it receives and registers the toolbar as a contained binding,
 * so pending work and lifecycle follow this binding. The title is stored in mTitle and applied
 * through the subclass's setTitle.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.WaveView;

public abstract class ActivityRouterStateBinding extends ViewDataBinding {
  @NonNull
  public final TextView IP;

  @NonNull
  public final TextView MAC;

  @NonNull
  public final ImageView ivRouter;

  /**
   * Binding for the included toolbar layout rather than a View; its views are accessed through
   * this object.
   */
  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final LinearLayout layoutRouter;

  @NonNull
  public final TextView releaseBound;

  @NonNull
  public final TextView restartRouter;

  @NonNull
  public final TextView routerName;

  @NonNull
  public final TextView tvNetSet;

  @NonNull
  public final TextView tvRouterVersion;

  @NonNull
  public final TextView tvWifiSet;

  @NonNull
  public final TextView updateRouter;

  @NonNull
  public final WaveView wave;

  @NonNull
  public final TextView workingTime;

  /**
   * Title value returned by getTitle; null until a title is set.
   */
  @Bindable
  protected String mTitle;

  /**
   * The router-state subclass passes 1 as _localFieldCount, the toolbar being the only observed
   * local field.
   */
  protected ActivityRouterStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView IP, TextView MAC, ImageView ivRouter, LayoutToolbarBinding layToolbar,
      LinearLayout layoutRouter, TextView releaseBound, TextView restartRouter,
      TextView routerName, TextView tvNetSet, TextView tvRouterVersion, TextView tvWifiSet,
      TextView updateRouter, WaveView wave, TextView workingTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.IP = IP;
    this.MAC = MAC;
    this.ivRouter = ivRouter;
    this.layToolbar = layToolbar;
    // Must follow the field assignment, since it registers the stored toolbar binding with this
    // one.
    setContainedBinding(this.layToolbar);
    this.layoutRouter = layoutRouter;
    this.releaseBound = releaseBound;
    this.restartRouter = restartRouter;
    this.routerName = routerName;
    this.tvNetSet = tvNetSet;
    this.tvRouterVersion = tvRouterVersion;
    this.tvWifiSet = tvWifiSet;
    this.updateRouter = updateRouter;
    this.wave = wave;
    this.workingTime = workingTime;
  }

  /**
   * Implemented in the subclass by storing the value, setting dirty bit 0x2 and requesting a
   * rebind.
   */
  public abstract void setTitle(@Nullable String Title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * The shorter overloads fill in DataBindingUtil's default component and delegate to the
   * deprecated forms.
   */
  @NonNull
  public static ActivityRouterStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRouterStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_router_state; with attachToRoot false, root only provides layout
    // parameters.
    return (ActivityRouterStateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_router_state, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRouterStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRouterStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated tree is returned unattached.
    return (ActivityRouterStateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_router_state, null, false, component);
  }

  /**
   * Wraps an existing activity_router_state view tree instead of inflating a new one.
   */
  public static ActivityRouterStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRouterStateBinding bind(@NonNull View view, @Nullable Object component) {
    // Casting fails if the view came from another layout.
    return (ActivityRouterStateBinding)bind(component, view, R.layout.activity_router_state);
  }
}
