/*
 * Stand-in for the Quintic OTA library (com.quintic.libota): the OTA GATT service and data
 * characteristic (UUIDs chosen for this stand-in; the BLE lock peer offers them) and the result
 * codes of otaManager. Written from the app's calls.
 */
package com.quintic.libota;

import java.util.UUID;

public class bleGlobalVariables {

    public static final UUID UUID_QUINTIC_OTA_SERVICE = UUID.fromString("28940813-ea8c-37ff-bc64-e3dc7c22375e");
    /** Written with the firmware in chunks; the lock notifies a status byte on it (0 = fine). */
    public static final UUID UUID_QUINTIC_OTA_DATA = UUID.fromString("2f5fb369-1ef2-3bef-a3bf-3f4029745e71");

    public enum otaResult {
        OTA_RESULT_SUCCESS,
        /** The firmware file is missing or empty. */
        OTA_RESULT_FW_FILE_ERROR,
        /** No GATT connection with the OTA service, or a chunk could not be written. */
        OTA_RESULT_BLE_ERROR,
        /** The lock reported an error status. */
        OTA_RESULT_DEVICE_ERROR,
        /** No transfer is running (never started or stopped before the end). */
        OTA_RESULT_NOT_RUNNING
    }
}
