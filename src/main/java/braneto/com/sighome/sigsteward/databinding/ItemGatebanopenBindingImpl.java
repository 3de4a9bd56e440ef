/*
 * Builds the concrete binding for item_gatebanopen: the static table maps seven view ids to slots
 * 1 through 7, the public constructor collects the views into an eight-slot array with
 * mapBindings, and the private constructor hands each slot to the parent's matching field. A
 * single dirty-flag word, guarded by synchronized(this), records whether a rebind is pending;
 * invalidateAll sets it and executeBindings clears it. setVariable routes the two variable ids to
 * setIsFirst and setIsLast.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import braneto.com.sighome.sigsteward.R;

public class ItemGatebanopenBindingImpl extends ItemGatebanopenBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_item, 1);
        sViewsWithIds.put(R.id.tv_username, 2);
        sViewsWithIds.put(R.id.tv_status, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(R.id.lay_group, 5);
        sViewsWithIds.put(R.id.tv_day_time, 6);
        sViewsWithIds.put(R.id.tv_weekday, 7);
    }

    public ItemGatebanopenBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 is the root plus the seven ids above, enough for the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemGatebanopenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 means no observable fields are tracked, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (RelativeLayout) bindings[5]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            );
        // Clears the root's layout tag; setRootTag then stores this binding on root so it can be
        // found from the view.
        this.layChild.setTag(null);
        setRootTag(root);
        // The field initializer already set every dirty bit after super returned; this call
        // replaces them with 0x4 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // runs.
                mDirtyFlags = 0x4L;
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
        // Starts true and turns false only when the id matches neither variable, telling the
        // caller whether this binding used it.
        boolean variableSet = true;
        // 2: isLast, 1: isFirst
        if (2 == variableId) {
            // The cast unboxes, so a null variable throws NullPointerException and a non-Boolean
            // throws ClassCastException.
            setIsLast((boolean) variable);
        }
        else if (1 == variableId) {
            setIsFirst((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsLast(boolean IsLast) {
        // Stores the flag only; no dirty bit is set and no rebind is requested.
        this.mIsLast = IsLast;
    }
    @Override
    public void setIsFirst(boolean IsFirst) {
        this.mIsFirst = IsFirst;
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
    private long mDirtyFlags = 0xffffffffffffffffL;
}
