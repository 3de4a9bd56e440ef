/*
 * Holds a list of shared-visitor entries, each with an id, name, phone, a begin/end validity
 * window and a status code. The status code is kept raw and also mapped to a display label, so
 * callers use getIs_successValue for logic and getIs_success for text.
 */
package braneto.com.sighome.sigsteward.http.model.entity.result;

import java.io.Serializable;
import java.util.List;

import braneto.com.sighome.sigsteward.http.model.entity.BaseResult;

public class GetVisitorsResult extends BaseResult implements Serializable {

    /**
     * Stays null until setShared_list is called, so callers must null-check it before iterating.
     */
    private List<SharedListBean> shared_list;

    public void setShared_list(List<SharedListBean> shared_list) {
        this.shared_list = shared_list;
    }

    public List<SharedListBean> getShared_list() {
        return shared_list;
    }

    public static class SharedListBean implements Serializable {

        private String shared_id;
        private String name;
        private String phone;
        private ValidTimeBean valid_time;
        /**
         * Starts as the empty string so getIs_success can call equals on it before any status has
         * been set; an unset status yields an empty label.
         */
        private String is_success = "";

        public String getIs_successValue(){
            return is_success;
        }

        public void setIs_success(String is_success) {
            this.is_success = is_success;
        }

        /**
         * Maps "2" to the deleting label and "0" to the configuring label. Every other code
         * returns "", including "1" and the empty default, so for example "1" shows no label.
         */
        public String getIs_success() {
            if (is_success.equals("2")){
                return "删除中";
            }else if (is_success.equals("0")){
                return "配置中";
            }
            return "";

        }

        public void setShared_id(String shared_id) {
            this.shared_id = shared_id;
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

        public String getShared_id() {
            return shared_id;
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
