/*
 * Builds an app entry from a server record, turning the record's speed string into a FlowEntity.
 * appID, iconUrl and appName are fields inherited from BaseAppEntity, and the overrides read and
 * write them directly. ToEntityFromJson is the path that fills every field and the flow. The
 * constructor sets the strings but leaves flow null.
 */
package braneto.com.sighome.sigsteward.model.entity;

import braneto.com.sighome.sigsteward.http.model.entity.result.CurAppResult;
import braneto.com.sighome.sigsteward.utils.FlowUtils;

public class CurrentAppEntity extends BaseAppEntity {
    private String curSpeed;
    private String appType;
    private FlowEntity flow;

    public CurrentAppEntity() {
    }

    /**
     * This constructor leaves flow null. Only ToEntityFromJson, or a direct setFlow call, fills
     * it.
     */
    public CurrentAppEntity(String appId, String curSpeed, String iconUrl, String appName, String appType) {
        this.appID = appId;
        this.curSpeed = curSpeed;
        this.iconUrl = iconUrl;
        this.appName = appName;
        this.appType = appType;
    }

    @Override
    public String getAppID() {
        return appID;
    }

    @Override
    public void setAppID(String appId) {
        this.appID = appId;
    }

    public String getCurSpeed() {
        return curSpeed;
    }

    public void setCurSpeed(String curSpeed) {
        this.curSpeed = curSpeed;
    }

    @Override
    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Override
    public String getAppName() {
        return appName;
    }

    @Override
    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    /**
     * 将网络请求到的json对象转为实体对象
     */
    public static CurrentAppEntity ToEntityFromJson(CurAppResult.CurAppsBean appObj)
    {
        // A null record gives a null result. Otherwise every null string in the record becomes an
        // empty string, so the getters never return null after this.
        CurrentAppEntity cur_app = null;
        if ( null != appObj )
        {
             cur_app = new CurrentAppEntity();
             cur_app.setAppID(null == appObj.getApp_id() ? "" : appObj.getApp_id());
             cur_app.setIconUrl(null == appObj.getIcon_url() ? "" : appObj.getIcon_url());
             cur_app.setCurSpeed(null == appObj.getCur_speed() ? "" : appObj.getCur_speed());

            // If cur_speed is missing, it becomes "", Long.valueOf throws, and speed stays 0 after
            // the stack trace is printed. The same happens for any non-numeric text, so a bad
            // speed is treated as zero rather than failing the conversion.
            long speed = 0;
            try {
                speed = Long.valueOf(cur_app.getCurSpeed());
            }catch (Exception e){
                e.printStackTrace();
            }

            cur_app.setFlow(FlowUtils.getFlowEntity(speed));
            cur_app.setAppType(null == appObj.getApp_type() ? "" : appObj.getApp_type());
            cur_app.setAppName(null == appObj.getApp_name() ? "" : appObj.getApp_name());
        }

        return cur_app;
    }

    public FlowEntity getFlow() {
        return flow;
    }

    public void setFlow(FlowEntity flow) {
        this.flow = flow;
    }
}
