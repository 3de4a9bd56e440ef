package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.SwitchWifiRequest;

/**
 * Implemented by SwitchWifiPresenterImpl, which reports results to the SwitchWifiView
 * given to its constructor.
 */
public interface SwitchWifiPresenter {
    void switchWifiAction(SwitchWifiRequest request);
    void release();
}
