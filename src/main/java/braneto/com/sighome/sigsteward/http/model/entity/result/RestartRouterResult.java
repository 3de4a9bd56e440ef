package braneto.com.sighome.sigsteward.http.model.entity.result;

import braneto.com.sighome.sigsteward.http.model.entity.BaseResult;

/**
 * Router restart (cmdid 3000). Callers read only errcode and errmsg.
 */
public class RestartRouterResult extends BaseResult {
}
