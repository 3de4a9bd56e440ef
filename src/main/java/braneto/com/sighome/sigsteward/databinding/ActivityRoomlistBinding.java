/*
 * Gives typed access to the views of the activity_roomlist layout and to a bindable title, and
 * offers static inflate and bind entry points that return a binding of this type for that layout.
 * The constructor receives views that are already located and stores them in final fields. The
 * nested toolbar binding is registered as a contained binding, so its state and rebinds travel
 * with this one. The title lives in mTitle and is read by getTitle. The subclass implements
 * setTitle to mark it dirty and pass it on to the toolbar.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.widget.stickygridheaders.StickyGridHeadersGridView;

public abstract class ActivityRoomlistBinding extends ViewDataBinding {
  @NonNull
  public final TextView chooseFloor;

  @NonNull
  public final TextView chooseLock;

  @NonNull
  public final TextView chooseState;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final StickyGridHeadersGridView gridRoom;

  @NonNull
  public final ImageView iamge;

  @NonNull
  public final ImageView ivDeleteall;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout layRoom;

  /**
   * A nested binding object for the included toolbar layout, not a View; the toolbar's own views
   * and title are reached through it.
   */
  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final LinearLayout layoutMenu;

  @NonNull
  public final RelativeLayout layoutRoom;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final LinearLayout tvNoRoom;

  /**
   * Backing value for the bindable title; getTitle returns it as is, so it is null until setTitle
   * is first called.
   */
  @Bindable
  protected String mTitle;

  /**
   * _localFieldCount tells the base class how many observable local fields to track; the room-list
   * subclass passes 1, for the toolbar binding.
   */
  protected ActivityRoomlistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView chooseFloor, TextView chooseLock, TextView chooseState, EditText etSearch,
      StickyGridHeadersGridView gridRoom, ImageView iamge, ImageView ivDeleteall, ImageView ivIcon,
      LinearLayout layRoom, LayoutToolbarBinding layToolbar, LinearLayout layoutMenu,
      RelativeLayout layoutRoom, View line, TextView tvCancel, TextView tvHint,
      LinearLayout tvNoRoom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chooseFloor = chooseFloor;
    this.chooseLock = chooseLock;
    this.chooseState = chooseState;
    this.etSearch = etSearch;
    this.gridRoom = gridRoom;
    this.iamge = iamge;
    this.ivDeleteall = ivDeleteall;
    this.ivIcon = ivIcon;
    this.layRoom = layRoom;
    this.layToolbar = layToolbar;
    // Links the included binding to this one; it reads the field, so it must come after the
    // assignment just above.
    setContainedBinding(this.layToolbar);
    this.layoutMenu = layoutMenu;
    this.layoutRoom = layoutRoom;
    this.line = line;
    this.tvCancel = tvCancel;
    this.tvHint = tvHint;
    this.tvNoRoom = tvNoRoom;
  }

  /**
   * Concrete bindings store the value, flag it dirty and schedule a rebind; a null title is
   * allowed.
   */
  public abstract void setTitle(@Nullable String Title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * When attachToRoot is true the inflated tree is added to root; otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityRoomlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRoomlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_roomlist and returns the binding created for it; the cast
    // relies on that layout mapping to this type.
    return (ActivityRoomlistBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_roomlist, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRoomlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRoomlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root element's layout parameters are not resolved
    // against any container.
    return (ActivityRoomlistBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_roomlist, null, false, component);
  }

  /**
   * Use on a view tree already inflated from activity_roomlist instead of inflating a new one.
   */
  public static ActivityRoomlistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRoomlistBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if the view was inflated from a different layout.
    return (ActivityRoomlistBinding)bind(component, view, R.layout.activity_roomlist);
  }
}
