/*
 * Serializable holder for a device's identity, registration and online state, address, run time,
 * DHCP values and a FlowEntity speed, all reached through plain getters and setters. The four
 * identity strings start as empty strings rather than null, while ipAddr, runTime, iconid, both
 * dhcp fields and speed start null. Because speed is a non-transient field, Java serialization of
 * this object succeeds only if speed is null or FlowEntity is Serializable.
 */
package braneto.com.sighome.sigsteward.model.entity;

import java.io.Serializable;

public class RouterEntity implements Serializable {


    /**
     * Empty-string defaults let callers read these four without a null check, unless a setter
     * later stores null.
     */
    private String deviceId = "";
    private String deviceName = "";
    private String deviceMac = "";
    private String deviceVersion = "";



    /**
     * Explicit false matches the field default, so both constructors start unregistered and
     * offline.
     */
    private boolean register=false;
    private boolean online=false;
    private String ipAddr;
    private String runTime;
    private String iconid;
    private String dhcp1;
    private String dhcp2;
    private boolean dhcpswitch=false;
    private FlowEntity speed;


    public RouterEntity() {
    }

    /**
     * deviceName comes before deviceId here, unlike the field order, so swapping the first two
     * arguments at a call site stores each value in the other field. Address, run time, DHCP
     * values and speed stay null.
     */
    public RouterEntity(String deviceName, String deviceId, String deviceMac, String deviceVersion, boolean register,boolean online) {
        this.deviceName = deviceName;
        this.deviceId = deviceId;
        this.deviceMac = deviceMac;
        this.deviceVersion = deviceVersion;
        this.register=register;
        this.online = online;
    }

    public FlowEntity getSpeed() {
        return speed;
    }

    public void setSpeed(FlowEntity speed) {
        this.speed = speed;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public boolean isRegister() {
        return register;
    }

    public void setRegister(boolean register) {
        this.register = register;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getIpAddr() {
        return ipAddr;
    }

    public void setIpAddr(String ipAddr) {
        this.ipAddr = ipAddr;
    }

    public String getRunTime() {
        return runTime;
    }

    public void setRunTime(String runTime) {
        this.runTime = runTime;
    }

    public String getIconid() {
        return iconid;
    }

    public void setIconid(String iconid) {
        this.iconid = iconid;
    }

    public String getDhcp1() {
        return dhcp1;
    }

    public void setDhcp1(String dhcp1) {
        this.dhcp1 = dhcp1;
    }

    public String getDhcp2() {
        return dhcp2;
    }

    public void setDhcp2(String dhcp2) {
        this.dhcp2 = dhcp2;
    }

    public boolean isDhcpswitch() {
        return dhcpswitch;
    }

    public void setDhcpswitch(boolean dhcpswitch) {
        this.dhcpswitch = dhcpswitch;
    }
}
