/*
 * Extends BaseResult with three plain string fields, is_admin, code_id and readd, each with a
 * getter and setter. IS_READD and NOT_READD name the strings "1" and "0".
 */
package braneto.com.sighome.sigsteward.http.model.entity.result;

import braneto.com.sighome.sigsteward.http.model.entity.BaseResult;

public class AddCodeKeyResult extends BaseResult {

    public static final String IS_READD = "1";
    public static final String NOT_READD = "0";
    private String is_admin;
    private String code_id;
    private String readd;

    /**
     * The accessor pair is named Isadmin although the backing field is is_admin, so the names must
     * be matched by hand when either side changes.
     */
    public String getIsadmin() {
        return is_admin;
    }

    public void setIsadmin(String isadmin) {
        this.is_admin = isadmin;
    }

    public String getReadd() {
        return readd;
    }

    public void setReadd(String readd) {
        this.readd = readd;
    }

    public String getCode_id() {
        return code_id;
    }

    public void setCode_id(String code_id) {
        this.code_id = code_id;
    }

}
