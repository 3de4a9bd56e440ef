/*
 * Builds the body that adds a code on a networked lock. The base constructor fills the shared
 * fields and the command id, and the session id comes from the field initialiser. The code itself,
 * its owner and its validity travel only inside the nested send_setting object, which the caller
 * builds and attaches with setSend_setting.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

/**
 * Adds a code on a networked lock through the server. Command id "3015".
 */
public class AddNetLockCodeKeyRequest extends BaseRequest {

    /**
     * Initialised after BaseRequest's constructor has run, so it holds whatever cloud session id
     * exists when the object is created; null is omitted from the JSON.
     */
    private String sessionid = BaseApplication.getInstance().getCloudSessionId();
    private String deviceid;
    /**
     * Stays null until setSend_setting is called, and Gson then drops the whole key, so a body
     * without it carries no code at all.
     */
    private SendSettingBean send_setting;

    /**
     * Runs during the base constructor, when deviceid and send_setting are still unset, so it must
     * only set the command id.
     */
    @Override
    public void initCMDid() {
        setCmdid("3015");
    }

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

    public SendSettingBean getSend_setting() {
        return send_setting;
    }

    public void setSend_setting(SendSettingBean send_setting) {
        this.send_setting = send_setting;
    }

    /**
     * The nested "send_setting" object: who the code is for, the code and its validity.
     */
    public static class SendSettingBean {
        /**
         * Every field here is a String that defaults to null; each one left unset is omitted, so
         * only the values the caller sets reach the server.
         */
        private String phone;
        private String name;
        private String userid;
        private String digital_code;
        private String single_use;
        private String code_type;
        /**
         * A type of its own, distinct from AddCodeKeyRequest.ValidTimeBean despite the same two
         * fields, so an instance of one cannot be handed to the other's setter.
         */
        private ValidTimeBean valid_time;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getDigital_code() {
            return digital_code;
        }

        public void setDigital_code(String digital_code) {
            this.digital_code = digital_code;
        }

        public String getSingle_use() {
            return single_use;
        }

        public void setSingle_use(String single_use) {
            this.single_use = single_use;
        }

        public String getCode_type() {
            return code_type;
        }

        public void setCode_type(String code_type) {
            this.code_type = code_type;
        }

        public ValidTimeBean getValid_time() {
            return valid_time;
        }

        public void setValid_time(ValidTimeBean valid_time) {
            this.valid_time = valid_time;
        }

        /**
         * Validity window, sent exactly as given (the screens send epoch seconds as decimal text).
         */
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
    }
}
