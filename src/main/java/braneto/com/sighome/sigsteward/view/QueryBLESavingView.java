package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.QueryBLESavingResult;

/**
 * Failure passes error text to showErrorMsg(),
 * and success passes a QueryBLESavingResult to notifyBLESavingREsult().
 */
public interface QueryBLESavingView {
    void showErrorMsg(String err);
    void notifyBLESavingREsult(QueryBLESavingResult queryBLESavingResult);
}
