/*
 * Carries a two-level tree from the SAM service: a list of buildings, each with its id, name and
 * its own list of floors, each floor an id and a name. Callers reach a floor through its building.
 */
package braneto.com.sighome.sigsteward.http.model.entity.result;

import java.util.List;

import braneto.com.sighome.sigsteward.http.model.entity.BaseResult;

/**
 * Buildings with their floors (SAM queryBuildFloor).
 */
public class QueryBuildFloorResult extends BaseResult {

    /**
     * Null until setData is called.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String buildId;
        private String buildName;
        /**
         * Each building holds its floors directly, e.g. data.get(0).getFloorList().get(1) is the
         * second floor listed under the first building; the list is null until setFloorList is
         * called.
         */
        private List<FloorListBean> floorList;

        public String getBuildId() {
            return buildId;
        }

        public void setBuildId(String buildId) {
            this.buildId = buildId;
        }

        public String getBuildName() {
            return buildName;
        }

        public void setBuildName(String buildName) {
            this.buildName = buildName;
        }

        public List<FloorListBean> getFloorList() {
            return floorList;
        }

        public void setFloorList(List<FloorListBean> floorList) {
            this.floorList = floorList;
        }

        public static class FloorListBean {

            /**
             * Ids are text; compare them with equals, not ==.
             */
            private String floorId;
            private String floorName;

            public String getFloorId() {
                return floorId;
            }

            public void setFloorId(String floorId) {
                this.floorId = floorId;
            }

            public String getFloorName() {
                return floorName;
            }

            public void setFloorName(String floorName) {
                this.floorName = floorName;
            }
        }
    }
}
