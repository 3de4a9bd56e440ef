/*
 * Carries a source tag, session id and apartId for an NFC id query. It does not override
 * initCMDid, so its command id is whatever BaseRequest provides.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

public class NfcIdsRequest extends BaseRequest {
    /**
     * source : app
     * sessionid : kljdkljf435lkj53k2j43
     * apartId : 54348392743982
     */

    private String source = "app";
    /**
     * Uses getSessionId, unlike most requests in this package, which read getCloudSessionId.
     */
    private String sessionid = BaseApplication.getInstance().getSessionId();
    private String apartId;

    /**
     * Overrides the base accessors so they read and write this class's own source field instead of
     * the base one.
     */
    @Override
    public String getSource() {
        return source;
    }

    @Override
    public void setSource(String source) {
        this.source = source;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getApartId() {
        return apartId;
    }

    public void setApartId(String apartId) {
        this.apartId = apartId;
    }
}
