/*
 * Carries a share of a lock's Bluetooth key to another person, with command id 3012. It holds the
 * cloud session id read at construction, the deviceid and a send_setting block for the receiver's
 * name, phone and validity window. Callers build the nested beans and attach them through setters.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

public class ShareLockBleKeyRequest extends BaseRequest{
    /**
     * sessionid : 3460905824829
     * deviceid : sdsd4343
     * send_setting : {"name":"...","valid_time":{"begin_time":"20161228120000","end_time":"20180703120000"},"phone":"..."}
     */

    private String sessionid= BaseApplication.getInstance().getCloudSessionId();
    private String deviceid;
    /**
     * Null until setSend_setting is called; without it the request names no receiver.
     */
    private SendSettingBean send_setting;

    /**
     * Overrides the base hook with command id 3012; the fields themselves name no operation.
     */
    @Override
    public void initCMDid() {setCmdid("3012");}

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setSend_setting(SendSettingBean send_setting) {
        this.send_setting = send_setting;
    }

    public String getSessionid() {
        return sessionid;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public SendSettingBean getSend_setting() {
        return send_setting;
    }

    /**
     * Receiver details for the share; name, phone and valid_time all start null and are not
     * checked here.
     */
    public static class SendSettingBean {
        /**
         * name : receiver name
         * valid_time : {"begin_time":"20161228120000","end_time":"20180703120000"}
         * phone : receiver phone number
         */

        private String name;
        private ValidTimeBean valid_time;
        private String phone;

        public void setName(String name) {
            this.name = name;
        }

        public void setValid_time(ValidTimeBean valid_time) {
            this.valid_time = valid_time;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getName() {
            return name;
        }

        public ValidTimeBean getValid_time() {
            return valid_time;
        }

        public String getPhone() {
            return phone;
        }

        /**
         * Begin and end are plain strings as in the sample; no format or order check is done, so
         * the caller supplies a consistent window.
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
