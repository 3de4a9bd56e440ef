/*
 * Request entity for command 5365 that asks for a device's open records, optionally narrowed by an
 * open_time string and a nested time_limit range. The cloud session id is read at construction,
 * while deviceid, open_time and time_limit stay null until set.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

public class GateOpenRecordsRequest extends BaseRequest {

    private String sessionid = BaseApplication.getInstance().getCloudSessionId();
    private String deviceid;
    private String open_time;
    /**
     * Null unless setTime_limit is called. When present, it nests begin_time and end_time in one
     * object.
     */
    private TimeLimitBean time_limit;

    public String getOpen_time() {
        return open_time;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }


    @Override
    public void initCMDid() {
        setCmdid("5365");
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setTime_limit(TimeLimitBean time_limit) {
        this.time_limit = time_limit;
    }

    public String getSessionid() {
        return sessionid;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public TimeLimitBean getTime_limit() {
        return time_limit;
    }

    /**
     * A static nested type, so it can be created without an outer request and attached later. Both
     * bounds are plain strings, and nothing here checks their order.
     */
    public static class TimeLimitBean {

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
