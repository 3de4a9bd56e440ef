package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.HouseWarnRequest;

/**
 * Implemented by HouseWarnPresenterImpl, which reports results to the HouseWarnView
 * given to its constructor.
 */
public interface HouseWarnPresenter {
    void queryAlarmListAction(HouseWarnRequest houseWarnRequest);
    void release();
}
