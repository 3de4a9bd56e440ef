/*
 * Holds typed references to four views of the fragment_lock layout, with no bindable variables and
 * no included bindings. Instances come from inflate, which builds the view tree from the layout
 * resource, or from bind, which wraps a view already inflated from it. In both cases the
 * ViewDataBinding machinery creates the concrete subclass, which fills these final fields through
 * the constructor.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.widget.ImageCircleView;

public abstract class FragmentLockBinding extends ViewDataBinding {
    /**
     * Custom circular image widget from the app's widget package, found by the id iv_lock_mode.
     */
    public final ImageCircleView ivLockMode;
    public final ImageView ivNbRemote;
    public final RelativeLayout layNbRemote;
    public final ListView listTenement;

    protected FragmentLockBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageCircleView ivLockMode, ImageView ivNbRemote, RelativeLayout layNbRemote,
        ListView listTenement) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLockMode = ivLockMode;
        this.ivNbRemote = ivNbRemote;
        this.layNbRemote = layNbRemote;
        this.listTenement = listTenement;
    }

    public static FragmentLockBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentLockBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates under root and attaches only when attachToRoot is true.
        return ViewDataBinding.<FragmentLockBinding>inflateInternal(inflater, R.layout.fragment_lock, root, attachToRoot, bindingComponent);
    }
    public static FragmentLockBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentLockBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // Inflates with no parent, so the caller must add the returned root view to a container.
        return ViewDataBinding.<FragmentLockBinding>inflateInternal(inflater, R.layout.fragment_lock, null, false, bindingComponent);
    }
    public static FragmentLockBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentLockBinding bind(View view, Object bindingComponent) {
        // Wraps an existing view inflated from fragment_lock and casts the result to this type.
        return (FragmentLockBinding)bind(bindingComponent, view, R.layout.fragment_lock);
    }
}
