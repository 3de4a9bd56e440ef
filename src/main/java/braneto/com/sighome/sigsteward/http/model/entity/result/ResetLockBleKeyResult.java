/*
 * Carries ble_key_id and ble_key as top-level strings rather than inside a nested bean as in
 * ResetBluKeyResult, so both are read straight from the result.
 */
package braneto.com.sighome.sigsteward.http.model.entity.result;

import braneto.com.sighome.sigsteward.http.model.entity.BaseResult;

/**
 * Reset Bluetooth key of a network lock (cmdid 3013).
 */
public class ResetLockBleKeyResult extends BaseResult {

    private String ble_key_id;
    private String ble_key;

    public String getBle_key_id() {
        return ble_key_id;
    }

    public void setBle_key_id(String ble_key_id) {
        this.ble_key_id = ble_key_id;
    }

    public String getBle_key() {
        return ble_key;
    }

    public void setBle_key(String ble_key) {
        this.ble_key = ble_key;
    }
}
