/*
 * Implements the once-key frame binding, which holds no variables. mapBindings fills twelve slots
 * from the view tree using the id table. The constructor casts slots 1 to 11 into the eleven base
 * fields and keeps slot 0 as the root layout. The one-bit dirty mask is set by invalidateAll and
 * cleared by executeBindings, so rebinding updates no views.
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
 * Binds R.layout.frame_once_key. It has no variables, so binding only finds the views.
 */
public class FrameOnceKeyBindingImpl extends FrameOnceKeyBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 11 follow the table order; the constructor reads them by these numbers, so
        // the two must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wet_name, 1);
        sViewsWithIds.put(R.id.wet_user, 2);
        sViewsWithIds.put(R.id.btn_contacts, 3);
        sViewsWithIds.put(R.id.edit_phone, 4);
        sViewsWithIds.put(R.id.tv_phone, 5);
        sViewsWithIds.put(R.id.line2, 6);
        sViewsWithIds.put(R.id.wet_code, 7);
        sViewsWithIds.put(R.id.lay_choose_begin, 8);
        sViewsWithIds.put(R.id.time_begin, 9);
        sViewsWithIds.put(R.id.week_begin, 10);
        sViewsWithIds.put(R.id.btn_send, 11);
    }
    // views
    private final LinearLayout mboundView0;

    public FrameOnceKeyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 12 slots: the root plus the eleven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FrameOnceKeyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base parameter order; for example, btnContacts takes slot 3 and btnSend
        // takes slot 11. A local field count of 0 means nothing is observed.
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (Button) bindings[11]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[8]
            , (View) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[5]
            , (TextView) bindings[10]
            , (WholeEditText) bindings[7]
            , (WholeEditText) bindings[1]
            , (WholeEditText) bindings[2]
            );
        // Slot 0 is the root, which must be a LinearLayout or this cast throws.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so a later bind reuses it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit in the mask.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Reports every id as set and keeps nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no local field exists to change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the mask is all the pass does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
