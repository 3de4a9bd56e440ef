package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.QueryRouterDeviceResult;

/**
 * Failure passes error text to queryDeviceErr(),
 * and success passes a QueryRouterDeviceResult to queryRouterDeviceAction().
 */
public interface QueryRouterDeviceView {
    void queryDeviceErr(String err);
    void queryRouterDeviceAction(QueryRouterDeviceResult queryRouterDeviceResult);
}
