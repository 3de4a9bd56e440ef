package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.SetWifiRequest;

/**
 * Implemented by SetWifiPresenterImpl, which reports results to the SetWifiView
 * given to its constructor.
 */
public interface SetWifiPresenter {
    void setWifiAction(SetWifiRequest request);
    void release();
}
