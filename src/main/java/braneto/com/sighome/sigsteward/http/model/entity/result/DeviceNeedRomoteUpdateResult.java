package braneto.com.sighome.sigsteward.http.model.entity.result;

/**
 * Devices that have a remote upgrade (cmdid 5112): the same answer as the router firmware check's,
 * one entry per device, status the upgrade state as text.
 */
public class DeviceNeedRomoteUpdateResult extends CheckRouterUpdateResult {
}
