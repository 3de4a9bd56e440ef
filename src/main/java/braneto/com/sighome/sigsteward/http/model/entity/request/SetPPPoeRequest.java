/*
 * Holds a PPPoE user name and password exactly as given; it has no session field and does not
 * override initCMDid, unlike the cloud requests in this package.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

/**
 * PPPoE account for the router's web API; the session goes separately.
 */
public class SetPPPoeRequest extends BaseRequest {

    private String username;
    private String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
