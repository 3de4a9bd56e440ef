/*
 * Stand-in for the lock vendor's SDK (braneto.com.sighomesdk): a device as the server lists it
 * (Gson fills the app's DevicesListResult.DevicesBean, which extends this class) and as the SDK
 * calls take it. Serializable because screens pass it in Intents. Written from the app's calls.
 *
 * The model tests read the product id, which has the form "SL<g>D<nn>" for locks (g the
 * generation digit, nn the two-digit model number) and starts with "SA" for access-control
 * panels (gatebans):
 *   - 2X: g = 2; old 3X: g = 3 and nn < 30; new 3X: g = 3 and nn >= 30; 6X: g = 6.
 *   - 4X family: g = 4 (features gated by firmware version: isNeedChangeVersion) and g = 7 (7X,
 *     same protocol, no version gate).
 *   - New BLE/network dual-mode models: 4X family with nn 40-49 (NB SIM inside) or nn 10-19
 *     (no SIM), e.g. SL4D40..SL4D44 and SL4D11/13/15 as the app lists them.
 *   - Fingerprint reader: 4X family with an odd model number.
 *   - Code locks (older code protocol, setTimeCodeKeyAction): 2X, 3X, new 3X, 6X.
 *   - Real-time clock: every model but 2X and old 3X.
 * A device counts as a network lock (or network gateban) when the server reports it online ("1").
 */
package braneto.com.sighomesdk.entity;

import java.io.Serializable;

public class DevicesBean implements Serializable {

    private String deviceid;
    private String mac;
    private String productid;
    private String name;
    private String version;
    /** "1" online through the network, "0" offline. */
    private String online;
    /** Server device type; "6" and "8" are routers. */
    private String devicetype;
    /** "0" when the current user is the lock's administrator. */
    private String authority;
    /** "1" when the app may open this lock automatically on approach. */
    private String is_auto_open;

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }

    public String getAuthority() {
        return authority;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }

    public String getIs_auto_open() {
        return is_auto_open;
    }

    public void setIs_auto_open(String is_auto_open) {
        this.is_auto_open = is_auto_open;
    }

    // ---- model tests on a product id ----

    /** Generation digit of "SL<g>D<nn>", or -1 when the id has another form. */
    private static int generation(String productid) {
        if (productid == null || productid.length() < 6 || !productid.startsWith("SL")
                || productid.charAt(3) != 'D' || !Character.isDigit(productid.charAt(2))) {
            return -1;
        }
        return productid.charAt(2) - '0';
    }

    /** Two-digit model number of "SL<g>D<nn>", or -1. */
    private static int modelNumber(String productid) {
        if (generation(productid) < 0) {
            return -1;
        }
        try {
            return Integer.parseInt(productid.substring(4, 6));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static boolean is4XFamily(String productid) {
        int g = generation(productid);
        return g == 4 || g == 7;
    }

    public static boolean isNewBleModle(String productid) {
        int nn = modelNumber(productid);
        return is4XFamily(productid) && (nn / 10 == 4 || nn / 10 == 1);
    }

    public static boolean isNewBleModleNoSim(String productid) {
        return isNewBleModle(productid) && modelNumber(productid) / 10 == 1;
    }

    public static boolean isHasTime(String productid) {
        if (productid != null && productid.startsWith("SA")) {
            return true;
        }
        int g = generation(productid);
        return g == 4 || g == 6 || g == 7 || (g == 3 && modelNumber(productid) >= 30);
    }

    // ---- model tests on this device ----

    public boolean isGateban() {
        return productid != null && productid.startsWith("SA");
    }

    public boolean isNetGateban() {
        return isGateban() && "1".equals(online);
    }

    public boolean isNetLock() {
        return !isGateban() && "1".equals(online);
    }

    public boolean is2XLock() {
        return generation(productid) == 2;
    }

    public boolean is3XLock() {
        return generation(productid) == 3 && modelNumber(productid) < 30;
    }

    public boolean isNew3XLock() {
        return generation(productid) == 3 && modelNumber(productid) >= 30;
    }

    public boolean is4XLock() {
        return is4XFamily(productid);
    }

    public boolean is6XLock() {
        return generation(productid) == 6;
    }

    public boolean isNeedChangeVersion() {
        return generation(productid) == 4;
    }

    public boolean isNewBleModle() {
        return isNewBleModle(productid);
    }

    public boolean isNewBleNoSim() {
        return isNewBleModleNoSim(productid);
    }

    /** New BLE model with an NB SIM: it can also be opened remotely through the network. */
    public boolean isNBModle() {
        return isNewBleModle() && !isNewBleNoSim();
    }

    public boolean isCodeLock() {
        return is2XLock() || is3XLock() || isNew3XLock() || is6XLock();
    }

    public boolean isFingerLock() {
        return is4XLock() && modelNumber(productid) % 2 == 1;
    }
}
