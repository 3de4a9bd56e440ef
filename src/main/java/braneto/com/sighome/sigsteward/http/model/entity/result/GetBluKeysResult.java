/*
 * Extends BaseResult with a list of BLE key entries, each a BleKeyListBean holding owner details,
 * a share string, an optional ValidTimeBean window and a status code in is_success. Status
 * handling matches FingerRecordResult.FpListBean. getIs_successValue returns the raw code, while
 * getIs_success and getRecordIs_success convert it into Chinese display text.
 */
package braneto.com.sighome.sigsteward.http.model.entity.result;

import java.io.Serializable;
import java.util.List;

import braneto.com.sighome.sigsteward.http.model.entity.BaseResult;

public class GetBluKeysResult extends BaseResult {

    /**
     * Null until setBle_key_list is called, and the getter returns the stored list itself.
     */
    private List<BleKeyListBean> ble_key_list;

    public void setBle_key_list(List<BleKeyListBean> ble_key_list) {
        this.ble_key_list = ble_key_list;
    }

    public List<BleKeyListBean> getBle_key_list() {
        return ble_key_list;
    }

    public static class BleKeyListBean implements Serializable {

        private String ble_key_id;
        private String name;
        private String phone;
        private ValidTimeBean valid_time;
        private String userid;
        /**
         * Defaults to the empty string, so before any setter runs the two display getters return
         * "" and 已配置 (configured).
         */
        private String is_success = "";
        private String share;

        public String getIs_successValue() {
            return is_success;
        }

        public void setIs_success(String is_success) {
            this.is_success = is_success;
        }

        /**
         * Codes 2, 0, 3, 4 and 5 map to deleting, configuring, configuration failed, not
         * configured and deletion failed. Because each equals call starts from the literal, null
         * is allowed and, like any other code, returns an empty string.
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
         * Hides the in-progress codes 2 and 0 as empty text and keeps the three failure labels.
         * Every remaining code, such as "1", null or "", is shown as 已配置 (configured).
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

        /**
         * share is stored and returned as given; nothing here interprets its value.
         */
        public String getShare() {
            return share;
        }

        public void setShare(String share) {
            this.share = share;
        }


        public void setBle_key_id(String ble_key_id) {
            this.ble_key_id = ble_key_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setValid_time(ValidTimeBean valid_time) {
            this.valid_time = valid_time;
        }

        public String getBle_key_id() {
            return ble_key_id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public ValidTimeBean getValid_time() {
            return valid_time;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        /**
         * Both times are kept as strings without parsing, and nothing checks that begin_time is
         * not after end_time.
         */
        public static class ValidTimeBean implements Serializable {

            /**
             * begin_time : 1501688169
             * end_time : 1501688169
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
