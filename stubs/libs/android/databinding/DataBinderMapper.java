// Stand-in for android.databinding.DataBinderMapper of the data binding runtime
// (com.android.databinding:library 3.x, not served), written from the app's generated mapper.
package android.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Turns a layout id and its root view(s) into a binding. Each module's generated mapper extends
 * this; the app's android.databinding.DataBinderMapperImpl merges them.
 */
public abstract class DataBinderMapper {

    /**
     * The binding for a layout with a single root view, or null if the layout is not this mapper's.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    /**
     * The binding for a layout with several root views (a merge), or null.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View[] view, int layoutId);

    /**
     * The layout id for a root tag such as "layout/activity_login_0", or 0 if unknown.
     */
    public abstract int getLayoutId(String tag);

    /**
     * The name of a BR id, or null if unknown.
     */
    public abstract String convertBrIdToString(int id);

    /**
     * The mappers of the modules this one depends on.
     */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
