package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.RouterStateResult;

/**
 * Failure passes error text to routerErr(),
 * and success passes a RouterStateResult to routerState().
 */
public interface RouterStateView {
    void routerErr(String err);
    void routerState(RouterStateResult routerStateResult);
}
