package braneto.com.sighome.sigsteward.http.model.entity.result;

import braneto.com.sighome.sigsteward.http.model.entity.BaseResult;

/**
 * Answer of the calls that return nothing beyond errcode and errmsg.
 */
public class SimpleResult extends BaseResult {
}
