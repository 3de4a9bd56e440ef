/*
 * Holds the data for changing one fingerprint setting remotely: a session id, a device id and a
 * nested fingerprint setting. Its fields mirror the sample JSON in the class comment. The session
 * id comes from the cloud session through a field initializer, so it is fixed at construction
 * unless setSessionid replaces it. Callers set deviceid and fp_setting, and FpSettingBean holds
 * its own ValidTimeBean for the time window.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

public class RemoteModifyFingerRequest extends BaseRequest {
    /**
     * sessionid : 675646rh88g73y4rr4jf4
     * deviceid : deviceid
     * fp_setting : {"fingerid":"1","name":"good","finger_name":"index","notify_phone":"...","valid_time":{"begin_time":"20161230120000","end_time":"20161231120000"}}
     */

    private String sessionid= BaseApplication.getInstance().getCloudSessionId();
    private String deviceid;
    /**
     * Null until setFp_setting is called; no default setting is created here.
     */
    private FpSettingBean fp_setting;

    /**
     * Sets command id 3032. ModifyFingerRequest has the same structure and uses 5476, so the
     * command id is the only difference between the two.
     */
    @Override
    public void initCMDid() {setCmdid("3032");}

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public FpSettingBean getFp_setting() {
        return fp_setting;
    }

    public void setFp_setting(FpSettingBean fp_setting) {
        this.fp_setting = fp_setting;
    }

    /**
     * One fingerprint's settings, keyed by fingerid. All five fields start null and carry no
     * validation, so callers decide which of them to fill.
     */
    public static class FpSettingBean {
        /**
         * fingerid : 1
         * name : good
         * finger_name : index
         * notify_phone : phone number to notify
         * valid_time : {"begin_time":"20161230120000","end_time":"20161231120000"}
         */

        private String fingerid;
        private String name;
        private String finger_name;
        private String notify_phone;
        private ValidTimeBean valid_time;

        public String getFingerid() {
            return fingerid;
        }

        public void setFingerid(String fingerid) {
            this.fingerid = fingerid;
        }

        public String getName() {
            return name;
        }

        public void setName(String usernane) {
            this.name = usernane;
        }

        public String getFinger_name() {
            return finger_name;
        }

        public void setFinger_name(String finger_name) {
            this.finger_name = finger_name;
        }

        public String getNotify_phone() {
            return notify_phone;
        }

        public void setNotify_phone(String notify_phone) {
            this.notify_phone = notify_phone;
        }

        public ValidTimeBean getValid_time() {
            return valid_time;
        }

        public void setValid_time(ValidTimeBean valid_time) {
            this.valid_time = valid_time;
        }

        /**
         * The window ends are plain strings; nothing here compares them or checks their format.
         */
        public static class ValidTimeBean {
            /**
             * begin_time : 20161230120000
             * end_time : 20161231120000
             */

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
    }
}
