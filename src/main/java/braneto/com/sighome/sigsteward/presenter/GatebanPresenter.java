package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.ResetBlurtoothKeyRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.ResetedBluKeyNotifyRequest;

/**
 * Implemented by GatebanPresenterImpl, which reports results to the GatebanView
 * given to its constructor.
 */
public interface GatebanPresenter {
    void resetBluKeyAction(ResetBlurtoothKeyRequest bluKey);
    void resetedBluKeyNotifyAction(ResetedBluKeyNotifyRequest requestParam);
    void release();
}
