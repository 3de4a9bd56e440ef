/*
 * Stand-in for the lock vendor's SDK (braneto.com.sighomesdk): one open record read back from a
 * lock by synRecordAction. The app's SynRecordRequest.OpenRecordsBean extends it and copies the
 * protected fields. Written from the app's calls.
 */
package braneto.com.sighomesdk.entity;

public class OpenRecordsBean {

    protected String source_mac;
    protected String key_mac;
    protected String ble_key_id;
    protected String code_id;
    protected String fingerid;
    protected String cardid;
    protected String card_num;
    /** How the door was opened: "0" Bluetooth key, "1" code, "2" card, "3" fingerprint. */
    protected String open_type;
    /** "1" opened, "0" refused. */
    protected String success;
    /** Lock clock in seconds, as decimal text. */
    protected String open_time;
    /** "1" when a one-time code was used. */
    protected String one_time_pw;

    public String getSource_mac() {
        return source_mac;
    }

    public void setSource_mac(String source_mac) {
        this.source_mac = source_mac;
    }

    public String getKey_mac() {
        return key_mac;
    }

    public String getBle_key_id() {
        return ble_key_id;
    }

    public void setBle_key_id(String ble_key_id) {
        this.ble_key_id = ble_key_id;
    }

    public String getCode_id() {
        return code_id;
    }

    public String getFingerid() {
        return fingerid;
    }

    public String getCardid() {
        return cardid;
    }

    public String getCard_num() {
        return card_num;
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

    public String getOpen_time() {
        return open_time;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public String getOne_time_pw() {
        return one_time_pw;
    }

    public void setOne_time_pw(String one_time_pw) {
        this.one_time_pw = one_time_pw;
    }
}
