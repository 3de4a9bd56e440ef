/*
 * Holds a room's number, headcount, bind state and low-battery flag behind plain getters and
 * setters with no validation. Until a setter is called, roomNum is null, people is 0 and both
 * flags are false.
 */
package braneto.com.sighome.sigsteward.model.entity;

public class RoomEntity {

    private String roomNum;/*房间号*/
    private int people;/*有多少个人*/
    private boolean isBind;/*是否绑定*/
    private boolean isLowBattery;//低电量

    public boolean isBind() {
        return isBind;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }

    public int getPeople() {
        return people;
    }

    public void setPeople(int people) {
        this.people = people;
    }

    public String getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
    }

    public boolean isLowBattery() {
        return isLowBattery;
    }

    public void setLowBattery(boolean lowBattery) {
        isLowBattery = lowBattery;
    }
}
