/*
 * Gives typed access to the four named views of item_inspection: a SmoothCheckBox, an image and
 * two text views. Instances come only from the static inflate and bind factories, which hand the
 * layout id and the default or a given DataBindingComponent to the ViewDataBinding helpers;
 * ItemInspectionBindingImpl below supplies the views. No variables are declared, so callers set
 * the views' content directly through the public fields.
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
import braneto.com.sighome.sigsteward.widget.SmoothCheckBox;

public abstract class ItemInspectionBinding extends ViewDataBinding {
  public final SmoothCheckBox cbSelect;

  public final ImageView ivProgress;

  public final TextView tvAgain;

  public final TextView tvName;

  /**
   * The subclass passes the views in this parameter order, taking each from the slot its id was
   * mapped to.
   */
  protected ItemInspectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmoothCheckBox cbSelect, ImageView ivProgress, TextView tvAgain, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSelect = cbSelect;
    this.ivProgress = ivProgress;
    this.tvAgain = tvAgain;
    this.tvName = tvName;
  }

  /**
   * attachToRoot decides whether the inflated row is added to root.
   */
  public static ItemInspectionBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInspectionBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemInspectionBinding>inflateInternal(inflater, R.layout.item_inspection, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  public static ItemInspectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInspectionBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ItemInspectionBinding>inflateInternal(inflater, R.layout.item_inspection, null, false, component);
  }

  public static ItemInspectionBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload taking an explicit component; the cast expects a view from
   * R.layout.item_inspection.
   */
  @Deprecated
  public static ItemInspectionBinding bind(View view, Object component) {
    return (ItemInspectionBinding)bind(component, view, R.layout.item_inspection);
  }
}
