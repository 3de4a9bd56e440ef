/*
 * Exposes the views of activity_restart_router: an image, a blue toolbar binding, two text views,
 * and a bindable title. The inflate overloads without a component forward with DataBindingUtil's
 * default one, and all of them end in inflateInternal with this layout id; bind wraps a view that
 * already exists. A subclass implements setTitle over mTitle, which getTitle reads.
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
import android.widget.TextView;

/**
 * Abstract because the title setter and its rebind scheduling live in the subclass; every view
 * field is final and set once.
 */
public abstract class ActivityRestartRouterBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final ImageView ivRestart;
  @NonNull
  public final LayoutToolbarBlueBinding layToolbar;
  @NonNull
  public final TextView tvRestartHint;
  @NonNull
  public final TextView tvRestartTime;
  @Bindable
  protected String mTitle;
  protected ActivityRestartRouterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivRestart, LayoutToolbarBlueBinding layToolbar, TextView tvRestartHint,
      TextView tvRestartTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRestart = ivRestart;
    this.layToolbar = layToolbar;
    // Unlike the other bindings here, the child is a LayoutToolbarBlueBinding; it is registered
    // right after its field is set.
    setContainedBinding(this.layToolbar);
    this.tvRestartHint = tvRestartHint;
    this.tvRestartTime = tvRestartTime;
  }
  public abstract void setTitle(@Nullable String Title);
  @Nullable
  public String getTitle() {
    return mTitle;
  }
  @NonNull
  public static ActivityRestartRouterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ActivityRestartRouterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast assumes activity_restart_router yields this binding type; a mismatch throws
    // ClassCastException.
    return (ActivityRestartRouterBinding)ViewDataBinding.inflateInternal(inflater, braneto.com.sighome.sigsteward.R.layout.activity_restart_router, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityRestartRouterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ActivityRestartRouterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Produces a detached view tree, with a null parent and attachToRoot false.
    return (ActivityRestartRouterBinding)ViewDataBinding.inflateInternal(inflater, braneto.com.sighome.sigsteward.R.layout.activity_restart_router, null, false, bindingComponent);
  }
  @NonNull
  public static ActivityRestartRouterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ActivityRestartRouterBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Returns the binding for an already inflated activity_restart_router view; other layouts fail
    // the cast.
    return (ActivityRestartRouterBinding)bind(bindingComponent, view, braneto.com.sighome.sigsteward.R.layout.activity_restart_router);
  }
}
