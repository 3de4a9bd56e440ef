package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.GetWifiRequest;

/**
 * Implemented by GetWifiPresenterImpl, which reports results to the GetWifiView
 * given to its constructor.
 */
public interface GetWifiPresenter {
    void getWifiAction(GetWifiRequest request);
    void release();
}
