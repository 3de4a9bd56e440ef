/*
 * Declares the binding for the activity_modify_ictime layout. It holds two included sub-bindings,
 * a toolbar and a time-limit frame, plus a bindable title string. The static inflate overloads
 * create the view tree from the layout resource, and bind wraps a tree that already exists; the
 * overloads without a component pass DataBindingUtil's default one. setTitle is left to the
 * subclass, which stores the value in mTitle and schedules a rebind.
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

import braneto.com.sighome.sigsteward.R;

public abstract class ActivityModifyIctimeBinding extends ViewDataBinding {

  @NonNull
  public final FrameTimelimitBinding layoutContent;

  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @Bindable
  protected String mTitle;

  protected ActivityModifyIctimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameTimelimitBinding layoutContent, LayoutToolbarBinding layoutToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContent = layoutContent;
    // setContainedBinding links each included binding to this one, so its pending updates are
    // driven through this binding's rebind.
    setContainedBinding(this.layoutContent);
    this.layoutToolbar = layoutToolbar;
    setContainedBinding(this.layoutToolbar);
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityModifyIctimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModifyIctimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return (ActivityModifyIctimeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_modify_ictime, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityModifyIctimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModifyIctimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout parameters from a container until it is
    // added somewhere.
    return (ActivityModifyIctimeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_modify_ictime, null, false, component);
  }

  public static ActivityModifyIctimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityModifyIctimeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to create for the view.
    return (ActivityModifyIctimeBinding)bind(component, view, R.layout.activity_modify_ictime);
  }
}
