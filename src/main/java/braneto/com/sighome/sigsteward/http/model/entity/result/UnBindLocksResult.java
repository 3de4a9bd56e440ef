/*
 * Lists unbound locks as JsonDataBean entries, each with deviceID, deviceName, deviceIndex and
 * productID strings, returned as they were set.
 */
package braneto.com.sighome.sigsteward.http.model.entity.result;

import java.util.List;

import braneto.com.sighome.sigsteward.http.model.entity.BaseResult;

/**
 * Locks not yet bound to a room (SAM listUnboundDevice).
 */
public class UnBindLocksResult extends BaseResult {

    /**
     * Null until setJsonData runs; the getter returns this same list, so changes to it change the
     * result.
     */
    private List<JsonDataBean> jsonData;

    public List<JsonDataBean> getJsonData() {
        return jsonData;
    }

    public void setJsonData(List<JsonDataBean> jsonData) {
        this.jsonData = jsonData;
    }

    public static class JsonDataBean {

        private String deviceID;
        private String deviceName;
        /**
         * deviceIndex is a string; parse it before using it as a number, and expect null if it was
         * not set.
         */
        private String deviceIndex;
        private String productID;

        public String getDeviceID() {
            return deviceID;
        }

        public void setDeviceID(String deviceID) {
            this.deviceID = deviceID;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getDeviceIndex() {
            return deviceIndex;
        }

        public void setDeviceIndex(String deviceIndex) {
            this.deviceIndex = deviceIndex;
        }

        public String getProductID() {
            return productID;
        }

        public void setProductID(String productID) {
            this.productID = productID;
        }
    }
}
