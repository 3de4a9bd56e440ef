/*
 * Response type that adds no fields of its own beyond BaseResult.
 */
package braneto.com.sighome.sigsteward.http.model.entity.result;

import braneto.com.sighome.sigsteward.http.model.entity.BaseResult;

public class NotifyDeviceUpdateResult extends BaseResult {
}
