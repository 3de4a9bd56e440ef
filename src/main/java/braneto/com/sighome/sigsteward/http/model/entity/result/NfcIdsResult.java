/*
 * Wraps a list of IC entries, each a pair of string fields icId and icSn, with plain accessors
 * only; the list is null until setIcList is called.
 */
package braneto.com.sighome.sigsteward.http.model.entity.result;

import java.util.List;

import braneto.com.sighome.sigsteward.http.model.entity.BaseResult;

public class NfcIdsResult extends BaseResult {

    private List<IcListBean> IcList;

    public List<IcListBean> getIcList() {
        return IcList;
    }

    public void setIcList(List<IcListBean> IcList) {
        this.IcList = IcList;
    }

    public static class IcListBean {

        private String icId;
        private String icSn;

        public String getIcId() {
            return icId;
        }

        public void setIcId(String icId) {
            this.icId = icId;
        }

        public String getIcSn() {
            return icSn;
        }

        public void setIcSn(String icSn) {
            this.icSn = icSn;
        }
    }
}
