package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.GetBluKeysRequest;

/**
 * Implemented by GateBanKeysPresenterImpl, which reports results to the GateBanKeysView
 * given to its constructor.
 */
public interface GateBanKeysPresenter {
    void getBluKeysAction(GetBluKeysRequest request);
    void release();
}
