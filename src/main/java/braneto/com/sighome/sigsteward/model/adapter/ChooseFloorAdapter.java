/*
 * Labels each picker row with the floor's name. The list, row recycling and the highlighted
 * selection are handled by SingleTextAdapter, which calls getName once per bound row.
 */
package braneto.com.sighome.sigsteward.model.adapter;

import android.content.Context;

import java.util.List;

import braneto.com.sighome.sigsteward.http.model.entity.result.QueryBuildFloorResult;

/**
 * Floors in the FloorPopWindow picker.
 */
public class ChooseFloorAdapter extends SingleTextAdapter<QueryBuildFloorResult.DataBean.FloorListBean> {

    public ChooseFloorAdapter(Context context, List<QueryBuildFloorResult.DataBean.FloorListBean> list) {
        super(context, list);
    }

    @Override
    protected String getName(QueryBuildFloorResult.DataBean.FloorListBean item) {
        return item.getFloorName();
    }
}
