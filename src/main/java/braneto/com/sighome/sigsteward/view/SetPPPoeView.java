package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;

/**
 * Failure passes error text to setErr(),
 * and success passes a SimpleResult to setPPPoe().
 */
public interface SetPPPoeView {
    void setErr(String err);
    void setPPPoe(SimpleResult simpleResult);
}
