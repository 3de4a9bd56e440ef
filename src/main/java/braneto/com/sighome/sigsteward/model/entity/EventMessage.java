package braneto.com.sighome.sigsteward.model.entity;

/**
 * EventBus message carrying a typed-in device number from TypeNumActivity to the screen that
 * opened it. Type 1 is a lock number (BindLockActivity), 2 a gateway to bind (BindNowActivity)
 * and 3 a gateway to connect (ConnectNowActivity).
 */
public class EventMessage {

    private int type;
    private String deviceId;

    public EventMessage(int type, String deviceId) {
        this.type = type;
        this.deviceId = deviceId;
    }

    public int getType() {
        return type;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
