/*
 * Two callbacks for the implementer: an error message string, or an AddCodeKeyResult.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.AddCodeKeyResult;

public interface AddCodeKeyView {
    void showErrorMsg(String err);
    void notifyAddCodeKey(AddCodeKeyResult addCodeKeyResult);
}
