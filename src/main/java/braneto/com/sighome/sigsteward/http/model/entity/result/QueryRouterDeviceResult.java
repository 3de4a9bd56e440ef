/*
 * Holds the router's list of attached terminals as one TerminalListBean per terminal, every field
 * a plain string. Callers read getTerminal_list() and then each bean's getters. Nothing here
 * parses, checks or defaults a value, so a field that was never set stays null, and values such as
 * online and forbid must be compared or parsed by the reader.
 */
package braneto.com.sighome.sigsteward.http.model.entity.result;

import java.util.List;

import braneto.com.sighome.sigsteward.http.model.entity.BaseResult;

/**
 * Terminals connected to the router (cmdid 1150). Numbers are sent as text.
 */
public class QueryRouterDeviceResult extends BaseResult {

    /**
     * Stays null until setTerminal_list is called, so readers should allow for null as well as an
     * empty list.
     */
    private List<TerminalListBean> terminal_list;

    public List<TerminalListBean> getTerminal_list() {
        // Returns the stored list itself rather than a copy, so changes made through it alter this
        // result.
        return terminal_list;
    }

    public void setTerminal_list(List<TerminalListBean> terminal_list) {
        this.terminal_list = terminal_list;
    }

    /**
     * One terminal; every field keeps its string exactly as stored, with no trimming or format
     * check.
     */
    public static class TerminalListBean {

        private String mac;
        private String ter_name;
        private String hostname;
        private String osid;
        private String os_name;
        /**
         * online and forbid are strings, so test them by string comparison or parse them first;
         * null means the value was never set.
         */
        private String online;
        private String forbid;
        private String time_regular;
        private String apps;
        private String mode_type;
        private String icon_url;

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public String getTer_name() {
            return ter_name;
        }

        public void setTer_name(String ter_name) {
            this.ter_name = ter_name;
        }

        public String getHostname() {
            return hostname;
        }

        public void setHostname(String hostname) {
            this.hostname = hostname;
        }

        public String getOsid() {
            return osid;
        }

        public void setOsid(String osid) {
            this.osid = osid;
        }

        public String getOs_name() {
            return os_name;
        }

        public void setOs_name(String os_name) {
            this.os_name = os_name;
        }

        public String getOnline() {
            return online;
        }

        public void setOnline(String online) {
            this.online = online;
        }

        public String getForbid() {
            return forbid;
        }

        public void setForbid(String forbid) {
            this.forbid = forbid;
        }

        public String getTime_regular() {
            return time_regular;
        }

        public void setTime_regular(String time_regular) {
            this.time_regular = time_regular;
        }

        public String getApps() {
            return apps;
        }

        public void setApps(String apps) {
            this.apps = apps;
        }

        public String getMode_type() {
            return mode_type;
        }

        public void setMode_type(String mode_type) {
            this.mode_type = mode_type;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }
    }
}
