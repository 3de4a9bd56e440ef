/*
 * Holds the state of one router firmware update as plain strings: status, message, name, old and
 * new version, online flag and device id. It also holds three FlowEntity values for size,
 * downloaded amount and speed. Because it is Serializable it can travel in an Intent extra, and
 * the FlowEntity fields are serialized with it. Any FlowEntity that is set must therefore be
 * serializable too. Only newVersion and online are write-only here; every other field has both a
 * getter and a setter.
 */
package braneto.com.sighome.sigsteward.model.entity;

import java.io.Serializable;

/**
 * A router's pending firmware update, built from the update check and passed under "update" to
 * UpdateActivity and RouterUpdateActivity. The download progress fields (verSize, downedSize,
 * speed) are filled while RouterUpdateActivity watches the download.
 */
public class RouterUpdateEntity implements Serializable {

    private String status;
    private String info;
    private String name;
    private String newVersion;
    private String oldVersion;
    private String online;
    private String deviceId;

    /**
     * These three stay null until they are set, so readers must handle an update that has no
     * progress yet.
     */
    private FlowEntity verSize;
    private FlowEntity downedSize;
    private FlowEntity speed;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public String getOldVersion() {
        return oldVersion;
    }

    public void setOldVersion(String oldVersion) {
        this.oldVersion = oldVersion;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Identifies the router this update belongs to, copied as given with no checking.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public FlowEntity getVerSize() {
        return verSize;
    }

    public void setVerSize(FlowEntity verSize) {
        this.verSize = verSize;
    }

    public FlowEntity getDownedSize() {
        return downedSize;
    }

    public void setDownedSize(FlowEntity downedSize) {
        this.downedSize = downedSize;
    }

    public FlowEntity getSpeed() {
        return speed;
    }

    public void setSpeed(FlowEntity speed) {
        this.speed = speed;
    }
}
