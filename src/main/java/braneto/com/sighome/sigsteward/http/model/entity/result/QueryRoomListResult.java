/*
 * Carries one page of rooms from the SAM service plus total, the count of all rooms that match.
 * Each room is an ApartmentListBean with ids, names, lock state and three local marks that the
 * inspection screen sets; because the bean is Serializable, a room moves between screens together
 * with its marks.
 */
package braneto.com.sighome.sigsteward.http.model.entity.result;

import java.io.Serializable;
import java.util.List;

import braneto.com.sighome.sigsteward.http.model.entity.BaseResult;

/**
 * Rooms (SAM queryRoomList), one page of them; total counts all matching rooms.
 */
public class QueryRoomListResult extends BaseResult {

    /**
     * Text, so callers parse it; with pages of 20 rooms a total of "45" means three pages, since
     * 45 / 20 rounds up to 3.
     */
    private String total;
    /**
     * Null until setApartmentList is called; its size is the size of this page, not total.
     */
    private List<ApartmentListBean> apartmentList;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<ApartmentListBean> getApartmentList() {
        return apartmentList;
    }

    public void setApartmentList(List<ApartmentListBean> apartmentList) {
        this.apartmentList = apartmentList;
    }

    /**
     * One room. Serializable: the screens pass a room to each other in an Intent.
     */
    public static class ApartmentListBean implements Serializable {

        /**
         * The class is static, so serializing a room does not pull in an outer
         * QueryRoomListResult; every field is a String or a boolean, both serializable. No
         * serialVersionUID is declared, so the JVM derives one from the class, and any field added
         * or removed changes it.
         */
        private String apartId;
        private String apartName;
        private String buildName;
        /**
         * "1" when a lock is bound to the room.
         */
        private String bind;
        private String deviceId;
        private String gateWayDeviceId;
        /**
         * battery and renterNum are text; parse them before comparing, since as strings "9" sorts
         * after "10".
         */
        private String battery;
        /**
         * "2" when the lock is online.
         */
        private String online;
        private String renterNum;
        /**
         * found, syned and failed are not sent by the server: the inspection screen marks a room's lock
         * with them as it finds, syncs or fails to reach it.
         */
        private boolean found;
        /**
         * All three start false, so a room fresh from the server counts as not found, not synced
         * and not failed until the screen marks it.
         */
        private boolean syned;
        private boolean failed;

        public String getApartId() {
            return apartId;
        }

        public void setApartId(String apartId) {
            this.apartId = apartId;
        }

        public String getApartName() {
            return apartName;
        }

        public void setApartName(String apartName) {
            this.apartName = apartName;
        }

        public String getBuildName() {
            return buildName;
        }

        public void setBuildName(String buildName) {
            this.buildName = buildName;
        }

        public String getBind() {
            return bind;
        }

        public void setBind(String bind) {
            this.bind = bind;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getGateWayDeviceId() {
            return gateWayDeviceId;
        }

        public void setGateWayDeviceId(String gateWayDeviceId) {
            this.gateWayDeviceId = gateWayDeviceId;
        }

        public String getBattery() {
            return battery;
        }

        public void setBattery(String battery) {
            this.battery = battery;
        }

        public String getOnline() {
            return online;
        }

        public void setOnline(String online) {
            this.online = online;
        }

        public String getRenterNum() {
            return renterNum;
        }

        public void setRenterNum(String renterNum) {
            this.renterNum = renterNum;
        }

        public boolean isFound() {
            return found;
        }

        public void setFound(boolean found) {
            this.found = found;
        }

        public boolean isSyned() {
            return syned;
        }

        public void setSyned(boolean syned) {
            this.syned = syned;
        }

        public boolean isFailed() {
            return failed;
        }

        public void setFailed(boolean failed) {
            this.failed = failed;
        }
    }
}
