/*
 * Builds the room-state row binding from an inflated root. mapBindings walks the view tree and
 * fills a nine-slot array, with the root in slot 0 and the eight id'd views in slots 1 to 8 as set
 * in the static table. The private constructor then hands those slots to the abstract parent by
 * type. The object tracks one dirty bit: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reports it and executeBindings clears it, all under the object's lock.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import braneto.com.sighome.sigsteward.R;

/**
 * Binds R.layout.item_roomstate. It has no variables, so binding only finds the views.
 */
public class ItemRoomstateBindingImpl extends ItemRoomstateBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each index here is the slot mapBindings fills for that id; the numbering starts at 1
        // because slot 0 is the root.
        sViewsWithIds.put(R.id.tv_roomnum, 1);
        sViewsWithIds.put(R.id.image_lock, 2);
        sViewsWithIds.put(R.id.img_online, 3);
        sViewsWithIds.put(R.id.lay_bind, 4);
        sViewsWithIds.put(R.id.tv_num, 5);
        sViewsWithIds.put(R.id.tv_no_bind, 6);
        sViewsWithIds.put(R.id.lay_people, 7);
        sViewsWithIds.put(R.id.tv_no_people, 8);
    }
    // views
    private final LinearLayout mboundView0;

    public ItemRoomstateBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemRoomstateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in parameter order, not slot order. For example, imageLock takes slot 2
        // and tvRoomnum takes slot 1. A new id in the table therefore needs its cast added here
        // and a larger array size above.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 exists, so invalidating sets just that bit, and replacing the
                // all-ones start value loses nothing.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any variableId and stores nothing, since no variables feed this
        // binding.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
