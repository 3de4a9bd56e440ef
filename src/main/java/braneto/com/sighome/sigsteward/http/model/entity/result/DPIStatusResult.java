/*
 * Carries the router's DPI state as a list of entries, each holding one status string, on top of
 * errcode and errmsg.
 */
package braneto.com.sighome.sigsteward.http.model.entity.result;

import java.util.List;

import braneto.com.sighome.sigsteward.http.model.entity.BaseResult;

/**
 * DPI (app recognition) state of the router (cmdid 5480); status "1" means on.
 */
public class DPIStatusResult extends BaseResult {

    /**
     * Null until setDpi_list is called; an entry's status must be compared with equals, since it
     * is a string.
     */
    private List<DpiListBean> dpi_list;

    public List<DpiListBean> getDpi_list() {
        return dpi_list;
    }

    public void setDpi_list(List<DpiListBean> dpi_list) {
        this.dpi_list = dpi_list;
    }

    public static class DpiListBean {

        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
