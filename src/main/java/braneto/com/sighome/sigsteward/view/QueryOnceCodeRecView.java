package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.QueryOnceKeyRecResult;

/**
 * Failure passes error text to queryErr(),
 * and success passes a QueryOnceKeyRecResult to queryOnceCodeRecAction().
 */
public interface QueryOnceCodeRecView {
    void queryErr(String err);
    void queryOnceCodeRecAction(QueryOnceKeyRecResult queryOnceKeyRecResult);
}
