package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.QueryVillageListResult;

/**
 * Failure passes error text to showError(),
 * and success passes a QueryVillageListResult to queryVillage().
 */
public interface QueryVillageListView {
    void showError(String err);
    void queryVillage(QueryVillageListResult queryVillageListResult);
}
