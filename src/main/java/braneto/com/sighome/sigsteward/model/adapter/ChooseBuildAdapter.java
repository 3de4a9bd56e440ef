/*
 * Labels each picker row with the building's name. List storage, row recycling and the blue
 * highlight of the selected row all come from SingleTextAdapter.
 */
package braneto.com.sighome.sigsteward.model.adapter;

import android.content.Context;

import java.util.List;

import braneto.com.sighome.sigsteward.http.model.entity.result.QueryBuildFloorResult;

/**
 * Buildings in the BuildPopWindow picker.
 */
public class ChooseBuildAdapter extends SingleTextAdapter<QueryBuildFloorResult.DataBean> {

    public ChooseBuildAdapter(Context context, List<QueryBuildFloorResult.DataBean> list) {
        super(context, list);
    }

    @Override
    protected String getName(QueryBuildFloorResult.DataBean item) {
        return item.getBuildName();
    }
}
