package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.UserDeleteRequest;

/**
 * Implemented by UserDeletePresenterImpl, which reports results to the UserDeleteView
 * given to its constructor.
 */
public interface UserDeletePresenter {
    void userDeleteAction(UserDeleteRequest request);
}
