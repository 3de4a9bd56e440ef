/*
 * Gives typed access to the image and three text views of item_nb_message. Instances are created
 * only through the static inflate and bind factories, which give the layout id and the default or
 * a given DataBindingComponent to the ViewDataBinding helpers. ItemNbMessageBindingImpl below
 * supplies the views; with no variables declared, content goes straight into the public fields.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import braneto.com.sighome.sigsteward.R;

public abstract class ItemNbMessageBinding extends ViewDataBinding {
  public final ImageView image;

  public final TextView time;

  public final TextView tvCancel;

  public final TextView type;

  /**
   * Name order, not layout order: the subclass passes image from slot 1, time from 3, tvCancel
   * from 4 and type from 2.
   */
  protected ItemNbMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, TextView time, TextView tvCancel, TextView type) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.time = time;
    this.tvCancel = tvCancel;
    this.type = type;
  }

  /**
   * Adds the row to root only if attachToRoot is true, using the default component.
   */
  public static ItemNbMessageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNbMessageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemNbMessageBinding>inflateInternal(inflater, R.layout.item_nb_message, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching.
   */
  public static ItemNbMessageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNbMessageBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ItemNbMessageBinding>inflateInternal(inflater, R.layout.item_nb_message, null, false, component);
  }

  public static ItemNbMessageBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload with an explicit component; the view must come from
   * R.layout.item_nb_message.
   */
  @Deprecated
  public static ItemNbMessageBinding bind(View view, Object component) {
    return (ItemNbMessageBinding)bind(component, view, R.layout.item_nb_message);
  }
}
