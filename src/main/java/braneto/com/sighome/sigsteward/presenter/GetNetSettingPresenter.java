package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.GetNetSettingRequest;

/**
 * Implemented by GetNetSettingPresenterImpl, which reports results to the GetNetSettingView
 * given to its constructor.
 */
public interface GetNetSettingPresenter {
    void getNetSettingAction(GetNetSettingRequest param);
    void release();
}
