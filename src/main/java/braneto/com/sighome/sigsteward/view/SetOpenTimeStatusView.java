package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;

/**
 * Failure passes error text to showErrorMsg(),
 * and success passes a SimpleResult to notifySetOpenTimeStatus().
 */
public interface SetOpenTimeStatusView {
    void showErrorMsg(String err);
    void notifySetOpenTimeStatus(SimpleResult simpleResult);
}
