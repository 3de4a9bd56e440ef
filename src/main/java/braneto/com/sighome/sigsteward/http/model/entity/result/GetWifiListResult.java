/*
 * Carries a list of Wi-Fi scan entries, each holding BSSID, scale, SSID and string flags for
 * encryption and connection, plus a separate boolean encryption flag. All members are plain
 * accessors, and the list is null until setList is called.
 */
package braneto.com.sighome.sigsteward.http.model.entity.result;

import java.util.List;

import braneto.com.sighome.sigsteward.http.model.entity.BaseResult;

public class GetWifiListResult extends BaseResult {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String bssid;
        private String scale;
        private String ssid;
        private String encryption_enabled;
        private String connected;
        /**
         * Changes only through setEncryption; nothing in this class derives it from
         * encryption_enabled, so the two can disagree unless the caller keeps them in step.
         */
        private boolean isEncryption;

        public boolean isEncryption() {
            return isEncryption;
        }

        public void setEncryption(boolean encryption) {
            isEncryption = encryption;
        }

        public String getBssid() {
            return bssid;
        }

        public void setBssid(String bssid) {
            this.bssid = bssid;
        }

        public String getScale() {
            return scale;
        }

        public void setScale(String scale) {
            this.scale = scale;
        }

        public String getSsid() {
            return ssid;
        }

        public void setSsid(String ssid) {
            this.ssid = ssid;
        }

        public String getEncryption_enabled() {
            return encryption_enabled;
        }

        public void setEncryption_enabled(String encryption_enabled) {
            this.encryption_enabled = encryption_enabled;
        }

        public String getConnected() {
            return connected;
        }

        public void setConnected(String connected) {
            this.connected = connected;
        }
    }
}
