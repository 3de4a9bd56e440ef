/*
 * Carries the router's version, IPv4 address and uptime inside one InfoBean, all kept as strings
 * with no conversion.
 */
package braneto.com.sighome.sigsteward.http.model.entity.result;

import braneto.com.sighome.sigsteward.http.model.entity.BaseResult;

/**
 * Router system information (cmdid 1100). Numbers are sent as text.
 */
public class QueryRouterInfoResult extends BaseResult {

    /**
     * Null until setInfo runs, so check it before reading any nested value.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        private String version;
        private String ipv4;
        /**
         * uptime is a string; parse it before doing arithmetic, and expect null if it was not set.
         */
        private String uptime;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getIpv4() {
            return ipv4;
        }

        public void setIpv4(String ipv4) {
            this.ipv4 = ipv4;
        }

        public String getUptime() {
            return uptime;
        }

        public void setUptime(String uptime) {
            this.uptime = uptime;
        }
    }
}
