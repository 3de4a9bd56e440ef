package braneto.com.sighome.sigsteward.http.model.entity.result;

import braneto.com.sighome.sigsteward.http.model.entity.BaseResult;

/**
 * Wi-Fi change (cmdid 2200). Callers read only errcode and errmsg.
 */
public class SetWifiResult extends BaseResult {
}
