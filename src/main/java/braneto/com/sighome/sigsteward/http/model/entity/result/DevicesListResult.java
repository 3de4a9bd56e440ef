/*
 * Extends BaseResult with a list of devices whose bean subclasses the SDK DevicesBean to add rules
 * keyed on product id. For a fixed set of product ids, isNetLock consults the static NBLOCK_MODE
 * map before falling back to online status; other products defer to the parent class. isIcSetLock
 * returns true for a second fixed set of product ids.
 */
package braneto.com.sighome.sigsteward.http.model.entity.result;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import braneto.com.sighome.sigsteward.http.model.entity.BaseResult;

public class DevicesListResult extends BaseResult {

    private List<DevicesBean> devices;


    /**
     * Public, static and mutable, so one map is shared by every bean in the process. Keys are
     * device ids, and a stored Boolean overrides the online-based answer in isNetLock.
     */
    public static Map<String, Boolean> NBLOCK_MODE = new HashMap<>();


    public void setDevices(List<DevicesBean> devices) {
        this.devices = devices;
    }

    public List<DevicesBean> getDevices() {
        return devices;
    }

    public static class DevicesBean extends braneto.com.sighomesdk.entity.DevicesBean {


        @Override
        public boolean isNetLock() {
            // For these eight product ids, the answer comes from NBLOCK_MODE when the device id is
            // present. Otherwise it comes from online, where any value but "0" counts as a net
            // lock; for example, online "1" with no map entry gives true.
            if (getProductid().equals("SL4D42")
                    || getProductid().equals("SL4D41")
                    || getProductid().equals("SL4D40")
                    || getProductid().equals("SL4D43")
                    || getProductid().equals("SL4D44")
                    || getProductid().equals("SL4D11")
                    || getProductid().equals("SL4D13")
                    || getProductid().equals("SL4D15")) {

                if (NBLOCK_MODE.containsKey(getDeviceid())) {
                    if (NBLOCK_MODE.get(getDeviceid()))
                        return true;
                    else
                        return false;
                } else {
                    return !getOnline().equals("0");
                }

            } else {
                return super.isNetLock();
            }
        }

        /**
         * A pure lookup on product id, so anything outside the ten listed ids, including a
         * difference in letter case, returns false.
         */
        public boolean isIcSetLock() {
            if (getProductid().equals("SL2D04") ||
                    getProductid().equals("SL2D03") ||
                    getProductid().equals("SL2D05") ||
                    getProductid().equals("SL2D08") ||
                    getProductid().equals("SL2D07") ||
                    getProductid().equals("SL2D09") ||
                    getProductid().equals("SL4D05") ||
                    getProductid().equals("SL4D08") ||
                    getProductid().equals("SL2D33") ||
                    getProductid().equals("SL2D34")
                    ) {
                return true;
            }
            return false;
        }

    }

}
