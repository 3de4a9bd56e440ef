package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.AdminShareBluetoothKeyRequest;

/**
 * Implemented by ShareGateBanKeyPresenterImpl, which reports results to the ShareGateBanKeyView
 * given to its constructor.
 */
public interface ShareGateBanKeyPresenter {
    void shareBlueKeysAction(AdminShareBluetoothKeyRequest request);
    void release();
}
