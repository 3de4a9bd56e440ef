package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.QueryApartTenementResult;

/**
 * Failure passes error text to showErr(),
 * and success passes a QueryApartTenementResult to queryTenement().
 */
public interface QueryApartTenementView {
    void showErr(String err);
    void queryTenement(QueryApartTenementResult queryApartTenementResult);
}
