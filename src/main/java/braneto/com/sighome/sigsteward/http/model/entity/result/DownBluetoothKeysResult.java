package braneto.com.sighome.sigsteward.http.model.entity.result;

import java.util.List;

import braneto.com.sighome.sigsteward.http.model.entity.BaseResult;

/**
 * Bluetooth keys of a lock (cmdid 5352), with the server time in seconds (timestamp).
 */
public class DownBluetoothKeysResult extends BaseResult {

    private String timestamp;
    private List<KeyListBean> key_list;

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public List<KeyListBean> getKey_list() {
        return key_list;
    }

    public void setKey_list(List<KeyListBean> key_list) {
        this.key_list = key_list;
    }

    /**
     * One lock's keys: the SDK's key list bean (keys and their validity) with the lock it belongs to.
     */
    public static class KeyListBean extends braneto.com.sighomesdk.entity.req.KeyListBean {

        private String deviceid;

        public String getDeviceid() {
            return deviceid;
        }

        public void setDeviceid(String deviceid) {
            this.deviceid = deviceid;
        }
    }
}
