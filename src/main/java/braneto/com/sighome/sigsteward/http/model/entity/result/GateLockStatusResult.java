/*
 * Extends BaseResult with one LockStatusBean of string fields for door, back lock, battery,
 * interval, online and version, plus constants naming expected codes. Two bean methods turn codes
 * into localized text by reading string resources through BaseApplication.getInstance(). That
 * application instance must therefore exist whenever they are called.
 */
package braneto.com.sighome.sigsteward.http.model.entity.result;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.entity.BaseResult;

public class GateLockStatusResult extends BaseResult {

    /**
     * These are the values compared against time_interval in getSavingMode; any other interval
     * falls into the 1000 label.
     */
    public final static String SAVING_MODE_FAST = "150";
    public final static String SAVING_MODE_MIDDLE = "500";
    public final static String SAVING_MODE_LOWER = "1000";
    /**
     * These are codes for back_locking and door_opening, but getLockStatus matches the literals
     * "1" and "2" directly rather than using these constants.
     */
    public final static String BACK_LOCKING_TRUE = "1";//暗锁锁定
    public final static String BACK_LOCKING_FALSE = "0";
    public final static String DOOR_OPENING_FALSE = "0"; //门没开
    public final static String DOOR_OPENING_TRUE = "1"; //开门


    /**
     * Null until set, so callers must check it before using the bean's text methods.
     */
    private LockStatusBean lock_status;


    public LockStatusBean getLock_status() {
        return lock_status;
    }

    public void setLock_status(LockStatusBean lock_status) {
        this.lock_status = lock_status;
    }

    public static class LockStatusBean {

        /**
         * door_opening : 0
         * back_locking : 0
         * battery : 12
         * time_interval : 150
         */

        private String door_opening;
        private String back_locking;
        /**
         * The battery value stays a string; nothing here parses it or bounds its range.
         */
        private String battery;
        private String time_interval;
        private String online;
        private String version;

        public String getOnline() {
            return online;
        }

        public void setOnline(String online) {
            this.online = online;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getDoor_opening() {
            return door_opening;
        }

        public void setDoor_opening(String door_opening) {
            this.door_opening = door_opening;
        }

        public String getBack_locking() {
            return back_locking;
        }

        public void setBack_locking(String back_locking) {
            this.back_locking = back_locking;
        }

        public String getBattery() {
            return battery;
        }

        public void setBattery(String battery) {
            this.battery = battery;
        }

        public String getTime_interval() {
            return time_interval;
        }

        public void setTime_interval(String time_interval) {
            this.time_interval = time_interval;
        }

        /**
         * Null, "2" and any unknown code all yield str_normal, and only "1" yields str_lock_state.
         * An empty string yields "", so an empty status shows nothing.
         */
        public String getLockStatus() {
            if (back_locking == null) {
                return BaseApplication.getInstance().getString(R.string.str_normal);
            } else if (back_locking.length() == 0) {
                return "";
            } else {
                if (back_locking.equals("2")) {
                    return BaseApplication.getInstance().getString(R.string.str_normal);
                } else if (back_locking.equals("1")) {
                    return BaseApplication.getInstance().getString(R.string.str_lock_state);
                } else {
                    return BaseApplication.getInstance().getString(R.string.str_normal);
                }
            }
        }

        /**
         * time_interval must be non-null, since equals is called on it. "150" and "500" get their
         * own labels, and everything else, such as "1000" or "300", gets the str_saving_mode_1000
         * text.
         */
        public String getSavingMode() {
            if (time_interval.equals((SAVING_MODE_FAST))) {
                return BaseApplication.getInstance().getString(R.string.str_saving_mode_150);
            } else if (time_interval.equals(SAVING_MODE_MIDDLE)) {
                return BaseApplication.getInstance().getString(R.string.str_saving_mode_500);
            } else {
                return BaseApplication.getInstance().getString(R.string.str_saving_mode_1000);
            }
        }
    }
}
