package braneto.com.sighome.sigsteward.http.model.entity.result;

import braneto.com.sighome.sigsteward.http.model.entity.BaseResult;

/**
 * App version check (cmdid 5111). Only errcode and errmsg are read: nothing in the app reads
 * more of this answer.
 */
public class AppVersionResult extends BaseResult {
}
