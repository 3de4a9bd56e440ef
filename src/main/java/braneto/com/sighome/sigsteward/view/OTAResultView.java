package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;

/**
 * Failure passes error text to showError(),
 * and success passes a SimpleResult to notifyOTAResult().
 */
public interface OTAResultView {
    void showError(String err);
    void notifyOTAResult(SimpleResult simpleResult);
}
