package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.GetUseridRequest;

/**
 * Implemented by GetUseridPresenterImpl, which reports results to the GetUseridView
 * given to its constructor.
 */
public interface GetUseridPresenter {
    void getUseridAction(GetUseridRequest requestParam);
    void release();
}
