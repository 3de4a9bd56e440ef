/*
 * Holds a list of numeric code entries, each with a code id, holder name and phone, user id, a
 * single-use flag, a begin/end validity window and a configuration status code. getIs_success
 * labels in-progress and failure states, while getRecordIs_success hides in-progress ones and
 * calls the rest configured. getName falls back to the phone number when no name is set, so a
 * nameless entry shows its phone instead of a blank.
 */
package braneto.com.sighome.sigsteward.http.model.entity.result;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import braneto.com.sighome.sigsteward.http.model.entity.BaseResult;

public class NumCodeResult extends BaseResult {

    private List<CodeListBean> code_list;

    public void setCode_list(List<CodeListBean> code_list) {
        this.code_list = code_list;
    }

    public List<CodeListBean> getCode_list() {
        return code_list;
    }

    public static class CodeListBean implements Serializable {

        private String code_id;
        private String name;
        private String phone;
        private String userid;
        private String single_use;
        private ValidTimeBean valid_time;

        /**
         * Starts as "" so the label methods can compare it before any status arrives;
         * getIs_successValue returns this raw code.
         */
        private String is_success = "";
        /**

         * 状态 （2：删除中 0：配置中  1：已配置  3: 配置失败  4:未配置, 5:删除失败）
         */

        public String getIs_successValue(){
            return is_success;
        }

        public void setIs_success(String is_success) {
            this.is_success = is_success;
        }

        /**
         * Returns "" for "1", the empty default and unknown codes. For example "5" gives the
         * delete-failed label and "1" gives "".
         */
        public String getIs_success() {
            if ("2".equals(is_success)) {
                return "删除中";
            } else if ("0".equals(is_success)) {
                return "配置中";
            } else if ("3".equals(is_success)) {
                return "配置失败";
            } else if ("4".equals(is_success)) {
                return "未配置";
            }else if ("5".equals(is_success)) {
                return "删除失败";
            }

            else {
                return "";
            }
        }

        /**
         * "2" and "0" give "" here, while "1", "" and unknown codes give the configured label. So
         * for "1" this returns the configured label, where getIs_success returns "".
         */
        public String getRecordIs_success() {
            if ("2".equals(is_success)) {
                return "";
            } else if ("0".equals(is_success)) {
                return "";
            } else if ("3".equals(is_success)) {
                return "配置失败";
            } else if ("4".equals(is_success)) {
                return "未配置";
            }else if ("5".equals(is_success)) {
                return "删除失败";
            }

            else {
                return "已配置";
            }
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        /**
         * Raw single-use flag as text; no code in this class interprets its value.
         */
        public String getSingle_use() {
            return single_use;
        }

        public void setSingle_use(String single_use) {
            this.single_use = single_use;
        }

        public void setCode_id(String code_id) {
            this.code_id = code_id;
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

        public String getCode_id() {
            return code_id;
        }

        public String getName() {
            // A null or empty name returns the phone field instead; the name field itself is not
            // changed.
            if (TextUtils.isEmpty(name)){
                return phone;
            }
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public ValidTimeBean getValid_time() {
            return valid_time;
        }

        public static class ValidTimeBean implements Serializable {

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
