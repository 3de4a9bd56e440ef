/*
 * Holds the operator's villages as a list of VillageListBean, each with an id, name, type and
 * xqmc, all strings. Readers go from getVillageList() to each bean; no value is checked or
 * converted here.
 */
package braneto.com.sighome.sigsteward.http.model.entity.result;

import java.util.List;

import braneto.com.sighome.sigsteward.http.model.entity.BaseResult;

/**
 * Villages of the operator (SAM queryVillageList).
 */
public class QueryVillageListResult extends BaseResult {

    /**
     * Null until set; the getter hands back this same list, so edits to it change the result.
     */
    private List<VillageListBean> villageList;

    public List<VillageListBean> getVillageList() {
        return villageList;
    }

    public void setVillageList(List<VillageListBean> villageList) {
        this.villageList = villageList;
    }

    public static class VillageListBean {

        private String villageId;
        private String villageName;
        private String villageType;
        /**
         * Stored independently of villageName; the class relates neither value to the other.
         */
        private String xqmc;

        public String getVillageId() {
            return villageId;
        }

        public void setVillageId(String villageId) {
            this.villageId = villageId;
        }

        public String getVillageName() {
            return villageName;
        }

        public void setVillageName(String villageName) {
            this.villageName = villageName;
        }

        public String getVillageType() {
            return villageType;
        }

        public void setVillageType(String villageType) {
            this.villageType = villageType;
        }

        public String getXqmc() {
            return xqmc;
        }

        public void setXqmc(String xqmc) {
            this.xqmc = xqmc;
        }
    }
}
