/*
 * Holds a list of IC card records. Each record is tied to a user by name, phone and user id, and
 * carries a card id, card number, optional card name, a begin/end validity window and a
 * configuration status code. Two label methods read the same status code: getIs_success labels
 * only in-progress and failure states, while getRecordIs_success hides in-progress states and
 * labels everything else as configured. getCard_name substitutes an unnamed label for a blank
 * name.
 */
package braneto.com.sighome.sigsteward.http.model.entity.result;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import braneto.com.sighome.sigsteward.http.model.entity.BaseResult;

public class ICCardRecordResult extends BaseResult {

    private List<CardNumsBean> card_nums;

    public List<CardNumsBean> getCard_nums() {
        return card_nums;
    }

    public void setCard_nums(List<CardNumsBean> card_nums) {
        this.card_nums = card_nums;
    }

    public static class CardNumsBean implements Serializable {

        private String phone;
        private String name;
        private String userid;
        private String cardid;
        private String card_num;
        private String card_name;
        private ValidTimeBean valid_time;
        /**
         * Defaults to "", so a record whose status was never set reads as no label in
         * getIs_success and as configured in getRecordIs_success.
         */
        private String is_success = "";
        /**

         * 状态 （2：删除中 0：配置中  1：已配置  3: 配置失败  4:未配置, 5:删除失败）
         */

        public String getIs_successValue(){
            // Raw code for logic such as comparisons; the label methods are for display only.
            return is_success;
        }


        public void setIs_success(String is_success) {
            this.is_success = is_success;
        }

        /**
         * "1", the empty default and any unknown code all return "", so a configured card shows no
         * status text; "3" returns the configuration-failed label.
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
         * Differs from getIs_success in two ways: "2" and "0" become "" here, and "1", "" or an
         * unknown code become the configured label. For example "0" gives the configuring label in
         * getIs_success but "" here.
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

        public String getCardid() {
            return cardid;
        }

        public void setCardid(String cardid) {
            this.cardid = cardid;
        }

        public String getCard_num() {
            return card_num;
        }

        public void setCard_num(String card_num) {
            this.card_num = card_num;
        }

        public String getCard_name() {
            // A null or empty card_name reads as the unnamed label; the stored field is left
            // unchanged.
            if (TextUtils.isEmpty(card_name)){
                return "未命名";
            }
            return card_name;
        }

        public void setCard_name(String card_name) {
            this.card_name = card_name;
        }

        public ValidTimeBean getValid_time() {
            return valid_time;
        }

        public void setValid_time(ValidTimeBean valid_time) {
            this.valid_time = valid_time;
        }

        public static class ValidTimeBean implements Serializable {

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
