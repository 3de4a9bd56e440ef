package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.GetHardwareVersionRequest;

/**
 * Implemented by GetHardwareVersionPresenterImpl, which reports results to the GetHardwareVersionView
 * given to its constructor.
 */
public interface GetHardwareVersionPresenter {
    void getVersionAction(GetHardwareVersionRequest requestParam);
    void release();
}
