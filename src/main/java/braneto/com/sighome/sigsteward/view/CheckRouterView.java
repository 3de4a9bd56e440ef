/*
 * Implementer gets an error string via showErr, or a CheckRouterResult via checkRouter.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.CheckRouterResult;

public interface CheckRouterView {
    void showErr(String err);
    void checkRouter(CheckRouterResult checkRouterResult);
}
