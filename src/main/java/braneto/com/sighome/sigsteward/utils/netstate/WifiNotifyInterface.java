/*
 * Single-method callback that hands its implementer one boolean flag.
 */
package braneto.com.sighome.sigsteward.utils.netstate;

public interface WifiNotifyInterface {
    void notifyIsDpi(boolean bIsDpi);
}
