/*
 * Carries a change to an existing Bluetooth key of a lock: a session id, a device id and a
 * modifying block that holds the key id, phone, name and a begin/end time window. The session id
 * comes from the cloud session when the object is created. Setters fill the rest, and the nested
 * beans mirror the sample JSON in the class comment.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

public class ModifyLockBleKeyRequest extends BaseRequest{
    /**
     * sessionid : wr65y64644
     * deviceid : xxxxx
     * modifying : {"ble_key_id":"321df56er45gr6tg","phone":"...","name":"ddsdf","valid_time":{"begin_time":"20161228120000","end_time":"20180703120000"}}
     */

    private String sessionid= BaseApplication.getInstance().getCloudSessionId();
    private String deviceid;
    private ModifyingBean modifying;

    /**
     * Overrides the base hook with command id 3018; none of the fields names an operation, so this
     * id is what marks the request as a key modification.
     */
    @Override
    public void initCMDid() {setCmdid("3018");}

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setModifying(ModifyingBean modifying) {
        this.modifying = modifying;
    }

    public String getSessionid() {
        return sessionid;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public ModifyingBean getModifying() {
        return modifying;
    }

    /**
     * Picks the key by ble_key_id and holds the new phone, name and validity for it; any field
     * left unset stays null.
     */
    public static class ModifyingBean {
        /**
         * ble_key_id : 321df56er45gr6tg
         * phone : phone number
         * name : ddsdf
         * valid_time : {"begin_time":"20161228120000","end_time":"20180703120000"}
         */

        private String ble_key_id;
        private String phone;
        private String name;
        private ValidTimeBean valid_time;

        public void setBle_key_id(String ble_key_id) {
            this.ble_key_id = ble_key_id;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValid_time(ValidTimeBean valid_time) {
            this.valid_time = valid_time;
        }

        public String getBle_key_id() {
            return ble_key_id;
        }

        public String getPhone() {
            return phone;
        }

        public String getName() {
            return name;
        }

        public ValidTimeBean getValid_time() {
            return valid_time;
        }

        /**
         * Both ends are plain strings like the fourteen-digit samples; no parsing or order check
         * happens here, so the caller must supply a consistent window.
         */
        public static class ValidTimeBean {
            /**
             * begin_time : 20161228120000
             * end_time : 20180703120000
             */

            private String begin_time;
            private String end_time;

            public void setBegin_time(String begin_time) {
                this.begin_time = begin_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public String getBegin_time() {
                return begin_time;
            }

            public String getEnd_time() {
                return end_time;
            }
        }
    }
}
