package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;

/**
 * Failure passes error text to showErrorMsg(),
 * and success passes a SimpleResult to notifyUpLoadBLESaving().
 */
public interface UpLoadBLESavingView {
    void showErrorMsg(String err);
    void notifyUpLoadBLESaving(SimpleResult simpleResult);
}
