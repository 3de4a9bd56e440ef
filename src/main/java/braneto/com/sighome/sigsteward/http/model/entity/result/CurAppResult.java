/*
 * Besides errcode and errmsg from BaseResult it holds one list, cur_apps, with a CurAppsBean per
 * app; every field of an entry is text.
 */
package braneto.com.sighome.sigsteward.http.model.entity.result;

import java.util.List;

import braneto.com.sighome.sigsteward.http.model.entity.BaseResult;

/**
 * Apps currently running behind the router (cmdid 1151).
 */
public class CurAppResult extends BaseResult {

    /**
     * Null until setCur_apps is called, so callers must check for null before iterating.
     */
    private List<CurAppsBean> cur_apps;

    public List<CurAppsBean> getCur_apps() {
        return cur_apps;
    }

    public void setCur_apps(List<CurAppsBean> cur_apps) {
        this.cur_apps = cur_apps;
    }

    public static class CurAppsBean {

        private String app_id;
        private String app_name;
        private String app_type;
        private String icon_url;
        /**
         * The speed is text; parse it before any arithmetic, e.g. Double.parseDouble("12.5") gives
         * 12.5, while comparing the strings would sort "9" after "10".
         */
        private String cur_speed;

        public String getApp_id() {
            return app_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public String getApp_name() {
            return app_name;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public String getApp_type() {
            return app_type;
        }

        public void setApp_type(String app_type) {
            this.app_type = app_type;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public String getCur_speed() {
            return cur_speed;
        }

        public void setCur_speed(String cur_speed) {
            this.cur_speed = cur_speed;
        }
    }
}
