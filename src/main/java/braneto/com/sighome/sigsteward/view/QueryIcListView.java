package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.QueryIcListResult;

/**
 * Failure passes error text to showErr(),
 * and success passes a QueryIcListResult to queryIcList().
 */
public interface QueryIcListView {
    void showErr(String err);
    void queryIcList(QueryIcListResult queryIcListResult);
}
