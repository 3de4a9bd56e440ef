package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.DownBluetoothKeysRequest;

/**
 * Implemented by DownBlueKeyPresenterImpl, which reports results to the BluekeyFailed
 * given to its constructor (none when built with the no-argument one).
 */
public interface DownBlueKeyPresenter {
    void downBluetoothKeysAction(DownBluetoothKeysRequest request);
    void release();
}
