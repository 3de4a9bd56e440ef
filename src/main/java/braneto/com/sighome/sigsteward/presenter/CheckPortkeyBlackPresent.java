package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.CheckPortkeyBlackRequest;

/**
 * Implemented by CheckPortkeyBlackPresentImpl, which reports results to the CheckPortkeyBlackView
 * given to its constructor.
 */
public interface CheckPortkeyBlackPresent {
    void checkPortkeyBlackAction(CheckPortkeyBlackRequest request);
}
