/*
 * Holds a list of renters, each with id, role, employee or student id, name, school id, phone,
 * card and card number. All are kept as strings with plain accessors, and the list is null until
 * setRenterList is called.
 */
package braneto.com.sighome.sigsteward.http.model.entity.result;

import java.io.Serializable;
import java.util.List;

import braneto.com.sighome.sigsteward.http.model.entity.BaseResult;

public class QueryRenterListResult extends BaseResult {
    /**
     * Constant "1". No method in this class compares renterRole with it, so any role check must be
     * written by the caller.
     */
    public static final String ROLE_STUDENT = "1";

    private List<RenterListBean> renterList;

    public List<RenterListBean> getRenterList() {
        return renterList;
    }

    public void setRenterList(List<RenterListBean> renterList) {
        this.renterList = renterList;
    }

    /**
     * Implements Serializable, and every field is a String, so an entry serializes with no custom
     * handling.
     */
    public static class RenterListBean implements Serializable {

        private String renterId;
        private String renterRole;
        private String empStuId;
        private String renterName;
        private String schoolId;
        private String renterPhone;
        /**
         * renterCard and cardNum are separate fields; nothing in this class links them or checks
         * one against the other.
         */
        private String renterCard;
        private String cardNum;

        public String getRenterId() {
            return renterId;
        }

        public void setRenterId(String renterId) {
            this.renterId = renterId;
        }

        public String getRenterRole() {
            return renterRole;
        }

        public void setRenterRole(String renterRole) {
            this.renterRole = renterRole;
        }

        public String getEmpStuId() {
            return empStuId;
        }

        public void setEmpStuId(String empStuId) {
            this.empStuId = empStuId;
        }

        public String getRenterName() {
            return renterName;
        }

        public void setRenterName(String renterName) {
            this.renterName = renterName;
        }

        public String getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
        }

        public String getRenterPhone() {
            return renterPhone;
        }

        public void setRenterPhone(String renterPhone) {
            this.renterPhone = renterPhone;
        }

        public String getRenterCard() {
            return renterCard;
        }

        public void setRenterCard(String renterCard) {
            this.renterCard = renterCard;
        }

        public String getCardNum() {
            return cardNum;
        }

        public void setCardNum(String cardNum) {
            this.cardNum = cardNum;
        }
    }
}
