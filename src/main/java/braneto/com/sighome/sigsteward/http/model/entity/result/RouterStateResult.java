/*
 * Holds the router's SSID, uptime and speed in one InfoBean, every value a string with no
 * conversion.
 */
package braneto.com.sighome.sigsteward.http.model.entity.result;

import braneto.com.sighome.sigsteward.http.model.entity.BaseResult;

/**
 * Router state (cmdid 1104). uptime and speed are sent as text.
 */
public class RouterStateResult extends BaseResult {

    /**
     * Null until setInfo runs; check it before reading any nested value.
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
        private String uptime;
        /**
         * speed is a string; parse it before comparing or formatting, and allow for null.
         */
        private String speed;

        public String getSsid() {
            return ssid;
        }

        public void setSsid(String ssid) {
            this.ssid = ssid;
        }

        public String getUptime() {
            return uptime;
        }

        public void setUptime(String uptime) {
            this.uptime = uptime;
        }

        public String getSpeed() {
            return speed;
        }

        public void setSpeed(String speed) {
            this.speed = speed;
        }
    }
}
