/*
 * Reports which keys could not be shared, as a list of FailedListBean entries, each carrying its
 * own errcode and errmsg strings.
 */
package braneto.com.sighome.sigsteward.http.model.entity.result;

import java.util.List;

import braneto.com.sighome.sigsteward.http.model.entity.BaseResult;

/**
 * Bluetooth key sharing (cmdid 5353). failed_list carries an errcode and errmsg per key that
 * could not be shared.
 */
public class ShareBlueKeyResult extends BaseResult {

    /**
     * Null until set; the getter returns this same list, not a copy.
     */
    private List<FailedListBean> failed_list;

    public List<FailedListBean> getFailed_list() {
        return failed_list;
    }

    public void setFailed_list(List<FailedListBean> failed_list) {
        this.failed_list = failed_list;
    }

    public static class FailedListBean {

        /**
         * Code for one key, held as a string and kept separate from the errcode of the result as a
         * whole.
         */
        private String errcode;
        private String errmsg;

        public String getErrcode() {
            return errcode;
        }

        public void setErrcode(String errcode) {
            this.errcode = errcode;
        }

        public String getErrmsg() {
            return errmsg;
        }

        public void setErrmsg(String errmsg) {
            this.errmsg = errmsg;
        }
    }
}
