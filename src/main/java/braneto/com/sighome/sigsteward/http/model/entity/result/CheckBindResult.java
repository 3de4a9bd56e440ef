package braneto.com.sighome.sigsteward.http.model.entity.result;

import braneto.com.sighome.sigsteward.http.model.entity.BaseResult;

/**
 * Router bind check (cmdid 5220). Callers read only errcode and errmsg.
 */
public class CheckBindResult extends BaseResult {
}
