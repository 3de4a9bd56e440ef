/*
 * Returns the router's current Wi-Fi name and key inside one info object, the same pair that
 * SetWifiRequest sends to change them.
 */
package braneto.com.sighome.sigsteward.http.model.entity.result;

import braneto.com.sighome.sigsteward.http.model.entity.BaseResult;

/**
 * Wi-Fi settings of the router (cmdid 1103).
 */
public class GetWifiResult extends BaseResult {

    /**
     * Null until setInfo is called, so getInfo().getSsid() throws NullPointerException when no
     * info was set.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        private String ssid;
        private String key;

        public String getSsid() {
            return ssid;
        }

        public void setSsid(String ssid) {
            this.ssid = ssid;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
}
