/*
 * Stand-in for the lock vendor's SDK (braneto.com.sighomesdk): the answer every SDK call hands to
 * its listener. Written from the app's calls; the SDK itself is simulated in SIGLockApi.
 */
package braneto.com.sighomesdk.entity.resp;

public class SIGLockResp {

    /** 0 on success; below 0 when the lock was not reached; above 0 when the lock refused. */
    public int errCode;
    /** Text the app shows for a failure, empty on success. */
    public String errStr;

    public SIGLockResp(int errCode, String errStr) {
        this.errCode = errCode;
        this.errStr = errStr;
    }
}
