/*
 * Extends BaseResult with a device index, a product id and a phone string, plus a nested
 * InitDataBean holding two key strings. Every field is stored as given without validation, and
 * init_data stays null until it is set.
 */
package braneto.com.sighome.sigsteward.http.model.entity.result;

import java.io.Serializable;

import braneto.com.sighome.sigsteward.http.model.entity.BaseResult;

public class DeviceInitResult extends BaseResult {

    private String dev_index;
    private String productid;
    private String phone;
    private InitDataBean init_data;

    public void setInit_data(InitDataBean init_data) {
        this.init_data = init_data;
    }

    public InitDataBean getInit_data() {
        return init_data;
    }


    public String getDev_index() {
        return dev_index;
    }

    public void setDev_index(String dev_index) {
        this.dev_index = dev_index;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Implements Serializable, so it can be written with Java serialization; both of its fields
     * are Strings, which are serializable too.
     */
    public static class InitDataBean implements Serializable {

        /**
         * The setters and getters store and return these key strings exactly as given, without
         * trimming or checking.
         */
        private String ble_key;
        private String aes_key;

        public void setBle_key(String ble_key) {
            this.ble_key = ble_key;
        }

        public void setAes_key(String aes_key) {
            this.aes_key = aes_key;
        }

        public String getBle_key() {
            return ble_key;
        }

        public String getAes_key() {
            return aes_key;
        }
    }
}
