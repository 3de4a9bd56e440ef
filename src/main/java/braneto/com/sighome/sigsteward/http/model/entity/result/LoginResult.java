/*
 * Holds what an operator login returns: two session strings and an operator record with the lock
 * permissions nested in it. The request classes beside it read one of two sessions from
 * BaseApplication, getSessionId for SAM calls and getCloudSessionId for calls with a command id,
 * which match the two sessions here. Every value is text or a nested bean, null until its setter
 * is called.
 */
package braneto.com.sighome.sigsteward.http.model.entity.result;

import braneto.com.sighome.sigsteward.http.model.entity.BaseResult;

/**
 * Operator login (SAM login). sessionid is the SAM session, cloudSessionId the session for the cloud
 * calls; data holds the operator and the permissions.
 */
public class LoginResult extends BaseResult {

    private String sessionid;
    private String cloudSessionId;
    private DataBean data;

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getCloudSessionId() {
        return cloudSessionId;
    }

    public void setCloudSessionId(String cloudSessionId) {
        this.cloudSessionId = cloudSessionId;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * operId, phone and realname are text, so an id or number with leading zeros such as "007"
         * keeps them.
         */
        private String operId;
        private String phone;
        private String realname;
        /**
         * Null until set; the permission flags are reached only through it, so getAuthDevice()
         * must be checked for null before reading them.
         */
        private AuthDeviceBean authDevice;

        public String getOperId() {
            return operId;
        }

        public void setOperId(String operId) {
            this.operId = operId;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public AuthDeviceBean getAuthDevice() {
            return authDevice;
        }

        public void setAuthDevice(AuthDeviceBean authDevice) {
            this.authDevice = authDevice;
        }

        /**
         * What the operator may set on locks: "1" allows it, anything else forbids it; a missing
         * value keeps the app's setting.
         */
        public static class AuthDeviceBean {

            /**
             * Strings rather than booleans, so a missing value stays null and can be told apart
             * from a refusal; a boolean would default to false. Each of the four flags is read on
             * its own, so one set to "0" does not change the others.
             */
            private String allowSetBlekey;
            private String allowSetPassword;
            private String allowSetFingerprint;
            private String allowSetICCard;

            public String getAllowSetBlekey() {
                return allowSetBlekey;
            }

            public void setAllowSetBlekey(String allowSetBlekey) {
                this.allowSetBlekey = allowSetBlekey;
            }

            public String getAllowSetPassword() {
                return allowSetPassword;
            }

            public void setAllowSetPassword(String allowSetPassword) {
                this.allowSetPassword = allowSetPassword;
            }

            public String getAllowSetFingerprint() {
                return allowSetFingerprint;
            }

            public void setAllowSetFingerprint(String allowSetFingerprint) {
                this.allowSetFingerprint = allowSetFingerprint;
            }

            public String getAllowSetICCard() {
                return allowSetICCard;
            }

            public void setAllowSetICCard(String allowSetICCard) {
                this.allowSetICCard = allowSetICCard;
            }
        }
    }
}
