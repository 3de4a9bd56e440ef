/*
 * Gives typed access to the eight id'd views of the room-state row layout. Callers get an instance
 * either by inflating the layout through one of the inflate overloads or by wrapping an
 * already-inflated root with bind. Both paths end in the data-binding runtime, which builds the
 * concrete subclass that supplies the views to the protected constructor. Overloads without a
 * component argument use DataBindingUtil's default component.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import braneto.com.sighome.sigsteward.R;

/**
 * Binding for R.layout.item_roomstate: its views with ids as fields.
 */
public abstract class ItemRoomstateBinding extends ViewDataBinding {
    public final ImageView imageLock;
    public final ImageView imgOnline;
    public final LinearLayout layBind;
    public final LinearLayout layPeople;
    public final TextView tvNoBind;
    public final TextView tvNoPeople;
    public final TextView tvNum;
    public final TextView tvRoomnum;

    /**
     * Views arrive in the order the parameters list them, and the subclass must pass each one cast
     * to the right widget type. The fields are final, so they cannot be swapped after
     * construction.
     */
    protected ItemRoomstateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageLock
        , ImageView imgOnline
        , LinearLayout layBind
        , LinearLayout layPeople
        , TextView tvNoBind
        , TextView tvNoPeople
        , TextView tvNum
        , TextView tvRoomnum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageLock = imageLock;
        this.imgOnline = imgOnline;
        this.layBind = layBind;
        this.layPeople = layPeople;
        this.tvNoBind = tvNoBind;
        this.tvNoPeople = tvNoPeople;
        this.tvNum = tvNum;
        this.tvRoomnum = tvRoomnum;
    }

    /**
     * When attachToRoot is true the row is added to root; when false, root is used only to resolve
     * the row's layout params.
     */
    public static ItemRoomstateBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRoomstateBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<ItemRoomstateBinding>inflateInternal(inflater, R.layout.item_roomstate, root, attachToRoot, bindingComponent);
    }

    public static ItemRoomstateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRoomstateBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // Null parent and no attach, so the row's root layout params are not resolved against any
        // parent.
        return ViewDataBinding.<ItemRoomstateBinding>inflateInternal(inflater, R.layout.item_roomstate, null, false, bindingComponent);
    }

    public static ItemRoomstateBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRoomstateBinding bind(View view, Object bindingComponent) {
        // The view must be the root of a item_roomstate layout.
        return (ItemRoomstateBinding)bind(bindingComponent, view, R.layout.item_roomstate);
    }
}
