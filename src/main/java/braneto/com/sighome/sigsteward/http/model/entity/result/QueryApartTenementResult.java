package braneto.com.sighome.sigsteward.http.model.entity.result;

import braneto.com.sighome.sigsteward.http.model.entity.BaseResult;

/**
 * Tenants of a room (SAM queryTenement). Callers read only errcode and errmsg.
 */
public class QueryApartTenementResult extends BaseResult {
}
