/*
 * Carries the room and device fields of a bind call; unlike the cloud command requests it
 * overrides no initCMDid and reads getSessionId, not getCloudSessionId.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

/**
 * Binds a lock, or a gateway, to a room (SAM "doorLockBind" and "gatewayBind").
 */
public class DoorLockBindRequest extends BaseRequest {

    /**
     * Taken from the application session, the same source the other SAM requests here use, and
     * read once when the object is built.
     */
    private String sessionid = BaseApplication.getInstance().getSessionId();
    /**
     * The room the device is bound to; the same request type serves lock and gateway binds.
     */
    private String apartId;
    /**
     * Spelled deviceID with a capital ID, unlike the deviceid of the command requests; keep each
     * spelling as it stands when copying values between them.
     */
    private String deviceID;
    private String deviceIndex;
    /**
     * Set together with deviceIndex to say which product the bound device is; both are plain text.
     */
    private String productID;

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

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getDeviceIndex() {
        return deviceIndex;
    }

    public void setDeviceIndex(String deviceIndex) {
        this.deviceIndex = deviceIndex;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }
}
