/*
 * Stand-in for the Quintic OTA library (com.quintic.libota): sends a firmware file to the lock in
 * 20-byte chunks through a BluetoothLeInterface, one chunk per write the app confirms
 * (notifyWriteDataCompleted), and reports progress as {percent, bytes per second, seconds}.
 * The lock's notified status (otaGetResult) ends the transfer with an error when not 0.
 * Written from the app's calls.
 */
package com.quintic.libota;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class otaManager {

    private static final int CHUNK = 20;

    private byte[] firmware;
    private BluetoothLeInterface link;
    private int sent;
    private int inFlight;
    private long startMillis;
    private boolean running;
    private bleGlobalVariables.otaResult failure;

    /** Starts sending the firmware file at path. */
    public synchronized bleGlobalVariables.otaResult otaStart(String path, BluetoothLeInterface link) {
        byte[] data = read(path);
        if (data == null || data.length == 0) {
            return bleGlobalVariables.otaResult.OTA_RESULT_FW_FILE_ERROR;
        }
        this.firmware = data;
        this.link = link;
        this.sent = 0;
        this.failure = null;
        this.startMillis = System.currentTimeMillis();
        this.running = true;
        if (!sendNext()) {
            running = false;
            return bleGlobalVariables.otaResult.OTA_RESULT_BLE_ERROR;
        }
        return bleGlobalVariables.otaResult.OTA_RESULT_SUCCESS;
    }

    /** The chunk in flight was written; sends the next one. */
    public synchronized void notifyWriteDataCompleted() {
        if (!running || inFlight == 0) {
            return;
        }
        sent += inFlight;
        inFlight = 0;
        if (sent < firmware.length && !sendNext()) {
            failure = bleGlobalVariables.otaResult.OTA_RESULT_BLE_ERROR;
            running = false;
        }
    }

    /** Status the lock notified: a first byte other than 0 aborts the transfer. */
    public synchronized void otaGetResult(byte[] value) {
        if (running && value != null && value.length > 0 && value[0] != 0) {
            failure = bleGlobalVariables.otaResult.OTA_RESULT_DEVICE_ERROR;
            running = false;
        }
    }

    /** Fills progress with {percent, bytes per second, elapsed seconds}; not SUCCESS after an error or stop. */
    public synchronized bleGlobalVariables.otaResult otaGetProcess(int[] progress) {
        if (failure != null) {
            return failure;
        }
        boolean done = firmware != null && sent >= firmware.length;
        if (!running && !done) {
            return bleGlobalVariables.otaResult.OTA_RESULT_NOT_RUNNING;
        }
        long elapsed = Math.max(1, System.currentTimeMillis() - startMillis);
        progress[0] = (int) (sent * 100L / firmware.length);
        progress[1] = (int) (sent * 1000L / elapsed);
        progress[2] = (int) (elapsed / 1000);
        return bleGlobalVariables.otaResult.OTA_RESULT_SUCCESS;
    }

    public synchronized void otaStop() {
        running = false;
    }

    private boolean sendNext() {
        int end = Math.min(firmware.length, sent + CHUNK);
        inFlight = end - sent;
        return link != null && link.writeChunk(Arrays.copyOfRange(firmware, sent, end));
    }

    private static byte[] read(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(path)) {
            byte[] data = new byte[(int) new File(path).length()];
            int off = 0;
            int n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
            return off == data.length ? data : null;
        } catch (IOException e) {
            return null;
        }
    }
}
