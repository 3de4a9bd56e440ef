package braneto.com.sighome.sigsteward.http.model.entity.result;

import braneto.com.sighome.sigsteward.http.model.entity.BaseResult;

/**
 * Device binding (cmdid 5232). On success it names the bound device; with errcode "121" phone is
 * the number the device is already bound to.
 */
public class BindDeviceResult extends BaseResult {

    private String deviceid;
    private String dev_index;
    private String productid;
    private String phone;

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
