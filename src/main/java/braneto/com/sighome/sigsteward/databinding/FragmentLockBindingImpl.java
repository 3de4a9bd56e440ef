/*
 * Concrete binding for the fragment_lock layout that only locates views. It maps the inflated tree
 * into an array once, stores the four found views in the parent's fields and keeps the root
 * RelativeLayout privately. It has no observed fields and executeBindings evaluates nothing, so a
 * rebind only clears the dirty bit. The constructor still calls invalidateAll, which keeps
 * hasPendingBindings true until the first executeBindings runs.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.widget.ImageCircleView;

public class FragmentLockBindingImpl extends FragmentLockBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so the mapping needs only the id table.
        sIncludes = null;
        // Slot 0 is the root, and the ids fill slots 1 to 4; for example R.id.iv_nb_remote goes to
        // slot 4 and becomes ivNbRemote.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_tenement, 1);
        sViewsWithIds.put(R.id.iv_lock_mode, 2);
        sViewsWithIds.put(R.id.lay_nb_remote, 3);
        sViewsWithIds.put(R.id.iv_nb_remote, 4);
    }
    // views
    private final RelativeLayout rootLayout;

    public FragmentLockBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentLockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing in this layout is observed.
        super(bindingComponent, root, 0
            , (ImageCircleView) bindings[2]
            , (ImageView) bindings[4]
            , (RelativeLayout) bindings[3]
            , (ListView) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag used while mapping before setRootTag links this binding to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; once set, hasPendingBindings reports true until the next
                // pass.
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
            // There are no expressions to evaluate, so the pass only clears the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
