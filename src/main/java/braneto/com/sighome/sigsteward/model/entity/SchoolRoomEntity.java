/*
 * Holds a room's name, status and floor as public strings set through the constructor.
 */
package braneto.com.sighome.sigsteward.model.entity;

public class SchoolRoomEntity {

    public String name;
    public String status;
    public String floor;

    public SchoolRoomEntity(String name, String status,String floor) {
        this.name = name;
        this.status = status;
        this.floor = floor;
    }

}
