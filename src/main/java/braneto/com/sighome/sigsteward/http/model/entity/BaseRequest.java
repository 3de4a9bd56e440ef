package braneto.com.sighome.sigsteward.http.model.entity;

import braneto.com.sighome.sigsteward.BaseApplication;

/**
 * Base of every request body; Gson sends these fields with the subclass's own ones (null fields
 * are left out):
 * cmdid   - the command the body belongs to, set by the subclass's initCMDid;
 * authid  - the part of the cloud session id before the first '+' ("ab+12" gives "ab");
 * operId  - the logged-in operator's id (stored as "userId" at login);
 * transid - a fresh transaction id for each request;
 * placecode - only where a caller sets it.
 * authid and operId are filled at construction; a caller that must not send them sets them to
 * null. The session id itself is a field of each subclass, because each one picks the plain or
 * the cloud session; declaring it here too would give Gson two fields named "sessionid".
 */
public class BaseRequest {

    private String cmdid;
    protected String authid;
    private String operId;
    private String transid;
    private String placecode;
    /**
     * Not sent: a subclass that sends a source declares its own "source" field and overrides the
     * accessors, and Gson rejects two fields of the same name in one class hierarchy.
     */
    private transient String source;

    /**
     * Runs initCMDid, so getCmdid already returns the subclass's command id after construction.
     * The subclass's own field initialisers run only after this constructor.
     */
    public BaseRequest() {
        BaseApplication app = BaseApplication.getInstance();
        String cloudSessionId = app.getCloudSessionId();
        if (cloudSessionId != null) {
            authid = cloudSessionId.split("\\+")[0];
        }
        operId = app.getUserId_2();
        transid = app.getHttpTransid();
        initCMDid();
    }

    /**
     * Subclasses override this to set their command id with setCmdid. Requests for the SAM and
     * router services, which those services tell apart by path, keep the default: no command id.
     */
    public void initCMDid() {
        cmdid = null;
    }

    public String getCmdid() {
        return cmdid;
    }

    public void setCmdid(String cmdid) {
        this.cmdid = cmdid;
    }

    public String getAuthid() {
        return authid;
    }

    public void setAuthid(String authid) {
        this.authid = authid;
    }

    public String getOperId() {
        return operId;
    }

    public void setOperId(String operId) {
        this.operId = operId;
    }

    public String getTransid() {
        return transid;
    }

    public String getPlacecode() {
        return placecode;
    }

    public void setPlacecode(String placecode) {
        this.placecode = placecode;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
