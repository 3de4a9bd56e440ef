/*
 * Stand-in for the lock vendor's SDK (braneto.com.sighomesdk): a Bluetooth key as the server hands
 * it out (the app's DownBluetoothKeysResult.KeyListBean is meant to extend it), passed to
 * openDeviceWithDict and setOpenTimeAction. Written from the app's calls.
 */
package braneto.com.sighomesdk.entity.req;

public class KeyListBean {

    private KeysBean keys;

    public KeysBean getKeys() {
        return keys;
    }

    public void setKeys(KeysBean keys) {
        this.keys = keys;
    }

    public static class KeysBean {
        private String ble_key_id;
        private String ble_key;
        private String aes_key;
        private ValidTimeBean valid_time;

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

        public String getAes_key() {
            return aes_key;
        }

        public void setAes_key(String aes_key) {
            this.aes_key = aes_key;
        }

        public ValidTimeBean getValid_time() {
            return valid_time;
        }

        public void setValid_time(ValidTimeBean valid_time) {
            this.valid_time = valid_time;
        }
    }

    /** Validity in seconds as decimal text; "0" and "0" mean permanent. */
    public static class ValidTimeBean {
        private String begin_time;
        private String end_time;

        public String getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }
    }

    /** A key MAC the lock was told to refuse (the app keeps these in BaseApplication.mSetBlackMap). */
    public static class SetListBean {
        private String key_mac;

        public String getKey_mac() {
            return key_mac;
        }

        public void setKey_mac(String key_mac) {
            this.key_mac = key_mac;
        }
    }
}
