package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;

/**
 * Failure passes error text to showError(),
 * and success passes a SimpleResult to notifyOnceCode().
 */
public interface OnceCodeView {
    void showError(String err);
    void notifyOnceCode(SimpleResult simpleResult);
}
