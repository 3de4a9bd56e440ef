package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.QueryBuildFloorResult;

/**
 * Failure passes error text to showErr(),
 * and success passes a QueryBuildFloorResult to querySuccess().
 */
public interface QueryBuildFloorView {
    void showErr(String err);
    void querySuccess(QueryBuildFloorResult queryBuildFloorResult);
}
