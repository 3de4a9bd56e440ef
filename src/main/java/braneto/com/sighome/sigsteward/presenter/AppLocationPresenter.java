package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.AppLocationRequest;

/**
 * Implemented by AppLocationPresenterImpl, which reports results to the AppLocationView
 * given to its constructor.
 */
public interface AppLocationPresenter {
    void reportLocationAction(AppLocationRequest request);
    void release();
}
