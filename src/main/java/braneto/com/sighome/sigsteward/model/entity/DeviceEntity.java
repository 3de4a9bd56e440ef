/*
 * Holds one network device's state for display: identity, online flag, filtering, and the current
 * mode. Two setters derive display fields as they go. setOsid picks the device icon from the OS
 * id. setMode_type picks the mode text and the clock icon, and reads online to do so. The
 * constructors store every value as given and derive nothing.
 */
package braneto.com.sighome.sigsteward.model.entity;

import braneto.com.sighome.sigsteward.R;

public class DeviceEntity extends BaseEntity {

    /** 没有夹带有害信息 */
    public static final int FORBID_FALSE = 0;
    /** 过滤掉所有有害不良网站 */
    public static final int FORBID_TRUE = 1;

    /**
     * setMode_type compares online to the literal 1, which matches LINE_ON.
     */
    public static final int LINE_OFF = 0;
    public static final int LINE_ON = 1;

    /**
     * Each code maps to one of the three mode strings below in setMode_type.
     */
    public static final int MODE_NOSING_CODE = 0;
    public static final int MODE_FREE_CODE = 1;
    public static final int MODE_CONTROL_CODE = 2;

    private static final String MODE_NOSIGN_STRING = "无痕模式";
    private static final String MODE_FREE_STRING = "自由模式";
    private static final String MODE_LIMIT_STRING = "呵护模式";

    private int osid;
    private String mac;
    private String deviceName;//名称
    private String deviceIconUrl;//图标
    private int online;//是否在线
    private int forbid;//是否夹带有害信息
    private int time_regular;//当前上网时段情况
    private int apps;//允许使用的app数量
    private String app_name;//运作app的汉字名
    private String app_name_en;//运作app的英文名
    /**
     * This icon is only the default. setOsid replaces it.
     */
    private int deviceImage=R.mipmap.icon_iphone;//标志系统的图标
    private int limitImage;//标志限制上网时段的图标
    private String limitNet;//上网时段情况


    private int  mode_type;
    private String mode;//当前限制模式
    /** 是否显示时间的标识  */
    private boolean isShow = true;
    private int clockImage;


    public String getTer_name() {
        return ter_name;
    }

    public void setTer_name(String ter_name) {
        this.ter_name = ter_name;
    }

    private String   ter_name;

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    private String hostName;



    private String osVersion;
    private long fristTime;

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    private String ip;
    public long getFristTime() {
        return fristTime;
    }

    public void setFristTime(long fristTime) {
        this.fristTime = fristTime;
    }

    public int getMode_type() {
        return mode_type;
    }

    /**
     * Call setOnline first, because the clock colour depends on online. For example, with online 1
     * and mode 2 the clock is orange, and with online 0 it is grey. A code other than 0, 1 or 2
     * leaves mode and clockImage unchanged.
     */
    public void setMode_type(int mode_type) {
        this.mode_type = mode_type;
        switch (mode_type){
            case MODE_FREE_CODE:
                mode=MODE_FREE_STRING;
                clockImage=0;
                break;
            case MODE_CONTROL_CODE:
                mode=MODE_LIMIT_STRING;
                // The clock icon is not refreshed when online changes later, so a later setOnline
                // leaves a stale colour until setMode_type runs again.
                if (getOnline()==1){
                    clockImage=R.mipmap.icon_clock_orange;
                }else {
                    clockImage=R.mipmap.icon_clock_grey;
                }
                break;
            case MODE_NOSING_CODE:
                mode=MODE_NOSIGN_STRING;
                clockImage=0;
                break;
        }
    }

    private String osName;
    private int rightImage=R.mipmap.icon_device_right;


    public DeviceEntity(){

    }

