/*
 * Gives typed access to the views of the item_gatebanopen layout and to two bindable flags,
 * isFirst and isLast. Callers get an instance only through the static inflate and bind factories,
 * which pass the layout id and either the default or a given DataBindingComponent to the
 * ViewDataBinding helpers. ItemGatebanopenBindingImpl, further down, is the concrete subclass: it
 * matches each view field to its place in the layout and implements the setters whose values
 * getIsFirst and getIsLast read back.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import braneto.com.sighome.sigsteward.R;

public abstract class ItemGatebanopenBinding extends ViewDataBinding {
  /**
   * The concrete subclass passes the layout's root view here, so layChild is the whole row.
   */
  public final RelativeLayout layChild;

  public final RelativeLayout layGroup;

  public final LinearLayout rlItem;

  public final TextView tvDayTime;

  public final TextView tvStatus;

  public final TextView tvTime;

  public final TextView tvUsername;

  public final TextView tvWeekday;

  /**
   * Written only through setIsFirst in the subclass; like mIsLast it is false until a setter runs.
   */
  @Bindable
  protected boolean mIsFirst;

  @Bindable
  protected boolean mIsLast;

  /**
   * The views arrive in name order, not layout order; the subclass casts each slot of its mapped
   * array into the matching parameter, so reordering these parameters breaks that call.
   */
  protected ItemGatebanopenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout layChild, RelativeLayout layGroup, LinearLayout rlItem, TextView tvDayTime,
      TextView tvStatus, TextView tvTime, TextView tvUsername, TextView tvWeekday) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layChild = layChild;
    this.layGroup = layGroup;
    this.rlItem = rlItem;
    this.tvDayTime = tvDayTime;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvUsername = tvUsername;
    this.tvWeekday = tvWeekday;
  }

  public abstract void setIsFirst(boolean isFirst);

  public boolean getIsFirst() {
    return mIsFirst;
  }

  public abstract void setIsLast(boolean isLast);

  public boolean getIsLast() {
    return mIsLast;
  }

  /**
   * Uses the default component; the row is added to root only when attachToRoot is true.
   */
  public static ItemGatebanopenBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGatebanopenBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemGatebanopenBinding>inflateInternal(inflater, R.layout.item_gatebanopen, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  public static ItemGatebanopenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGatebanopenBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ItemGatebanopenBinding>inflateInternal(inflater, R.layout.item_gatebanopen, null, false, component);
  }

  /**
   * The cast expects a view inflated from R.layout.item_gatebanopen.
   */
  public static ItemGatebanopenBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGatebanopenBinding bind(View view, Object component) {
    return (ItemGatebanopenBinding)bind(component, view, R.layout.item_gatebanopen);
  }
}
