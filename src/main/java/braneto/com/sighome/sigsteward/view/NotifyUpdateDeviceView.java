package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.NotifyDeviceUpdateResult;

/**
 * Failure passes error text to showErrMsg(),
 * and success passes a NotifyDeviceUpdateResult to notifyUpdateDevice().
 */
public interface NotifyUpdateDeviceView {
    void showErrMsg(String err);
    void notifyUpdateDevice(NotifyDeviceUpdateResult notifyDeviceUpdateResult);
}
