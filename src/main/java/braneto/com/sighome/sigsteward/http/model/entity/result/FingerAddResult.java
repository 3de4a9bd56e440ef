/*
 * Extends BaseResult with a single fingerid string, which is stored and returned as given and is
 * null until set.
 */
package braneto.com.sighome.sigsteward.http.model.entity.result;

import braneto.com.sighome.sigsteward.http.model.entity.BaseResult;

public class FingerAddResult extends BaseResult {


    /**
     * fingerid : 1
     */

    private String fingerid;

    public String getFingerid() {
        return fingerid;
    }

    public void setFingerid(String fingerid) {
        this.fingerid = fingerid;
    }
}
