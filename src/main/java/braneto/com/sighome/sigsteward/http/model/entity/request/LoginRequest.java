package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

/**
 * Operator login (SAM "login"). passwd carries the SHA-256 digest of the password, model
 * the phone model. There is no session yet, so none is sent.
 */
public class LoginRequest extends BaseRequest {

    private String phone;
    private String passwd;
    private String model;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
