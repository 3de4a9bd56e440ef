package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

/**
 * Room list of a village, one page at a time, filtered by the set fields (SAM "queryRoomList").
 * A filter left null is not sent. The screens also keep the chosen building and floor (names and
 * list positions) here; those are screen state and are not sent.
 */
public class QueryRoomListRequest extends BaseRequest {

    private String sessionid = BaseApplication.getInstance().getSessionId();
    private String villageId;
    private String pageNum;
    private String pageSize;
    private String buildingId;
    private String floorId;
    private String apartName;
    /**
     * "10" or "20" picks rooms by state; null for all.
     */
    private String apartStatus;
    /**
     * "1" bound, "0" not bound; null for all.
     */
    private String bind;
    /**
     * "1" or "2" picks rooms by lock state; null for all.
     */
    private String lockStatus;
    private transient String buildName;
    private transient String floorName;
    private transient int buildPos;
    private transient int floorPos;

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getVillageId() {
        return villageId;
    }

    public void setVillageId(String villageId) {
        this.villageId = villageId;
    }

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public String getFloorId() {
        return floorId;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

    public String getApartName() {
        return apartName;
    }

    public void setApartName(String apartName) {
        this.apartName = apartName;
    }

    public String getApartStatus() {
        return apartStatus;
    }

    public void setApartStatus(String apartStatus) {
        this.apartStatus = apartStatus;
    }

    public String getBind() {
        return bind;
    }

    public void setBind(String bind) {
        this.bind = bind;
    }

    public String getLockStatus() {
        return lockStatus;
    }

    public void setLockStatus(String lockStatus) {
        this.lockStatus = lockStatus;
    }

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public int getBuildPos() {
        return buildPos;
    }

    public void setBuildPos(int buildPos) {
        this.buildPos = buildPos;
    }

    public int getFloorPos() {
        return floorPos;
    }

    public void setFloorPos(int floorPos) {
        this.floorPos = floorPos;
    }
}
