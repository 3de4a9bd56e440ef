/*
 * Labels each picker row with the village's name. The list, row recycling and the highlighted
 * selection are handled by SingleTextAdapter, which calls getName once per bound row.
 */
package braneto.com.sighome.sigsteward.model.adapter;

import android.content.Context;

import java.util.List;

import braneto.com.sighome.sigsteward.http.model.entity.result.QueryVillageListResult;

/**
 * Villages in the VillagePopWindow picker.
 */
public class ChooseVillageAdapter extends SingleTextAdapter<QueryVillageListResult.VillageListBean> {

    public ChooseVillageAdapter(Context context, List<QueryVillageListResult.VillageListBean> list) {
        super(context, list);
    }

    @Override
    protected String getName(QueryVillageListResult.VillageListBean item) {
        return item.getVillageName();
    }
}
