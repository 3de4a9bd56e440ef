/*
 * Response carrying one value, time_interval, kept as a string with no parsing or checks here.
 */
package braneto.com.sighome.sigsteward.http.model.entity.result;

import braneto.com.sighome.sigsteward.http.model.entity.BaseResult;

public class QueryBLESavingResult extends BaseResult {

    private String time_interval;

    public String getTime_interval() {
        return time_interval;
    }

    public void setTime_interval(String time_interval) {
        this.time_interval = time_interval;
    }
}
