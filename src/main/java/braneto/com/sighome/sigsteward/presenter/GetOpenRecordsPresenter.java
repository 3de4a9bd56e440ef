package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.GateOpenRecordsRequest;

/**
 * Implemented by GetOpenRecordsPresenterImpl, which reports results to the GetOpenRecordsView
 * given to its constructor.
 */
public interface GetOpenRecordsPresenter {
    void getOpenRecordsAction(GateOpenRecordsRequest requestParam);
    void release();
}
