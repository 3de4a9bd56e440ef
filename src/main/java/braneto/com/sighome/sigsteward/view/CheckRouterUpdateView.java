/*
 * Implementer gets an error string via showErr, or a CheckRouterUpdateResult via
 * checkRouterUpdate.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.CheckRouterUpdateResult;

public interface CheckRouterUpdateView {
    void showErr(String err);
    void checkRouterUpdate(CheckRouterUpdateResult checkRouterUpdateResult);
}
