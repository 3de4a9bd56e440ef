/*
 * Binds R.layout.activity_changeroom: several RelativeLayout rows, each holding TextViews and an
 * ImageView, separated by plain Views, then a LinearLayout with a GridView, all under an included
 * toolbar. The static tables give each of the 22 id-bearing views and the toolbar include a slot
 * from 1 to 23, with the root RelativeLayout at slot 0. The private constructor casts all 24 slots
 * into the superclass fields in one call. After that the only live data is the title: setTitle and
 * invalidateAll mark bits in mDirtyFlags and request a rebind, and executeBindings copies the
 * title into the toolbar and runs the toolbar's own bindings.
 */
package braneto.com.sighome.sigsteward.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import braneto.com.sighome.sigsteward.R;

/**
 * Binds R.layout.activity_changeroom.
 */
public class ActivityChangeroomBindingImpl extends ActivityChangeroomBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the 24 slots. Only the root (index 0) has an include, which places
        // layout_toolbar in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lay_village, 2);
        sViewsWithIds.put(R.id.tv_tittle, 3);
        sViewsWithIds.put(R.id.tv_village_value, 4);
        sViewsWithIds.put(R.id.iv_village_allow, 5);
        sViewsWithIds.put(R.id.view_line, 6);
        sViewsWithIds.put(R.id.lay_build, 7);
        sViewsWithIds.put(R.id.tv_build_tittle, 8);
        sViewsWithIds.put(R.id.tv_build_value, 9);
        sViewsWithIds.put(R.id.iv_build_allow, 10);
        sViewsWithIds.put(R.id.view_line_two, 11);
        sViewsWithIds.put(R.id.lay_floor, 12);
        sViewsWithIds.put(R.id.tv_floor_tittle, 13);
        sViewsWithIds.put(R.id.tv_floor_value, 14);
        sViewsWithIds.put(R.id.iv_floor_allow, 15);
        sViewsWithIds.put(R.id.view_line_three, 16);
        sViewsWithIds.put(R.id.lay_room, 17);
        sViewsWithIds.put(R.id.tv_room_tittle, 18);
        sViewsWithIds.put(R.id.tv_room_value, 19);
        sViewsWithIds.put(R.id.iv_room_allow, 20);
        sViewsWithIds.put(R.id.view_line_four, 21);
        sViewsWithIds.put(R.id.lay_person, 22);
        // Slot 23 is the highest, matching the count of 24 passed to mapBindings. A new id needs a
        // new slot and a larger count in both places.
        sViewsWithIds.put(R.id.gv_person, 23);
    }

    public ActivityChangeroomBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityChangeroomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are listed in superclass parameter order, not slot order. Slot 0, the root
        // RelativeLayout, appears twelfth, and the four plain View slots come as 6, 21, 16, 11.
        super(bindingComponent, root, 1
            , (GridView) bindings[23]
            , (ImageView) bindings[10]
            , (ImageView) bindings[15]
            , (ImageView) bindings[20]
            , (ImageView) bindings[5]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[12]
            , (LinearLayout) bindings[22]
            , (RelativeLayout) bindings[17]
            , (LayoutToolbarBinding) bindings[1]
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (View) bindings[6]
            , (View) bindings[21]
            , (View) bindings[16]
            , (View) bindings[11]
            );
        // The root was handed to the superclass, so its tag is cleared through the inherited
        // layout field before setRootTag tags the root with this binding.
        this.layout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone marks a full rebind. The toolbar is invalidated too, so its own views
                // refresh in the same pass.
                mDirtyFlags = 0x4L;
        }
        layToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending toolbar rebind counts as pending here, because executeBindings runs it.
        if (layToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 4, the id setTitle announces, is accepted. Other ids return false so callers can
        // tell the variable was not taken.
        if (4 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // OR-ing keeps any 0x4 or 0x1 bit that is already pending.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding keeps the toolbar observing the same owner as this binding.
        layToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayToolbar(LayoutToolbarBinding LayToolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x1 records a toolbar change with field id 0. Returning true tells
                        // ViewDataBinding that a rebind is needed.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;

        // With only 0x1 set, 0x1 & 0x6 is 0. The toolbar's title is then not rewritten, but its
        // bindings below still run.
        if ((dirtyFlags & 0x6L) != 0) {
            this.layToolbar.setTitle(title);
        }
        executeBindingsOn(layToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layToolbar
        flag 1 (0x2L): title
        flag 2 (0x4L): null
    flag mapping end*/
}
