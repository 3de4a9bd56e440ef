/*
 * Implementer gets an error string via setErr, or a SimpleResult via checkNetwork.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;

public interface CheckNetworkView {
    void setErr(String err);
    void checkNetwork(SimpleResult simpleResult);
}
