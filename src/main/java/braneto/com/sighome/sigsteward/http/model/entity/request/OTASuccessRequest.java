/*
 * Holds one firmware-upgrade outcome for the server: the cloud session id plus an
 * UpgradeRecordBean with the device id, version, status and start and end times, all of them text
 * set by the caller.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

/**
 * Reports the outcome of a firmware upgrade. Command id "5422"; a failed send is stored
 * and replayed from its JSON.
 */
public class OTASuccessRequest extends BaseRequest {

    /**
     * Read once at construction and serialized with the other fields, so a stored copy keeps the
     * session id it was built with; setSessionid replaces it.
     */
    private String sessionid = BaseApplication.getInstance().getCloudSessionId();
    private UpgradeRecordBean upgrade_record;

    @Override
    public void initCMDid() {
        setCmdid("5422");
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public UpgradeRecordBean getUpgrade_record() {
        return upgrade_record;
    }

    public void setUpgrade_record(UpgradeRecordBean upgrade_record) {
        this.upgrade_record = upgrade_record;
    }

    /**
     * The nested "upgrade_record" object. status "3" is success and "-1" failure; the times are
     * epoch seconds as decimal text.
     */
    public static class UpgradeRecordBean {
        private String deviceid;
        private String version;
        private String status;
        /**
         * The caller does any arithmetic: an upgrade begun at second 1000 and finished at second
         * 1090 took 90 seconds and is sent as start_time "1000" and end_time "1090".
         */
        private String start_time;
        private String end_time;

        public String getDeviceid() {
            return deviceid;
        }

        public void setDeviceid(String deviceid) {
            this.deviceid = deviceid;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getStatus() {
            return status;
        }

        /**
         * status is free text here; a value other than the two documented ones is passed on
         * unchanged.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }
    }
}
