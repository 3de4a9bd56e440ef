/*
 * Uploads a batch of lock open records with command id 5458. It also carries the lock's deviceid,
 * battery and version, and the cloud session id read at construction. Records come from the SDK's
 * OpenRecordsBean and are wrapped one by one in the nested subclass through its copy constructor
 * before being set as open_records.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import java.util.List;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

public class SynRecordRequest extends BaseRequest {

    /**
     * sessionid : 9trghikjhkyvgug
     * open_records : [{"source_mac":"98-6b-f3-xx","key_mac":"50-6b-f2-xy","ble_key_id":"xyz","code_id":"1","fingerid":"1","cardid":"cd001","card_num":"123456","open_type":"0","success":"0","open_time":"20161224120023","one_time_pw":"1"}]
     * deviceid	String	是	门锁id
     */

    private String sessionid = BaseApplication.getInstance().getCloudSessionId();
    private String deviceid;
    /**
     * Null until setOpen_records is called; the list reference is stored as given, so later
     * changes to that list show up in this request.
     */
    private List<OpenRecordsBean> open_records;
    /**
     * Battery and version have no defaults and stay null unless set.
     */
    private String battery;
    private String version;

    @Override
    public void initCMDid() {
        // Runs the base hook first and then sets 5458, so the base setup happens before this
        // class's own id is applied.
        super.initCMDid();
        setCmdid("5458");
    }

    public String getBattery() {
        return battery;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public List<OpenRecordsBean> getOpen_records() {
        return open_records;
    }

    public void setOpen_records(List<OpenRecordsBean> open_records) {
        this.open_records = open_records;
    }

    /**
     * Wraps an SDK open record in this request's nested type by copying its values into the
     * inherited fields.
     */
    public static class OpenRecordsBean extends braneto.com.sighomesdk.entity.OpenRecordsBean {
        /**
         * Copies eleven fields by assigning the inherited fields directly. A null argument throws
         * NullPointerException at the first getter call, and no other state of the source is
         * copied.
         */
        public OpenRecordsBean(braneto.com.sighomesdk.entity.OpenRecordsBean openRecordsBean) {
            source_mac = openRecordsBean.getSource_mac();
            key_mac =openRecordsBean.getKey_mac();
            ble_key_id =openRecordsBean.getBle_key_id();
            code_id =openRecordsBean.getCode_id();
            fingerid =openRecordsBean.getFingerid();
            cardid =openRecordsBean.getCardid();
            card_num =openRecordsBean.getCard_num();
            open_type =openRecordsBean.getOpen_type();
            success =openRecordsBean.getSuccess();
            open_time =openRecordsBean.getOpen_time();
            one_time_pw =openRecordsBean.getOne_time_pw();
        }
    }
}
