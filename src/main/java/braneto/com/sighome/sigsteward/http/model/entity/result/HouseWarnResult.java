/*
 * Models an alarm-list response for houses: each AlarmListBean carries ids, times, operator and
 * status fields, plus nested house and device descriptions. Alarm types are coded as the strings
 * "1" to "7". getAlarmTypeString turns a code into a Chinese label, and getAlarmInfo prefers the
 * server text but falls back to that label. getStringUpdateTime formats the raw alarm time through
 * DateUtils with a pattern the caller supplies. The outer class only wraps the list.
 */
package braneto.com.sighome.sigsteward.http.model.entity.result;

import android.text.TextUtils;

import java.util.List;

import braneto.com.sighome.sigsteward.common.DateUtils;
import braneto.com.sighome.sigsteward.http.model.entity.BaseResult;

public class HouseWarnResult extends BaseResult {

    /**
     * Codes for alarmType. Their values match the case labels in getAlarmTypeString, so a new code
     * needs both a constant here and a case there.
     */
    public static final String LOWER_POWER = "1";
    public static final String LONG_TIME_NOT_CLOSE = "2";
    public static final String PASS_ERROR = "3";
    public static final String STOLEN_WARN = "4";
    public static final String ICCARD_ERROR = "5";
    public static final String FINGER_ERROR = "6";
    public static final String NO_CLOSED_ERROR = "7";



    /**
     * Null until setAlarmList is called.
     */
    private List<AlarmListBean> alarmList;

    public List<AlarmListBean> getAlarmList() {
        return alarmList;
    }

    public void setAlarmList(List<AlarmListBean> alarmList) {
        this.alarmList = alarmList;
    }

    public static class AlarmListBean {

        private String alarmId;
        private HouseBean house;
        private String createTime;
        /**
         * Raw alarm time as text. getStringUpdateTime parses it with Long.parseLong, so when
         * non-empty it must hold a decimal integer.
         */
        private String alarmTime;
        private DeviceBean device;
        private String operName;
        private String updateTime;
        private String recoverTime;
        private String operId;
        private String type;
        private String alarmStatus;
        private String alarmType;
        private String alarmInfo;
        /**
         * isRecover and alarmStatus are stored and returned unchanged; no code in this class
         * interprets their values.
         */
        private String isRecover;
        private String alarmContent;


        /**
         * Returns the stored String typed as Object, so callers need a cast or toString to use it
         * as text.
         */
        public Object getOperId() {
            return operId;
        }

        public String getAlarmContent() {
            return alarmContent;
        }

        public void setAlarmContent(String alarmContent) {
            this.alarmContent = alarmContent;
        }

        /**
         * Formats alarmTime; the updateTime field is not read here. The pattern goes straight to
         * DateUtils.formatLongTime, and a null or empty alarmTime returns "" without calling the
         * formatter.
         */
        public String getStringUpdateTime(String pattern) {
            if (TextUtils.isEmpty(alarmTime)){
                return "";
            }
            // A non-numeric alarmTime such as "12:30" makes parseLong throw NumberFormatException,
            // which reaches the caller.
            return DateUtils.formatLongTime(Long.parseLong(alarmTime), pattern);

        }

        public void setOperName(String operName) {
            this.operName = operName;
        }

        public void setOperId(String operId) {
            this.operId = operId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getRecoverTime() {
            return recoverTime;
        }

        public void setRecoverTime(String recoverTime) {
            this.recoverTime = recoverTime;
        }

        public String getAlarmTime() {
            return alarmTime;
        }

        public void setAlarmTime(String alarmTime) {
            this.alarmTime = alarmTime;
        }

        public String getAlarmId() {
            return alarmId;
        }

        public void setAlarmId(String alarmId) {
            this.alarmId = alarmId;
        }

        public HouseBean getHouse() {
            return house;
        }

        public void setHouse(HouseBean house) {
            this.house = house;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAlarmStatus() {
            return alarmStatus;
        }

        public void setAlarmStatus(String alarmStatus) {
            this.alarmStatus = alarmStatus;
        }

        public Object getOperName() {
            return operName;
        }

        public DeviceBean getDevice() {
            return device;
        }

        public void setDevice(DeviceBean device) {
            this.device = device;
        }

        public String getAlarmType() {
            return alarmType;
        }

        public void setAlarmType(String alarmType) {
            this.alarmType = alarmType;
        }

        /**
         * Maps alarmType to a label by its string value. For example "3" gives the
         * repeated-password-error label and "7" the falsely-closed-lock label. Any code outside
         * "1" to "7", such as "9", falls through to the unknown-type label.
         */
        public String getAlarmTypeString(){

            // A switch on a String requires alarmType to be non-null; Java throws
            // NullPointerException otherwise.
            switch (alarmType){
                case "1":
                    return "低电量告警";
                case "2":
                    return "门长时间未关告警";
                case "3":
                    return "密码连续错误告警";
                case "4":
                    return "暴力撬锁告警";
                case "5":
                    return "IC卡连续错误";
                case "6":
                    return "指纹连续错误";
                case "7":
                    return "门锁虚关告警";
            }

            return "未知类型告警";
        }

        /**
         * Returns the server's alarmInfo when it has text. When it is null or empty, the type
         * label is used instead, so alarmType "1" with no info gives the low-battery label.
         */
        public String getAlarmInfo() {
            if (TextUtils.isEmpty(alarmInfo)){
                return getAlarmTypeString();
            }
            return alarmInfo;
        }

        public void setAlarmInfo(String alarmInfo) {
            this.alarmInfo = alarmInfo;
        }

        public String getIsRecover() {
            return isRecover;
        }

        public void setIsRecover(String isRecover) {
            this.isRecover = isRecover;
        }

        /**
         * Location of the alarmed house: apartment and village ids with their names, all plain
         * text.
         */
        public static class HouseBean {

            private String apartName;
            private String villageId;
            private String apartID;
            private String villageName;

            public String getApartID() {
                return apartID;
            }

            public void setApartID(String apartID) {
                this.apartID = apartID;
            }

            public String getApartName() {
                return apartName;
            }

            public void setApartName(String apartName) {
                this.apartName = apartName;
            }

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

        }

        /**
         * Identifies the alarmed device by index and id, both kept as strings.
         */
        public static class DeviceBean {

            private String deviceIndex;
            private String deviceID;

            public String getDeviceIndex() {
                return deviceIndex;
            }

            public void setDeviceIndex(String deviceIndex) {
                this.deviceIndex = deviceIndex;
            }

            public String getDeviceID() {
                return deviceID;
            }

            public void setDeviceID(String deviceID) {
                this.deviceID = deviceID;
            }
        }
    }
}
