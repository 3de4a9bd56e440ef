/*
 * Carries a room's contracts from the SAM service as a list, one DataBean per contract with the
 * renter's name and phone and the contract's start and end.
 */
package braneto.com.sighome.sigsteward.http.model.entity.result;

import java.util.List;

import braneto.com.sighome.sigsteward.http.model.entity.BaseResult;

/**
 * Contracts of a room (SAM queryApartContracts).
 */
public class QueryApartContractsResult extends BaseResult {

    /**
     * Null until setData is called, so check for null before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String renter;
        private String renterPhone;
        /**
         * startTime and endTime are in milliseconds since the epoch.
         */
        private long startTime;
        /**
         * Both are primitive long, so a missing value reads as 0, the epoch itself, never null.
         * Seconds, as in CloudTimeResult's timestamp, must be multiplied by 1000 before comparing:
         * a timestamp of "60" is 60000 here.
         */
        private long endTime;

        public String getRenter() {
            return renter;
        }

        public void setRenter(String renter) {
            this.renter = renter;
        }

        public String getRenterPhone() {
            return renterPhone;
        }

        public void setRenterPhone(String renterPhone) {
            this.renterPhone = renterPhone;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }
    }
}
