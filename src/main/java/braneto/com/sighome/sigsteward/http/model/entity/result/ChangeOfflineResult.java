/*
 * Extends BaseResult with a device index and a product id, both stored as plain strings without
 * checks, so an empty or null value passes through unchanged.
 */
package braneto.com.sighome.sigsteward.http.model.entity.result;

import braneto.com.sighome.sigsteward.http.model.entity.BaseResult;

public class ChangeOfflineResult extends BaseResult {

    private String dev_index;
    private String productid;

    public String getDev_index() {
        return dev_index;
    }

    public void setDev_index(String dev_index) {
        this.dev_index = dev_index;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }
}
