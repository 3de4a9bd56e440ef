package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.AppVersionRequest;

/**
 * Implemented by AppVersionPresenterImpl, which reports results to the AppVersionView
 * given to its constructor.
 */
public interface AppVersionPresenter {
    void checkAppVersionAction(AppVersionRequest request);
}
