/*
 * Extends BaseResult with a list of DevicesListResult.DevicesBean, so these devices follow that
 * bean's product-based isNetLock and isIcSetLock rules. The list is null until it is set.
 */
package braneto.com.sighome.sigsteward.http.model.entity.result;

import java.util.List;

import braneto.com.sighome.sigsteward.http.model.entity.BaseResult;

public class GateWayDeviceResult extends BaseResult {


    private List<DevicesListResult.DevicesBean> devices;


    public List<DevicesListResult.DevicesBean> getDevices() {
        return devices;
    }

    public void setDevices(List<DevicesListResult.DevicesBean> devices) {
        this.devices = devices;
    }

}
