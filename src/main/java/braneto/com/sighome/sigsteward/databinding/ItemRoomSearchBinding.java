/*
 * Gives typed access to the single item_room_search view with an id, tvDevicename, and to the ways
 * of getting it. Each public factory supplies DataBindingUtil's default component and forwards to
 * a deprecated overload. That overload calls inflateInternal or bind with
 * R.layout.item_room_search. The concrete binding finds the text view and passes it to the
 * constructor, which stores it once.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import braneto.com.sighome.sigsteward.R;

/**
 * Binding for R.layout.item_room_search: its views with ids as fields.
 */
public abstract class ItemRoomSearchBinding extends ViewDataBinding {
    public final TextView tvDevicename;

    /**
     * Receives the text view already found; the int is the count of observed local fields.
     */
    protected ItemRoomSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvDevicename) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDevicename = tvDevicename;
    }

    public static ItemRoomSearchBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root gives layout params only and the caller adds the view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRoomSearchBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates item_room_search and returns the binding cast to this type.
        return ViewDataBinding.<ItemRoomSearchBinding>inflateInternal(inflater, R.layout.item_room_search, root, attachToRoot, bindingComponent);
    }

    public static ItemRoomSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRoomSearchBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // Passes no parent, so the root is created without container layout params and stays
        // detached.
        return ViewDataBinding.<ItemRoomSearchBinding>inflateInternal(inflater, R.layout.item_room_search, null, false, bindingComponent);
    }

    public static ItemRoomSearchBinding bind(View view) {
        // Returns the binding for an existing item_room_search root, reusing one stored on the
        // view if there is one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRoomSearchBinding bind(View view, Object bindingComponent) {
        // The view must be the root of a item_room_search layout.
        return (ItemRoomSearchBinding)bind(bindingComponent, view, R.layout.item_room_search);
    }
}
