package braneto.com.sighome.sigsteward.http.model.entity;

/**
 * Base of every result body. errcode is "0" on success; any other code comes with errmsg, which
 * the server may leave out (callers then show their own text).
 */
public class BaseResult {

    private String errcode;
    private String errmsg;

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}
