/*
 * Builds the body of the user-id request: the lock's device id plus a nested setting naming the
 * person by phone, whether this is a share, and a validity window. The caller fills
 * SendSettingBean and its ValidTimeBean, then attaches it with setSend_setting; initCMDid supplies
 * the command id.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

/**
 * Asks the server for a user id on a lock for the person in send_setting. Command id "5470".
 */
public class GetUseridRequest extends BaseRequest {

    /**
     * Taken from the cloud session when the request is built, not when it is sent.
     */
    private String sessionid = BaseApplication.getInstance().getCloudSessionId();
    private String deviceid;
    /**
     * Null until setSend_setting is called; held by reference, so later edits to the nested object
     * are sent too.
     */
    private SendSettingBean send_setting;

    @Override
    public void initCMDid() {
        setCmdid("5470");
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
     * The nested "send_setting" object: the person, whether it is a share ("0": not), and the validity.
     */
    public static class SendSettingBean {
        /**
         * The phone identifies the person the server assigns the user id for.
         */
        private String phone;
        /**
         * Held as text, so "0" is passed as a string; values are not checked here.
         */
        private String share;
        /**
         * A nested type of its own, separate from the ValidTimeBean of the other requests.
         */
        private ValidTimeBean valid_time;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getShare() {
            return share;
        }

        public void setShare(String share) {
            this.share = share;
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
            /**
             * The two times are not compared here; an inverted window reaches the server as it is.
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
