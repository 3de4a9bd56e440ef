package braneto.com.sighome.sigsteward.http.model.entity.result;

import braneto.com.sighome.sigsteward.http.model.entity.BaseResult;

/**
 * Acknowledges the key reset notice (cmdid 5356). Callers read only errcode and errmsg.
 */
public class ResetedBluKeyNotifyResult extends BaseResult {
}
