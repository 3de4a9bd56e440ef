package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.DeviceNeedRomoteUpdateResult;

/**
 * Failure passes error text to showErr(),
 * and success passes a DeviceNeedRomoteUpdateResult to queryNeedUpdateDevice().
 */
public interface QueryNeedUpdateDeviceView {
    void showErr(String err);
    void queryNeedUpdateDevice(DeviceNeedRomoteUpdateResult deviceNeedRomoteUpdateResult);
}
