/*
 * Builds the tenement row binding from an inflated root. mapBindings walks the tree once and fills
 * a thirty-slot array, with the root in slot 0 and the twenty-nine id'd views in slots 1 to 29 as
 * the static table assigns them. The private constructor casts those slots into the parent's
 * alphabetical parameter list, keeps the root itself, and marks the binding dirty so a first
 * rebind is scheduled. The dirty bit is the only mutable state, and executeBindings clears it
 * without touching any view.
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
 * Binds R.layout.item_tenement. It has no variables, so binding only finds the views.
 */
public class ItemTenementBindingImpl extends ItemTenementBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers run from 1 in table order because slot 0 is reserved for the root.
        sViewsWithIds.put(R.id.lay_tenement, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_tel, 4);
        sViewsWithIds.put(R.id.tv_begin_time, 5);
        sViewsWithIds.put(R.id.tv_end_time, 6);
        sViewsWithIds.put(R.id.tv_changeroom, 7);
        sViewsWithIds.put(R.id.lay_not_bind, 8);
        sViewsWithIds.put(R.id.lay_to_bind, 9);
        sViewsWithIds.put(R.id.lay_bind, 10);
        sViewsWithIds.put(R.id.tv_lock_status, 11);
        sViewsWithIds.put(R.id.tv_battery, 12);
        sViewsWithIds.put(R.id.tv_version, 13);
        sViewsWithIds.put(R.id.tv_saving_mode, 14);
        sViewsWithIds.put(R.id.tv_numer_hint, 15);
        sViewsWithIds.put(R.id.tv_send_num, 16);
        sViewsWithIds.put(R.id.lay_cardnum, 17);
        sViewsWithIds.put(R.id.tv_cardnum, 18);
        sViewsWithIds.put(R.id.tv_open, 19);
        sViewsWithIds.put(R.id.opening, 20);
        sViewsWithIds.put(R.id.iv_blue_open, 21);
        sViewsWithIds.put(R.id.tv_bind_share, 22);
        sViewsWithIds.put(R.id.tv_blue_share, 23);
        sViewsWithIds.put(R.id.lay_share_code, 24);
        sViewsWithIds.put(R.id.tv_share_code, 25);
        sViewsWithIds.put(R.id.lay_set_iccard, 26);
        sViewsWithIds.put(R.id.tv_set_iccard, 27);
        sViewsWithIds.put(R.id.lay_set_finger, 28);
        sViewsWithIds.put(R.id.tv_set_finger, 29);
    }
    // views
    private final LinearLayout mboundView0;

    public ItemTenementBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 30 equals the root slot plus 29 table entries; the highest index, 29 for tv_set_finger,
        // must stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ItemTenementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Traced: ivBlueOpen, the parent's first parameter, takes slot 21, the iv_blue_open entry;
        // layTenement, the eighth parameter, takes slot 1. Each cast must match the widget in the
        // layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (ImageView) bindings[21]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[28]
            , (LinearLayout) bindings[26]
            , (LinearLayout) bindings[24]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[9]
            , (ImageView) bindings[20]
            , (TextView) bindings[12]
            , (TextView) bindings[5]
            , (TextView) bindings[22]
            , (TextView) bindings[23]
            , (TextView) bindings[18]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[11]
            , (TextView) bindings[3]
            , (TextView) bindings[15]
            , (TextView) bindings[19]
            , (TextView) bindings[14]
            , (TextView) bindings[16]
            , (TextView) bindings[29]
            , (TextView) bindings[27]
            , (TextView) bindings[25]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[13]
            );
        // Slot 0 is the LinearLayout root, held here because no parent field covers it.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings write under, so the
            // 64-bit flag word is never read while another thread is writing it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Accepts any id and stores nothing, as the layout declares no variables.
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
