/*
 * Implements the time-limit frame binding, which holds no variables. mapBindings fills sixteen
 * slots from the view tree. The constructor casts slots 1 to 15 into the base fields in
 * base-parameter order and keeps slot 0 as the root layout. A one-bit dirty mask is set by
 * invalidateAll and cleared by executeBindings, so no view is ever written during a rebind.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.tools.WholeEditText;

/**
 * Binds R.layout.frame_timelimit. It has no variables, so binding only finds the views.
 */
public class FrameTimelimitBindingImpl extends FrameTimelimitBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the table order from 1 to 15, and the constructor indexes the array by
        // these numbers.
        sViewsWithIds.put(R.id.wet_name, 1);
        sViewsWithIds.put(R.id.wet_user, 2);
        sViewsWithIds.put(R.id.btn_contracts, 3);
        sViewsWithIds.put(R.id.edit_phone, 4);
        sViewsWithIds.put(R.id.tv_phone, 5);
        sViewsWithIds.put(R.id.line2, 6);
        sViewsWithIds.put(R.id.wet_code, 7);
        sViewsWithIds.put(R.id.tv_timelimit, 8);
        sViewsWithIds.put(R.id.layout_begin, 9);
        sViewsWithIds.put(R.id.begin_time, 10);
        sViewsWithIds.put(R.id.begin_weekday, 11);
        sViewsWithIds.put(R.id.layout_end, 12);
        sViewsWithIds.put(R.id.end_time, 13);
        sViewsWithIds.put(R.id.end_weekday, 14);
        sViewsWithIds.put(R.id.btn_send, 15);
    }
    // views
    private final LinearLayout mboundView0;

    public FrameTimelimitBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 16 slots: the root plus fifteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FrameTimelimitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is by base parameter, not slot: beginTime takes slot 10, beginWeekday slot 11
        // and btnContracts slot 3. A local field count of 0 means no observed fields.
        super(bindingComponent, root, 0
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (Button) bindings[3]
            , (Button) bindings[15]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[12]
            , (View) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            , (WholeEditText) bindings[7]
            , (WholeEditText) bindings[1]
            , (WholeEditText) bindings[2]
            );
        // Slot 0 must be a LinearLayout root, or this cast throws.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Lets a later bind on this root return this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between invalidateAll and the following executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for every id without storing a value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change is accepted.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass only clears the mask.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
