package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.RestartRouterResult;

/**
 * Failure passes error text to showErr(),
 * and success passes a RestartRouterResult to restartRouter().
 */
public interface RestartRouterView {
    void showErr(String err);
    void restartRouter(RestartRouterResult restartRouterResult);
}
