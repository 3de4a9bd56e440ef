/*
 * Declares the binding for the activity_modify_key layout. Public final fields give direct access
 * to the modify button, the WholeEditText, the two LinearLayouts, seven TextViews and the included
 * toolbar binding, along with a bindable title. The static inflate overloads build the view tree
 * from the layout resource, and bind attaches to an existing tree; versions without a component
 * use DataBindingUtil's default one. Only the toolbar is an included binding, so it alone is
 * registered with setContainedBinding; the other fields are plain views.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.tools.WholeEditText;

public abstract class ActivityModifyKeyBinding extends ViewDataBinding {

  @NonNull
  public final Button btnModify;

  @NonNull
  public final WholeEditText etName;

  @NonNull
  public final LinearLayout layBegin;

  @NonNull
  public final LinearLayout layEnd;

  @NonNull
  public final LayoutToolbarBinding toolbar;

  @NonNull
  public final TextView tvBeginWeek;

  @NonNull
  public final TextView tvEndWeek;

  @NonNull
  public final TextView tvEndtime;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvStarttime;

  @NonNull
  public final TextView tvTime1;

  @NonNull
  public final TextView tvTime2;

  /**
   * Backs getTitle; the subclass setTitle writes it, and the next binding pass forwards it to the
   * toolbar.
   */
  @Bindable
  protected String mTitle;

  /**
   * Receives views the subclass has already pulled from its mapped array. Seven parameters share
   * the TextView type, so the argument order must match this signature exactly, because a swap
   * would still compile.
   */
  protected ActivityModifyKeyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnModify, WholeEditText etName, LinearLayout layBegin, LinearLayout layEnd,
      LayoutToolbarBinding toolbar, TextView tvBeginWeek, TextView tvEndWeek, TextView tvEndtime,
      TextView tvPhone, TextView tvStarttime, TextView tvTime1, TextView tvTime2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnModify = btnModify;
    this.etName = etName;
    this.layBegin = layBegin;
    this.layEnd = layEnd;
    this.toolbar = toolbar;
    // Linking the toolbar binding to this one lets its rebinds be driven from this binding; the
    // plain views need no such link.
    setContainedBinding(this.toolbar);
    this.tvBeginWeek = tvBeginWeek;
    this.tvEndWeek = tvEndWeek;
    this.tvEndtime = tvEndtime;
    this.tvPhone = tvPhone;
    this.tvStarttime = tvStarttime;
    this.tvTime1 = tvTime1;
    this.tvTime2 = tvTime2;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityModifyKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModifyKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return (ActivityModifyKeyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_modify_key, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityModifyKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModifyKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no container layout parameters until it is added
    // somewhere.
    return (ActivityModifyKeyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_modify_key, null, false, component);
  }

  public static ActivityModifyKeyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityModifyKeyBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to create for the view.
    return (ActivityModifyKeyBinding)bind(component, view, R.layout.activity_modify_key);
  }
}
