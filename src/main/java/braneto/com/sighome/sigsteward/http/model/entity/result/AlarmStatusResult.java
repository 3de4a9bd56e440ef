/*
 * Extends BaseResult with four independent string flags, open_opened, open_inner, open_virtual and
 * open_violence, each with a plain getter and setter. No value is checked or converted, so callers
 * decide what each string means.
 */
package braneto.com.sighome.sigsteward.http.model.entity.result;

import braneto.com.sighome.sigsteward.http.model.entity.BaseResult;

public class AlarmStatusResult extends BaseResult {

    /**
     * All four flags are null until set, so callers must handle a missing flag.
     */
    private String open_opened;
    private String open_inner;
    private String open_virtual;
    private String open_violence;

    public String getOpen_opened() {
        return open_opened;
    }

    public void setOpen_opened(String open_opened) {
        this.open_opened = open_opened;
    }

    public String getOpen_inner() {
        return open_inner;
    }

    public void setOpen_inner(String open_inner) {
        this.open_inner = open_inner;
    }

    public String getOpen_virtual() {
        return open_virtual;
    }

    public void setOpen_virtual(String open_virtual) {
        this.open_virtual = open_virtual;
    }

    public String getOpen_violence() {
        return open_violence;
    }

    public void setOpen_violence(String open_violence) {
        this.open_violence = open_violence;
    }

}
