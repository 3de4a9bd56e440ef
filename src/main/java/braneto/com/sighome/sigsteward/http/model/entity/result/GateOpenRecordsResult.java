/*
 * Extends BaseResult with a list of door-open records. Each OpenRecordsBean stores raw strings and
 * derives display text from them. open_time is parsed as a long, multiplied by 1000 and formatted
 * through DateUtils as a time, a date or a weekday. toString builds a Chinese label from open_type
 * and success.
 */
package braneto.com.sighome.sigsteward.http.model.entity.result;

import android.text.TextUtils;

import java.util.List;

import braneto.com.sighome.sigsteward.common.DateUtils;
import braneto.com.sighome.sigsteward.http.model.entity.BaseResult;

public class GateOpenRecordsResult extends BaseResult {

    private List<OpenRecordsBean> open_records;

    public void setOpen_records(List<OpenRecordsBean> open_records) {
        this.open_records = open_records;
    }

    public List<OpenRecordsBean> getOpen_records() {
        return open_records;
    }

    public static class OpenRecordsBean {
        /**
         * Each code here has a case in toString; an open_type not listed keeps the default App开门
         * label.
         */
        public static final String OPEN_TYPE_REMOTE = "1";
        public static final String OPEN_TYPE_BLEKEY = "0";
        public static final String OPEN_TYPE_PORTABLEKEY = "4";
        public static final String OPEN_TYPE_COEDKEY = "2";
        public static final String OPEN_TYPE_ONECECODE = "6";
        public static final String OPEN_TYPE_JIXIE_OPEN = "8";
        public static final String OPEN_TYPE_INCASE_CODE = "130";
        public static final String OPEN_TYPE_INCASE_FINGER = "131";
        public static final String OPEN_TYPE_FINGER = "3";
        public static final String OPEN_TYPE_IN_OPEN = "11";
        public static final String OPEN_TYPE_ICCARD = "5";

        private String record_id;
        private String name;
        /**
         * is_open has only a getter and setter; toString reads open_type and success instead.
         */
        private String is_open;
        private String open_time;
        private String open_type;
        private String success;

        public String getSuccess() {
            return success;
        }

        public void setSuccess(String success) {
            this.success = success;
        }

        public void setRecord_id(String record_id) {
            this.record_id = record_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setIs_open(String is_open) {
            this.is_open = is_open;
        }

        public void setOpen_time(String open_time) {
            this.open_time = open_time;
        }

        public String getRecord_id() {
            return record_id;
        }

        public String getName() {
            return name;
        }

        public String getIs_open() {
            return is_open;
        }

        public String getOpen_time() {
            return open_time;
        }


        /**
         * open_time must be a decimal string, because Long.valueOf throws NumberFormatException on
         * null, empty or non-numeric text. For example, "60" becomes 60000 before being formatted
         * as HH:mm.
         */
        public String getOpen_timeString() {
            return DateUtils.formatLongTime(Long.valueOf(open_time) * 1000, "HH:mm");
        }

        /**
         * Same conversion as above, with the pattern yyyy年MM月dd日, which shows year, month and day
         * with Chinese unit characters.
         */
        public String getOpen_Day() {
            return DateUtils.formatLongTime(Long.valueOf(open_time) * 1000, "yyyy年MM月dd日");
        }

        /**
         * Passes the same millisecond value to DateUtils.getWeekOfDate and returns its String
         * result as is.
         */
        public String getOpen_WeekDay() {
            return DateUtils.getWeekOfDate(Long.valueOf(open_time) * 1000);
        }

        public String getOpen_type() {
            return open_type;
        }

        public void setOpen_type(String open_type) {
            this.open_type = open_type;
        }

        @Override
        public String toString() {
            // Starts from App开门 (app open), so a null, empty or unmatched open_type still gets a
            // label.
            String result = "App开门";
            if (!TextUtils.isEmpty(this.open_type)) {
                // A switch on a String needs open_type to be non-null, which the isEmpty check
                // above ensures.
                switch (this.open_type) {
                    case OPEN_TYPE_REMOTE:
                        result = "网络开门";
                        break;
                    case OPEN_TYPE_BLEKEY:
                        result = "App开门";
                        break;
                    case OPEN_TYPE_COEDKEY:
                        result = "密码开门";
                        break;
                    case OPEN_TYPE_PORTABLEKEY:
                        result = "便携钥匙开门";
                        break;
                    case OPEN_TYPE_ONECECODE:
                        result = "单次密码开门";
                        break;
                    case OPEN_TYPE_JIXIE_OPEN:
                        result = "机械钥匙开门";
                        break;
                    case OPEN_TYPE_INCASE_CODE:
                        result = "防劫持密码开门";
                        break;
                    case OPEN_TYPE_INCASE_FINGER:
                        result = "防劫持指纹开门";
                        break;
                    case OPEN_TYPE_FINGER:
                        result = "指纹开门";
                        break;
                    case OPEN_TYPE_IN_OPEN:
                        result = "门内开门";
                        break;
                    case OPEN_TYPE_ICCARD:
                        result = "IC卡开门";
                        break;
                }
            }
            // Only a success of exactly "0" appends 失败 (failed); null, empty or any other value
            // appends 成功 (succeeded). For example, open_type "3" with success "1" gives 指纹开门  成功.
            if (!TextUtils.isEmpty(success) && success.equals("0")) {
                result += "  失败";
            } else {
                result += "  成功";
            }
            return result;
        }
    }
}
