/*
 * Holds a no-argument failed callback and a notifyBlekey callback that takes a
 * DownBluetoothKeysResult.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.DownBluetoothKeysResult;

public interface BluekeyFailed {
    void failed();
    void notifyBlekey(DownBluetoothKeysResult downBluetoothKeysResult);
}
