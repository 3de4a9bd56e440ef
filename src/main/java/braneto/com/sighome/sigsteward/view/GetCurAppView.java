/*
 * Implementer gets an error string via showErr, or a CurAppResult via getCurApp.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.CurAppResult;

public interface GetCurAppView {
    void showErr(String err);
    void getCurApp(CurAppResult curAppResult);
}
