/*
 * Stand-in for the lock vendor's SDK (braneto.com.sighomesdk): one IC card of a batch that
 * setSomeCardsAction / setSomeAddCardsAction write to a lock. The app's QueryIcListResult.IcListBean
 * extends it (Gson fills it from the server's card list). Written from the app's calls.
 */
package braneto.com.sighomesdk.entity.req;

import java.io.Serializable;

/** Serializable like the app's subclass, so its fields travel with it. */
public class IcListBean implements Serializable {

    /** Card number as hex digits. */
    private String cardNum;
    /** Validity in seconds as decimal text; "0" means permanent. */
    private String startTime;
    private String endTime;
    private String renterName;
    private String renterPhone;
    private String renterCard;
    private String empStuId;
    /** Holder's user id on the lock ("0" when none). */
    private String renterId;
    private String cardid;
    /** 1 when the holder is an administrator. */
    private int admin;

    /** Set by the app once the lock confirmed this card (configSuccess) or the user ticked it. */
    public boolean isSuccess;
    /** The app's own BLE path writes a card's validity before the card itself, once. */
    public boolean isNeedWriteTime = true;

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getRenterName() {
        return renterName;
    }

    public void setRenterName(String renterName) {
        this.renterName = renterName;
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

    public String getEmpStuId() {
        return empStuId;
    }

    public void setEmpStuId(String empStuId) {
        this.empStuId = empStuId;
    }

    public String getRenterId() {
        return renterId;
    }

    public void setRenterId(String renterId) {
        this.renterId = renterId;
    }

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public int getAdmin() {
        return admin;
    }

    public void setAdmin(int admin) {
        this.admin = admin;
    }
}
