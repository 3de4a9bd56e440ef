/*
 * Holds a room's bed count, occupied count and its students as a TooRenterListBean list, each with
 * an id and a name. The counts stay strings, and the class does not relate them to the size of the
 * list.
 */
package braneto.com.sighome.sigsteward.http.model.entity.result;

import java.util.List;

import braneto.com.sighome.sigsteward.http.model.entity.BaseResult;

/**
 * Students of a dormitory room (SAM queryStudents): beds and occupied beds, as text, and the
 * students living there.
 */
public class StudentsResult extends BaseResult {

    /**
     * To find free beds, parse both counts and subtract: bedCount "4" and existingCount "3" give 4
     * - 3 = 1; allow for null or non-numeric text.
     */
    private String bedCount;
    private String existingCount;
    /**
     * Null until set; the getter returns this same list.
     */
    private List<TooRenterListBean> tooRenterList;

    public String getBedCount() {
        return bedCount;
    }

    public void setBedCount(String bedCount) {
        this.bedCount = bedCount;
    }

    public String getExistingCount() {
        return existingCount;
    }

    public void setExistingCount(String existingCount) {
        this.existingCount = existingCount;
    }

    public List<TooRenterListBean> getTooRenterList() {
        return tooRenterList;
    }

    public void setTooRenterList(List<TooRenterListBean> tooRenterList) {
        this.tooRenterList = tooRenterList;
    }

    public static class TooRenterListBean {

        private String renterId;
        private String renterName;

        public String getRenterId() {
            return renterId;
        }

        public void setRenterId(String renterId) {
            this.renterId = renterId;
        }

        public String getRenterName() {
            return renterName;
        }

        public void setRenterName(String renterName) {
            this.renterName = renterName;
        }
    }
}
