package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.QueryRenterListResult;

/**
 * Failure passes error text to showErr(),
 * and success passes a QueryRenterListResult to queryRenterList().
 */
public interface QueryRenterListView {
    void showErr(String err);
    void queryRenterList(QueryRenterListResult queryRenterListResult);
}
