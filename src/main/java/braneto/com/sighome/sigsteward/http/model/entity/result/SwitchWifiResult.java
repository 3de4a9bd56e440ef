package braneto.com.sighome.sigsteward.http.model.entity.result;

import braneto.com.sighome.sigsteward.http.model.entity.BaseResult;

/**
 * Wi-Fi switch (cmdid 2202). Callers read only errcode and errmsg.
 */
public class SwitchWifiResult extends BaseResult {
}