    /**
     * mode and mode_type are stored independently here, so the caller must keep them consistent.
     * deviceImage and clockImage are also taken as given rather than derived from osid or the
     * mode.
     */
    public DeviceEntity(int osid, String mac, String deviceName, String limitNet, int mode_type, String deviceIconUrl, int online, int forbid, int time_regular, int apps, String appName, String app_name_en, String mode, int deviceImage, int clockImage, int limitImage, int rightImage, String ip,long  fristTime,String  osVersion,String  hostName) {
        this.osid = osid;
        this.mac = mac;
        this.deviceName = deviceName;
        this.mode_type = mode_type;
        this.deviceIconUrl = deviceIconUrl;
        this.online = online;
        this.forbid = forbid;
        this.time_regular = time_regular;
        this.apps = apps;
        this.app_name = appName;
        this.app_name_en=app_name_en;
        this.mode=mode;
        this.deviceImage=deviceImage;
        this.clockImage=clockImage;
        this.limitImage=limitImage;
        this.limitNet=limitNet;
        this.rightImage=rightImage;
        this.ip=ip;
        this.fristTime=fristTime;
        this.osVersion=osVersion;
        this.hostName=hostName;

    }

    /**
     * Display-only constructor: the identity, online and mode_type fields keep their defaults.
     */
    public DeviceEntity(String deviceName, String mode,String limitNet, int deviceImage, int clockImage,int limitImage, int rightImage){
        this.deviceName=deviceName;
        this.mode=mode;
        this.deviceImage=deviceImage;
        this.clockImage=clockImage;
        this.limitImage=limitImage;
        this.limitNet  = limitNet;
        this.rightImage=rightImage;

    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getMode() {
        return mode;
    }

    public int getDeviceImage() {
        return deviceImage;
    }

    public int getClockImage() {
        return clockImage;
    }

    public int getLimitImage() {
        return limitImage;
    }

    public String getLimitNet() {
        return limitNet;
    }

    public int getRightImage() {
        return rightImage;
    }

    public int getOsid() {
        return osid;
    }

    /**
     * The derived icon overwrites any earlier setDeviceImage, while a later setDeviceImage
     * overrides it.
     */
    public void setOsid(int osid) {
        this.osid = osid;
        deviceImage=getImageidFromOsid(osid);
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setDeviceName(String name) {
        this.deviceName = name;
    }

    public String getDeviceIconUrl() {
        return deviceIconUrl;
    }

    public void setDeviceIconUrl(String deviceIconUrl) {
        this.deviceIconUrl = deviceIconUrl;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getForbid() {
        return forbid;
    }

    public void setForbid(int forbid) {
        this.forbid = forbid;
    }

    public int getTime_regular() {
        return time_regular;
    }

    public void setTime_regular(int time_regular) {
        this.time_regular = time_regular;
    }

    public int getApps() {
        return apps;
    }

    public void setApps(int apps) {
        this.apps = apps;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getApp_name_en() {
        return app_name_en;
    }

    public void setApp_name_en(String app_name_en) {
        this.app_name_en = app_name_en;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setDeviceImage(int deviceImage) {
        this.deviceImage = deviceImage;
    }

    public void setClockImage(int clockImage) {
        this.clockImage = clockImage;
    }

    public void setLimitImage(int limitImage) {
        this.limitImage = limitImage;
    }

    public void setLimitNet(String limitNet) {
        this.limitNet = limitNet;
    }

    public void setRightImage(int rightImage) {
        this.rightImage = rightImage;
    }

    public String getOsName() {
        return osName;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setIsShow(boolean  isshow) {
        this.isShow = isshow;
    }

    /**
     * 根据操作系统id判断图标
     */
    private int getImageidFromOsid(int osid){
        // The ranges are checked from the top down, so the first threshold passed wins. For
        // example, 49750 fails the first two checks and passes the 49699 one, giving icon_windows.
        // Any osid of 39999 or below, including 0 and negatives, gives the unidentified icon.
        if (osid > 49899){
            return R.mipmap.icon_lunix;
        }
        if (osid > 49799){
            return R.mipmap.icon_iphone;
        }
        if (osid > 49699){
            return R.mipmap.icon_windows;
        }
        if (osid > 39999){
            return R.mipmap.icon_android;
        }
        return R.mipmap.image_unidentified_device;
    }
}
