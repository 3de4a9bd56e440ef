/*
 * Request entity for command 5232 that describes a device to bind: its mac, name, info, optional
 * deviceid and network, with logotype defaulting to "0". The cloud session id is read from the
 * application singleton whenever an instance is created, whichever constructor is used, because
 * field initializers run before constructor bodies.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

public class BindDeviceRequest extends BaseRequest {
    private String network;//网关id
    /**
     * The value is captured once, at construction. If the cloud session changes later, call
     * setSessionid or build a new request.
     */
    private String sessionid = BaseApplication.getInstance().getCloudSessionId();
    private String mac;
    private String name;
    private String logotype = "0";
    private String info;
    private String deviceid;

    public BindDeviceRequest() {
    }

    /**
     * This form leaves deviceid and network null. Network is only ever set through setNetwork.
     */
    public BindDeviceRequest(String mac, String name, String info) {
        this.mac = mac;
        this.name = name;
        this.info = info;
    }

    public BindDeviceRequest(String mac, String name, String info,String deviceid) {
        this.mac = mac;
        this.name = name;
        this.info = info;
        this.deviceid = deviceid;
    }

    @Override
    public void initCMDid() {
        // This does not call super.initCMDid() first, so this id is the only one set here.
        setCmdid("5232");
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLogotype(String logotype) {
        this.logotype = logotype;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getSessionid() {
        return sessionid;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    public String getLogotype() {
        return logotype;
    }

    public String getInfo() {
        return info;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }
}
