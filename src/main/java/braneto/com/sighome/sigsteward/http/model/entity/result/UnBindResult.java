package braneto.com.sighome.sigsteward.http.model.entity.result;

import braneto.com.sighome.sigsteward.http.model.entity.BaseResult;

/**
 * Device unbinding (cmdid 5233). Callers read only errcode and errmsg.
 */
public class UnBindResult extends BaseResult {
}
