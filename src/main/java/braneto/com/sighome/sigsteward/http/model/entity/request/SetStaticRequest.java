/*
 * Holds the four settings for a static address, each as text the caller supplies; nothing here
 * checks their format or that the gateway lies inside the netmask's range.
 */
package braneto.com.sighome.sigsteward.http.model.entity.request;

import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

/**
 * Static address setting for the router's web API; the session goes separately.
 */
public class SetStaticRequest extends BaseRequest {

    /**
     * Has no session field and no initCMDid override, and all four fields start null.
     */
    private String ipaddr;
    private String netmask;
    private String gateway;
    private String dns;

    public String getIpaddr() {
        return ipaddr;
    }

    public void setIpaddr(String ipaddr) {
        this.ipaddr = ipaddr;
    }

    public String getNetmask() {
        return netmask;
    }

    public void setNetmask(String netmask) {
        this.netmask = netmask;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public String getDns() {
        return dns;
    }

    public void setDns(String dns) {
        this.dns = dns;
    }
}
