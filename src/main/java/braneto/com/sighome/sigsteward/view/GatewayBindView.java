/*
 * Implementer gets an error string via showErr, or a SimpleResult via notifyGatewayBind.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;

public interface GatewayBindView {
    void showErr(String err);
    void notifyGatewayBind(SimpleResult simpleResult);
}
