package braneto.com.sighome.sigsteward.http.model.entity.result;

import braneto.com.sighome.sigsteward.http.model.entity.BaseResult;

/**
 * Cancelled router upgrade (cmdid 3003). Callers read only errcode and errmsg.
 */
public class CancelUpdateResult extends BaseResult {
}
