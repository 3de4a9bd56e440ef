/*
 * Implementer gets an error string via showErrMsg, or a GetUseridResult via useridResult.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.GetUseridResult;

public interface GetUseridView {
    void showErrMsg(String err);
    void useridResult(GetUseridResult getUseridResult);
}
