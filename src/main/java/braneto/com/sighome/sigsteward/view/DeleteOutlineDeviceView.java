/*
 * Implementer gets an error string via showErr, or a DeleteOutlineDeviceResult via
 * deleteOutlineDeviceAction.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.DeleteOutlineDeviceResult;

public interface DeleteOutlineDeviceView {
    void showErr(String err);
    void deleteOutlineDeviceAction(DeleteOutlineDeviceResult DeleteOutlineDeviceResult);
}
