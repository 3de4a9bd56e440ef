/*
 * Implements the router fragment binding, which holds no variables and observes nothing.
 * mapBindings fills ten slots from the view tree using the id table. The constructor casts slots 1
 * to 9 into the base-class fields and keeps slot 0 as the root layout. The dirty mask has one bit,
 * set by invalidateAll and cleared by executeBindings, so a rebind only marks the binding clean
 * and never touches a view.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;

import braneto.com.sighome.sigsteward.R;

/**
 * Binds R.layout.fragment_router. It has no variables, so binding only finds the views.
 */
public class FragmentRouterBindingImpl extends FragmentRouterBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a fixed slot that the private constructor reads by number, so
        // renumbering one entry means changing the matching cast as well.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_router_state, 1);
        sViewsWithIds.put(R.id.router_name, 2);
        sViewsWithIds.put(R.id.tv_speed, 3);
        sViewsWithIds.put(R.id.tv_speed_unit, 4);
        sViewsWithIds.put(R.id.iv_loding, 5);
        sViewsWithIds.put(R.id.btn_version, 6);
        sViewsWithIds.put(R.id.tv_bind, 7);
        sViewsWithIds.put(R.id.tv_has_no_device, 8);
        sViewsWithIds.put(R.id.list_view, 9);
    }
    // views
    private final LinearLayout mboundView0;

    public FragmentRouterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 slots: the root at 0 plus the nine ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentRouterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order; the first, slot
        // 6, is btn_version. A local field count of 0 means no observed fields.
        super(bindingComponent, root, 0
            , (Button) bindings[6]
            , (TextView) bindings[5]
            , (SwipeMenuListView) bindings[9]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Lets a later bind on this root find this instance instead of mapping the views again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, the mapping's null bit for a full refresh.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between an invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for every id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local fields registered, no change can arrive here that needs handling.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the mask is the whole rebind, since no view depends on any value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
