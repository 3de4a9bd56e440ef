/*
 * Declares a request with no fields of its own; everything it has comes from BaseRequest.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

public class SetRelayRequest extends BaseRequest {
}
