/*
 * Declares the binding for the activity_nbmessage layout. It exposes the iamge ImageView, the
 * layNodevice and layoutCheck containers, the lineTop view, the message ListView and the included
 * toolbar binding as public final fields, along with a bindable title. The static inflate
 * overloads create the view tree from the layout resource, and bind wraps a tree that already
 * exists; overloads without a component fall back to DataBindingUtil's default. setTitle is
 * implemented by the subclass, which keeps the title in mTitle and passes it to the toolbar.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import braneto.com.sighome.sigsteward.R;

public abstract class ActivityNbmessageBinding extends ViewDataBinding {

  @NonNull
  public final ImageView iamge;

  @NonNull
  public final LinearLayout layNodevice;

  @NonNull
  public final LayoutToolbarBinding layToolbar;

  @NonNull
  public final RelativeLayout layoutCheck;

  @NonNull
  public final View lineTop;

  @NonNull
  public final ListView messageList;

  /**
   * Backs getTitle; the subclass setTitle writes it, and the next binding pass forwards it to the
   * toolbar.
   */
  @Bindable
  protected String mTitle;

  /**
   * The subclass supplies these views from its mapped array. lineTop is typed as a plain View, so
   * a misplaced view argument could still compile; the order must follow this signature exactly.
   */
  protected ActivityNbmessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iamge, LinearLayout layNodevice, LayoutToolbarBinding layToolbar,
      RelativeLayout layoutCheck, View lineTop, ListView messageList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iamge = iamge;
    this.layNodevice = layNodevice;
    this.layToolbar = layToolbar;
    // Links the toolbar binding to this one so its rebinds run through this binding.
    setContainedBinding(this.layToolbar);
    this.layoutCheck = layoutCheck;
    this.lineTop = lineTop;
    this.messageList = messageList;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityNbmessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNbmessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // parameters.
    return (ActivityNbmessageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_nbmessage, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNbmessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNbmessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no container layout parameters until it is added
    // somewhere.
    return (ActivityNbmessageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_nbmessage, null, false, component);
  }

  public static ActivityNbmessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNbmessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to create for the view.
    return (ActivityNbmessageBinding)bind(component, view, R.layout.activity_nbmessage);
  }
}
