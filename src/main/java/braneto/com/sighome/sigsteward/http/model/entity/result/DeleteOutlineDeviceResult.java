package braneto.com.sighome.sigsteward.http.model.entity.result;

import braneto.com.sighome.sigsteward.http.model.entity.BaseResult;

/**
 * Removal of an offline device (cmdid 3011). Callers read only errcode and errmsg.
 */
public class DeleteOutlineDeviceResult extends BaseResult {
}
