package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.NotifyCodeSuccessRequest;

/**
 * Implemented by NotifyCodeSuccessPresentImpl, which reports results to the NotifyCodeSuccessView
 * given to its constructor (none when built with the no-argument one).
 */
public interface NotifyCodeSuccessPresent {
    void notifyCodeSuccessAction(NotifyCodeSuccessRequest request);
    void release();
}
