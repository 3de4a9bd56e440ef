/*
 * Wraps a single DevicesListResult.DevicesBean in a BaseResult, so one device reuses the list's
 * bean type and its product-based checks.
 */
package braneto.com.sighome.sigsteward.http.model.entity.result;

import braneto.com.sighome.sigsteward.http.model.entity.BaseResult;

public class DeviceDetailsResult extends BaseResult {

    private DevicesListResult.DevicesBean device;

    public DevicesListResult.DevicesBean getDevice() {
        return device;
    }

    public void setDevice(DevicesListResult.DevicesBean device) {
        this.device = device;
    }

}
