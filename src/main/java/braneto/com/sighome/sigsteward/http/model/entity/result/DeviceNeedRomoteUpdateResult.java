package braneto.com.sighome.sigsteward.http.model.entity.result;

import java.util.List;

import braneto.com.sighome.sigsteward.http.model.entity.BaseResult;

/**
 * Devices that have a remote upgrade (cmdid 5112). status is the upgrade state as text.
 */
public class DeviceNeedRomoteUpdateResult extends BaseResult {

    private List<DevicesBean> devices;

    public List<DevicesBean> getDevices() {
        return devices;
    }

    public void setDevices(List<DevicesBean> devices) {
        this.devices = devices;
    }

    public static class DevicesBean {

        private String deviceid;
        private String name;
        private String status;
        private String info;
        private String newversion;
        private String online;

        public String getDeviceid() {
            return deviceid;
        }

        public void setDeviceid(String deviceid) {
            this.deviceid = deviceid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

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

        public String getNewversion() {
            return newversion;
        }

        public void setNewversion(String newversion) {
            this.newversion = newversion;
        }

        public String getOnline() {
            return online;
        }

        public void setOnline(String online) {
            this.online = online;
        }
    }
}
