/*
 * Gives typed access to the four text views of item_lock. Instances come only from the static
 * inflate and bind factories, which pass the layout id and a DataBindingComponent to the
 * ViewDataBinding helpers; ItemLockBindingImpl below fills the fields. No bindable variables
 * exist, so text is written through the public fields.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import braneto.com.sighome.sigsteward.R;

public abstract class ItemLockBinding extends ViewDataBinding {
  public final TextView tvMac;

  public final TextView tvRoomNum;

  public final TextView tvRssi;

  public final TextView tvSn;

  /**
   * Parameters follow name order; the subclass takes each from its mapped slot, for instance tvMac
   * from slot 3.
   */
  protected ItemLockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvMac, TextView tvRoomNum, TextView tvRssi, TextView tvSn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMac = tvMac;
    this.tvRoomNum = tvRoomNum;
    this.tvRssi = tvRssi;
    this.tvSn = tvSn;
  }

  /**
   * Uses the default component; the row joins root only when attachToRoot is true.
   */
  public static ItemLockBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLockBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemLockBinding>inflateInternal(inflater, R.layout.item_lock, root, attachToRoot, component);
  }

  /**
   * No parent: the row is inflated detached.
   */
  public static ItemLockBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLockBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ItemLockBinding>inflateInternal(inflater, R.layout.item_lock, null, false, component);
  }

  public static ItemLockBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast expects the view to have been inflated from R.layout.item_lock.
   */
  @Deprecated
  public static ItemLockBinding bind(View view, Object component) {
    return (ItemLockBinding)bind(component, view, R.layout.item_lock);
  }
}
