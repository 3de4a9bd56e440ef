package braneto.com.sighome.sigsteward.model.entity;

/**
 * The fields every app entry of the router's client-app lists shares: its id, icon url and name.
 * Subclasses read and write them directly.
 */
public class BaseAppEntity {

    protected String appID;
    protected String iconUrl;
    protected String appName;

    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
