/*
 * Declares the binding for the activity_net_lock_update layout, exposing the imageLoading view,
 * the tvState and tvUpdateState text views and the included toolbar binding as public final
 * fields, along with a bindable title. The static inflate overloads create the view tree from the
 * layout resource, and bind wraps a tree that already exists; overloads without a component use
 * DataBindingUtil's default. setTitle is abstract, so a concrete subclass decides how the title
 * reaches the views.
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

import braneto.com.sighome.sigsteward.R;

public abstract class ActivityNetLockUpdateBinding extends ViewDataBinding {

  @NonNull
  public final ImageView imageLoading;

  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvUpdateState;

  /**
   * Backs getTitle; it is written only through a subclass, since setTitle is abstract here.
   */
  @Bindable
  protected String mTitle;

  /**
   * The two TextView parameters share a type, so passing tvState and tvUpdateState in swapped
   * order would still compile but would wire each field to the other view.
   */
  protected ActivityNetLockUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageLoading, LayoutToolbarBinding layToolbar, TextView tvState,
      TextView tvUpdateState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageLoading = imageLoading;
    this.layToolbar = layToolbar;
    // Only the toolbar is an included binding, so only it is linked as a contained binding.
    setContainedBinding(this.layToolbar);
    this.tvState = tvState;
    this.tvUpdateState = tvUpdateState;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityNetLockUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNetLockUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // parameters.
    return (ActivityNetLockUpdateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_net_lock_update, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNetLockUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNetLockUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no container layout parameters until it is added
    // somewhere.
    return (ActivityNetLockUpdateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_net_lock_update, null, false, component);
  }

  public static ActivityNetLockUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNetLockUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to create for the view.
    return (ActivityNetLockUpdateBinding)bind(component, view, R.layout.activity_net_lock_update);
  }
}
