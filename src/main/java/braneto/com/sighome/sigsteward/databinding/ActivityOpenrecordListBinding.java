/*
 * Declares the typed view handles and the title variable for the activity_openrecord_list layout,
 * plus static factories that build such a binding from that layout. The overloads that take no
 * component fill in DataBindingUtil's default component and forward to the overloads that take
 * one. Those call ViewDataBinding.inflateInternal with the layout id, and bind works the same way
 * over a view that is already inflated. A concrete subclass supplies setTitle and must store the
 * value in mTitle so that getTitle returns it.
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

import de.halfbit.pinnedsection.PinnedSectionListView;

/**
 * Abstract because the title setter, which has to schedule a rebind, is left to the subclass; the
 * view fields are final and set once in the constructor.
 */
public abstract class ActivityOpenrecordListBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final ImageView image;
  @NonNull
  public final LinearLayout layNoRecord;
  @NonNull
  public final LayoutToolbarBinding layToolbar;
  @NonNull
  public final PinnedSectionListView lvWarnlist;
  @Bindable
  protected String mTitle;
  protected ActivityOpenrecordListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, LinearLayout layNoRecord, LayoutToolbarBinding layToolbar,
      PinnedSectionListView lvWarnlist) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.layNoRecord = layNoRecord;
    this.layToolbar = layToolbar;
    // Registers the included toolbar as a child binding so the framework can reach it; this has to
    // come after the field is assigned, because it reads this.layToolbar.
    setContainedBinding(this.layToolbar);
    this.lvWarnlist = lvWarnlist;
  }
  public abstract void setTitle(@Nullable String Title);
  @Nullable
  public String getTitle() {
    return mTitle;
  }
  @NonNull
  public static ActivityOpenrecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ActivityOpenrecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast assumes the layout id produces a binding of this type; any other result throws
    // ClassCastException.
    return (ActivityOpenrecordListBinding)ViewDataBinding.inflateInternal(inflater, braneto.com.sighome.sigsteward.R.layout.activity_openrecord_list, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityOpenrecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ActivityOpenrecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null root with attachToRoot false inflates a detached tree, so the caller must add
    // getRoot() to a parent itself.
    return (ActivityOpenrecordListBinding)ViewDataBinding.inflateInternal(inflater, braneto.com.sighome.sigsteward.R.layout.activity_openrecord_list, null, false, bindingComponent);
  }
  @NonNull
  public static ActivityOpenrecordListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ActivityOpenrecordListBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Looks up or creates the binding for a view already inflated from activity_openrecord_list; a
    // view from another layout fails the cast.
    return (ActivityOpenrecordListBinding)bind(bindingComponent, view, braneto.com.sighome.sigsteward.R.layout.activity_openrecord_list);
  }
}
