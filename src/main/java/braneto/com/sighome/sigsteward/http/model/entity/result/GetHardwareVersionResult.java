package braneto.com.sighome.sigsteward.http.model.entity.result;

import braneto.com.sighome.sigsteward.http.model.entity.BaseResult;

/**
 * Firmware version check (cmdid 5417). exitnewversion "0" means there is no newer firmware;
 * otherwise url, version and info describe the newer one.
 */
public class GetHardwareVersionResult extends BaseResult {

    private String exitnewversion;
    private String url;
    private String version;
    private String info;

    public String getExitnewversion() {
        return exitnewversion;
    }

    public void setExitnewversion(String exitnewversion) {
        this.exitnewversion = exitnewversion;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
