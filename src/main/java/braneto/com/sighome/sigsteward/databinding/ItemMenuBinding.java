/*
 * Gives typed access to the image and text view of item_menu. The static inflate and bind
 * factories are the only way to get an instance; they pass the layout id and the default or a
 * given DataBindingComponent to the ViewDataBinding helpers, and ItemMenuBindingImpl below fills
 * the two fields. No variables are declared, so callers set the views directly.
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

public abstract class ItemMenuBinding extends ViewDataBinding {
  public final ImageView ivMenu;

  public final TextView tvMenu;

  /**
   * ivMenu and tvMenu come from slots 1 and 2 of the subclass's mapped array.
   */
  protected ItemMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMenu, TextView tvMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMenu = ivMenu;
    this.tvMenu = tvMenu;
  }

  /**
   * Attaches the row to root only when attachToRoot is true.
   */
  public static ItemMenuBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMenuBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemMenuBinding>inflateInternal(inflater, R.layout.item_menu, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent.
   */
  public static ItemMenuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMenuBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ItemMenuBinding>inflateInternal(inflater, R.layout.item_menu, null, false, component);
  }

  public static ItemMenuBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast requires a view from R.layout.item_menu.
   */
  @Deprecated
  public static ItemMenuBinding bind(View view, Object component) {
    return (ItemMenuBinding)bind(component, view, R.layout.item_menu);
  }
}
