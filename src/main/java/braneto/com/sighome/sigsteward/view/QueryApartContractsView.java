package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.QueryApartContractsResult;

/**
 * Failure passes error text to showErr(),
 * and success passes a QueryApartContractsResult to queryApartContractsAction().
 */
public interface QueryApartContractsView {
    void showErr(String err);
    void queryApartContractsAction(QueryApartContractsResult queryApartContractsResult);
}
