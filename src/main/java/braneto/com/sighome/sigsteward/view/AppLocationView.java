/*
 * Implementer gets an error string via showErr, or a SimpleResult via reportLocation.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;

public interface AppLocationView {
    void showErr(String err);
    void reportLocation(SimpleResult simpleResult);
}
