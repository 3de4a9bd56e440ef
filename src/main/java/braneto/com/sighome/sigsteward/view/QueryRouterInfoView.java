package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.QueryRouterInfoResult;

/**
 * Failure passes error text to showErr(),
 * and success passes a QueryRouterInfoResult to queryRouterInfo().
 */
public interface QueryRouterInfoView {
    void showErr(String err);
    void queryRouterInfo(QueryRouterInfoResult queryRouterInfoResult);
}
