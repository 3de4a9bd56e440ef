/*
 * Extends BaseResult with a list of fingerprint records, each an FpListBean holding owner and
 * finger details, an optional ValidTimeBean window and a status code in is_success.
 * getIs_successValue returns the raw code, while getIs_success and getRecordIs_success turn it
 * into Chinese display text for two different views. All three classes implement Serializable, so
 * a record list can be written as one serialized object.
 */
package braneto.com.sighome.sigsteward.http.model.entity.result;

import java.io.Serializable;
import java.util.List;

import braneto.com.sighome.sigsteward.http.model.entity.BaseResult;

public class FingerRecordResult extends BaseResult implements Serializable {

    /**
     * These are the status codes held in FpListBean.is_success. Code "1" has no constant here and
     * falls through to the default text in both display getters.
     */
    public static final String SUCCESS_TYPE_SETTING = "0";    //0：配置中
    public static final String SUCCESS_TYPE_DELETEING = "2";  //2:删除中
    public static final String SUCCESS_TYPE_FAILED = "3";     //3：配置失败
    public static final String SUCCESS_TYPE_NOSET = "4";      //4：未配置
    public static final String SUCCESS_TYPE_DELETEFALED = "5";    //5：删除失败

    private List<FpListBean> fp_list;

    public List<FpListBean> getFp_list() {
        return fp_list;
    }

    public void setFp_list(List<FpListBean> fp_list) {
        this.fp_list = fp_list;
    }

    public static class FpListBean implements Serializable {
        private String fingerid;
        private String phone;
        private String name;
        private String userid;
        private String finger_name;
        private String finger_type;
        private String notify_phone;
        private ValidTimeBean valid_time;
        /**
         * Starts as the empty string rather than null, so the display getters have a defined input
         * before any setter runs; an empty code maps to "" and to 已配置 (configured).
         */
        private String is_success = "";

        /**
         * Returns the raw status code for program logic, unlike getIs_success, which returns
         * display text.
         */
        public String getIs_successValue() {
            return is_success;
        }

        public void setIs_success(String is_success) {
            this.is_success = is_success;
        }

        /**
         * Maps codes 2, 0, 3, 4 and 5 to deleting, configuring, configuration failed, not
         * configured and deletion failed. Because each equals call starts from the literal, null
         * is allowed and, like any other code, yields an empty string.
         */
        public String getIs_success() {
            if ("2".equals(is_success)) {
                return "删除中";
            }
            if ("0".equals(is_success)) {
                return "配置中";
            }
            if ("3".equals(is_success)) {
                return "配置失败";
            }
            if ("4".equals(is_success)) {
                return "未配置";
            }
            if ("5".equals(is_success)) {
                return "删除失败";
            }
            return "";
        }

        /**
         * The record-list variant shows nothing for the in-progress codes 2 and 0 and keeps the
         * three failure labels. Every other code, such as "1" or "", shows 已配置 (configured).
         */
        public String getRecordIs_success() {
            if ("2".equals(is_success)) {
                return "";
            }
            if ("0".equals(is_success)) {
                return "";
            }
            if ("3".equals(is_success)) {
                return "配置失败";
            }
            if ("4".equals(is_success)) {
                return "未配置";
            }
            if ("5".equals(is_success)) {
                return "删除失败";
            }
            return "已配置";
        }

        public String getFingerid() {
            return fingerid;
        }

        public void setFingerid(String fingerid) {
            this.fingerid = fingerid;
        }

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

        public String getFinger_name() {
            return finger_name;
        }

        public void setFinger_name(String finger_name) {
            this.finger_name = finger_name;
        }

        public String getFinger_type() {
            return finger_type;
        }

        public void setFinger_type(String finger_type) {
            this.finger_type = finger_type;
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
         * Both times stay strings; nothing here parses them or checks that begin_time comes before
         * end_time.
         */
        public static class ValidTimeBean implements Serializable {
            /**
             * begin_time : 1506001112
             * end_time : 46103203200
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
