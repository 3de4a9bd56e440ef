/*
 * Declares the handles for activity_room_details: the included toolbar binding, a ListView, and a
 * bindable title. The static inflate and bind methods resolve that layout, and they pass
 * DataBindingUtil's default component when the caller gives none. A subclass implements setTitle,
 * and getTitle returns mTitle.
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
import android.widget.ListView;

/**
 * Abstract; the subclass supplies setTitle along with the dirty tracking that drives the toolbar.
 */
public abstract class ActivityRoomDetailsBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final LayoutToolbarBinding layToolbar;
  @NonNull
  public final ListView listTenement;
  @Bindable
  protected String mTitle;
  protected ActivityRoomDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBinding layToolbar, ListView listTenement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layToolbar = layToolbar;
    // Registers the toolbar as a child binding once the field holds it.
    setContainedBinding(this.layToolbar);
    this.listTenement = listTenement;
  }
  public abstract void setTitle(@Nullable String Title);
  @Nullable
  public String getTitle() {
    return mTitle;
  }
  @NonNull
  public static ActivityRoomDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ActivityRoomDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Depends on activity_room_details producing this binding type; a different type fails the
    // cast.
    return (ActivityRoomDetailsBinding)ViewDataBinding.inflateInternal(inflater, braneto.com.sighome.sigsteward.R.layout.activity_room_details, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityRoomDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ActivityRoomDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and no attach give a standalone tree that the caller must place itself.
    return (ActivityRoomDetailsBinding)ViewDataBinding.inflateInternal(inflater, braneto.com.sighome.sigsteward.R.layout.activity_room_details, null, false, bindingComponent);
  }
  @NonNull
  public static ActivityRoomDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ActivityRoomDetailsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Wraps an existing activity_room_details view; any other layout throws at the cast.
    return (ActivityRoomDetailsBinding)bind(bindingComponent, view, braneto.com.sighome.sigsteward.R.layout.activity_room_details);
  }
}
