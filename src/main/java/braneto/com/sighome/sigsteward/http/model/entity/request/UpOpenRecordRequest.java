/*
 * Reports one door-open event for a device, with command id 5362. It carries the cloud session id,
 * user id, battery, version and the phone model, with the record itself in OpenRecordBean. The
 * session id and phone model are read when the object is built, and the caller fills the rest
 * through setters.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;
import braneto.com.sighome.sigsteward.utils.StringUtils;

public class UpOpenRecordRequest extends BaseRequest {

    /**
     * Here "1" means the door opened and "0" means it failed, the reverse of
     * ResetedBluKeyNotifyRequest's status constants, so the two sets of constants cannot stand in
     * for each other.
     */
    public static final String OPEN_DOOR_SUCCESS = "1";
    public static final String OPEN_DOOR_FAILED = "0";
    /**
     * sessionid : 354354
     * usrid : 545635
     * deviceid : 50-6b-f2-xy
     * open_record : {"ble_key_id":"XX","open_time":"20161228120002","open_type":"0"}
     */

    private String sessionid = BaseApplication.getInstance().getCloudSessionId();
    private String deviceid;
    private OpenRecordBean open_record;
    private String usrid;
    /**
     * Starts as an empty string rather than null, unlike version, which stays null until
     * setVersion is called.
     */
    private String battery = "";
    private String version;
    /**
     * Read from StringUtils.getModel once at construction; there is no setter, so it cannot be
     * changed afterwards.
     */
    private String phone_model = StringUtils.getModel();

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getBattery() {
        return battery;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    @Override
    public void initCMDid() {
        setCmdid("5362");
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setOpen_record(OpenRecordBean open_record) {
        this.open_record = open_record;
    }

    public String getSessionid() {
        return sessionid;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public OpenRecordBean getOpen_record() {
        return open_record;
    }

    public String getUsrid() {
        return usrid;
    }

    public void setUsrid(String usrid) {
        this.usrid = usrid;
    }

    /**
     * One open event: the key used, the time, the open type, the result, and the name and phone of
     * the person. Only open_type has a default; the other fields start null.
     */
    public static class OpenRecordBean {
        /**
         * ble_key_id : XX
         * open_time : 20161228120002
         * open_type : 0
         */

        private String open_time;
        private String ble_key_id;
        /**
         * Defaults to "0" when the caller does not call setOpen_type.
         */
        private String open_type = "0";
        /**
         * A free string; set it with OPEN_DOOR_SUCCESS or OPEN_DOOR_FAILED to keep the values
         * consistent.
         */
        private String success; //开门结果
        private String name; //名字
        private String phone;//电话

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

        public String getOpen_type() {
            return open_type;
        }

        public void setOpen_type(String open_type) {
            this.open_type = open_type;
        }

        public String getSuccess() {
            return success;
        }

        public void setSuccess(String success) {
            this.success = success;
        }

        public void setBle_key_id(String ble_key_id) {
            this.ble_key_id = ble_key_id;
        }

        public void setOpen_time(String open_time) {
            this.open_time = open_time;
        }

        public String getBle_key_id() {
            return ble_key_id;
        }

        public String getOpen_time() {
            return open_time;
        }
    }
}
