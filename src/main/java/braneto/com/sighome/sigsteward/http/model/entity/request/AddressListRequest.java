/*
 * Request entity carrying a saas_type that defaults to "1" unless it is set.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

public class AddressListRequest extends BaseRequest {
    private String saas_type = "1";


    public String getSaas_type() {
        return saas_type;
    }

    public void setSaas_type(String saas_type) {
        this.saas_type = saas_type;
    }

    @Override
    public void initCMDid() {
        // The base setup runs first, so the cmdid set below is the last one written.
        super.initCMDid();
        setCmdid("5478");
    }
}
