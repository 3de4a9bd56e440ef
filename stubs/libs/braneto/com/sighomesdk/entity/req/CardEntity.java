/*
 * Stand-in for the lock vendor's SDK (braneto.com.sighomesdk): an IC card as nfcCardAction writes
 * or deletes it on a lock of the older card protocol. Written from the app's calls.
 */
package braneto.com.sighomesdk.entity.req;

public class CardEntity {

    /** Card number as hex digits. */
    private String cardNum;
    /** Validity in seconds; 0 and 0 mean permanent. */
    private long startTime;
    private long endTime;

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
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
