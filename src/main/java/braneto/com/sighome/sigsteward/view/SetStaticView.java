package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;

/**
 * Failure passes error text to setErr(),
 * and success passes a SimpleResult to setStatic().
 */
public interface SetStaticView {
    void setErr(String err);
    void setStatic(SimpleResult simpleResult);
}
