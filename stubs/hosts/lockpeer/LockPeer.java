/*
 * Stand-in for the BLE door locks BluetoothService talks to over its own GATT path, played through
 * Robolectric's Bluetooth shadows. Written from the app's calls.
 */
package lockpeer;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quintic.libota.bleGlobalVariables;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import braneto.com.sighome.sigsteward.common.AppConfig;
import braneto.com.sighome.sigsteward.service.AESHelper;
import braneto.com.sighome.sigsteward.service.BluetoothService;

/**
 * The BLE lock peer: plays the locks that BluetoothService talks to over its own GATT path, through
 * Robolectric's Bluetooth shadows. Every 100 ms on the main looper it hands the BluetoothService
 * intents the app started to one running service (Robolectric does not run started services), and
 * one lock in reach advertises: to the LE scan callbacks (onLeScan) and, while the adapter
 * discovers, as an ACTION_FOUND broadcast. A lock's BLE name is its device id.
 * <p>
 * A connectGatt to a lock in reach connects (ShadowBluetoothGatt.notifyConnection) and offers
 * service 00005a2d-... with ...9901 (commands), ...9902 (version), ...9903 (battery), ...9904
 * (dynamic key: a fresh random 16-byte key per read, AES-encrypted with the lock's AES key),
 * ...9905 (open records), ...9906, ...9907, and the Quintic OTA service when the lock takes
 * firmware over the air. Each callback reaches the app on the main looper, as a real one would.
 * A write to ...9901 is one frame (utils/BlueboothUtils): the lock answers it with the status of
 * onCharacteristicWrite:
 * <ul>
 * <li>command 3, open: the payload decrypted with the dynamic key last read must be the lock's BLE key: 0,
 * the door opens and an open record is kept; else {@link #KEY_MISMATCH} (the lock holds another key, or
 * no dynamic key was read since the last open).</li>
 * <li>command 4, codes: the payload decrypted with AppConfig.DEFAULT_CODE_HEAD + the MAC's 12 digits
 * is {type, index (4 bytes, low first), code (6 digits)}: type 1 sets the code at the index, 2
 * deletes it ({@link #NO_SUCH_CODE} when the lock has none there), 4 clears all codes: 0.</li>
 * <li>anything that does not decrypt to a known command: {@link #BAD_COMMAND}.</li>
 * </ul>
 * Reading ...9905 gives 0x01 and a record while the lock holds records (each write of 0x30 asks for
 * the next), then 0x30. Firmware chunks written to the OTA data characteristic are kept and answered 0.
 */
public class LockPeer {

    public static final int KEY_MISMATCH = 0x4B;
    public static final int BAD_COMMAND = 0x02;
    public static final int NO_SUCH_CODE = 0x03;

    static final UUID SERVICE = UUID.fromString(BluetoothService.SERVICE_UUID);

    /** One simulated lock. */
    public static class Lock {
        public final String mac;
        public final String deviceid;
        public String bleKey;
        public String aesKey;
        public String version;
        public int battery;
        public boolean inReach = true;
        public boolean ota = true;
        /** code index -> 6-digit code */
        public final Map<Integer, String> codes = new TreeMap<>();
        public final List<byte[]> records = new ArrayList<>();
        public final ByteArrayOutputStream firmware = new ByteArrayOutputStream();
        public int opened;
        byte[] dynamicKey;

        Lock(String mac, String deviceid) {
            this.mac = mac.toUpperCase();
            this.deviceid = deviceid;
        }
    }

    public final Map<String, Lock> locks = new LinkedHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    private final SecureRandom random = new SecureRandom();
    private ServiceController<BluetoothService> service;
    private int startId;
    private int turn;

    /** Places a lock for each seeded device row (mac, deviceid, bleKey, aesKey, version, battery) and starts. */
    public static LockPeer start(Iterable<JsonElement> devices) {
        LockPeer peer = new LockPeer();
        shadowOf(peer.adapter).setEnabled(true);
        for (JsonElement e : devices) {
            JsonObject d = e.getAsJsonObject();
            Lock lock = peer.place(d.get("mac").getAsString(), d.get("deviceid").getAsString());
            lock.bleKey = d.has("bleKey") ? d.get("bleKey").getAsString() : null;
            lock.aesKey = d.has("aesKey") ? d.get("aesKey").getAsString() : null;
            lock.version = d.get("version").getAsString();
            lock.battery = Integer.parseInt(d.get("battery").getAsString());
        }
        peer.main.post(peer.tick);
        return peer;
    }

    public Lock place(String mac, String deviceid) {
        final Lock lock = new Lock(mac, deviceid);
        locks.put(deviceid, lock);
        BluetoothDevice device = adapter.getRemoteDevice(lock.mac);
        ShadowBluetoothDevice shadow = shadowOf(device);
        shadow.setName(deviceid);
        shadow.setGattConnectionInterceptor(gatt -> connect(lock, gatt));
        return lock;
    }

    public Lock lock(String deviceid) {
        return locks.get(deviceid);
    }

    /** Whether the app is scanning (LE scan or discovery). */
    public boolean scanning() {
        return !shadowOf(adapter).getLeScanCallbacks().isEmpty() || adapter.isDiscovering();
    }

    public void stop() {
        main.removeCallbacks(tick);
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                if (intent.getComponent() != null && BluetoothService.class.getName().equals(intent.getComponent().getClassName())) {
                    if (service == null) {
                        service = Robolectric.buildService(BluetoothService.class, intent).create();
                    }
                    service.withIntent(intent).startCommand(0, ++startId);
                }
            }
            advertise();
            main.postDelayed(this, 100);
        }
    };

    private void advertise() {
        List<Lock> inReach = new ArrayList<>();
        for (Lock lock : locks.values()) {
            if (lock.inReach) {
                inReach.add(lock);
            }
        }
        if (inReach.isEmpty()) {
            return;
        }
        Lock lock = inReach.get(turn++ % inReach.size());
        BluetoothDevice device = adapter.getRemoteDevice(lock.mac);
        for (BluetoothAdapter.LeScanCallback callback : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
            callback.onLeScan(device, -40, new byte[0]);
        }
        if (adapter.isDiscovering()) {
            Intent found = new Intent(BluetoothDevice.ACTION_FOUND);
            found.putExtra(BluetoothDevice.EXTRA_DEVICE, device);
            found.putExtra(BluetoothDevice.EXTRA_RSSI, (short) -40);
            RuntimeEnvironment.getApplication().sendBroadcast(found);
        }
    }

    private static UUID uuid(int n) {
        return UUID.fromString("d44bc439-abfd-45a2-b575-92541612990" + n);
    }

    private void connect(final Lock lock, BluetoothGatt gatt) {
        if (!lock.inReach) {
            return;
        }
        final ShadowBluetoothGatt shadow = shadowOf(gatt);
        int props = BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE
                | BluetoothGattCharacteristic.PROPERTY_NOTIFY;
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (int n = 1; n <= 7; n++) {
            BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid(n), props, 0);
            c.setValue(new byte[]{0});
            service.addCharacteristic(c);
        }
        shadow.addDiscoverableService(service);
        if (lock.ota) {
            BluetoothGattService ota = new BluetoothGattService(bleGlobalVariables.UUID_QUINTIC_OTA_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            ota.addCharacteristic(new BluetoothGattCharacteristic(bleGlobalVariables.UUID_QUINTIC_OTA_DATA, props, 0));
            shadow.addDiscoverableService(ota);
        }
        final BluetoothGattCallback app = shadow.getGattCallback();
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                main.post(() -> app.onConnectionStateChange(g, status, newState));
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                main.post(() -> app.onServicesDiscovered(g, status));
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
                final byte[] answer = read(lock, c.getUuid());
                main.post(() -> {
                    c.setValue(answer);
                    app.onCharacteristicRead(g, c, status);
                });
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                final int answer = write(lock, c.getUuid(), c.getValue().clone());
                main.post(() -> app.onCharacteristicWrite(g, c, answer));
            }
        });
        main.post(() -> shadow.notifyConnection(lock.mac));
    }

    private byte[] read(Lock lock, UUID uuid) {
        if (uuid.equals(uuid(2))) {
            return lock.version.getBytes();
        } else if (uuid.equals(uuid(3))) {
            return new byte[]{(byte) lock.battery};
        } else if (uuid.equals(uuid(4))) {
            lock.dynamicKey = new byte[16];
            random.nextBytes(lock.dynamicKey);
            return AESHelper.encrypt(lock.dynamicKey, lock.aesKey);
        } else if (uuid.equals(uuid(5))) {
            if (lock.records.isEmpty()) {
                return new byte[]{0x30};
            }
            byte[] record = lock.records.get(0);
            byte[] answer = new byte[record.length + 1];
            answer[0] = 0x01;
            System.arraycopy(record, 0, answer, 1, record.length);
            return answer;
        }
        return new byte[]{0};
    }

    private int write(Lock lock, UUID uuid, byte[] frame) {
        if (uuid.equals(bleGlobalVariables.UUID_QUINTIC_OTA_DATA)) {
            lock.firmware.write(frame, 0, frame.length);
            return 0;
        }
        if (uuid.equals(uuid(5))) {
            if (frame[0] == 0x30 && !lock.records.isEmpty()) {
                lock.records.remove(0);
            }
            return 0;
        }
        if (!uuid.equals(uuid(1)) || frame.length < 5) {
            return BAD_COMMAND;
        }
        int length = (frame[0] & 0x0F) + 1;
        byte[] payload = Arrays.copyOfRange(frame, 4, 4 + length);
        switch (frame[1] & 0x3F) {
            case 3:
                // a dynamic key opens once: an open without a fresh one (or a replay) is refused
                byte[] key = lock.dynamicKey == null ? null : decrypt(payload, lock.dynamicKey);
                lock.dynamicKey = null;
                if (lock.bleKey == null || !Arrays.equals(key, lock.bleKey.getBytes())) {
                    return KEY_MISMATCH;
                }
                lock.opened++;
                lock.records.add(String.valueOf(System.currentTimeMillis() / 1000).getBytes());
                return 0;
            case 4:
                byte[] set = AESHelper.decrypt(payload, AppConfig.DEFAULT_CODE_HEAD + lock.mac.replace(":", ""));
                int index = (set[1] & 0xFF) | (set[2] & 0xFF) << 8 | (set[3] & 0xFF) << 16 | (set[4] & 0xFF) << 24;
                String code = new String(set, 5, 6);
                if (set[0] == 1 && code.matches("[0-9]{6}")) {
                    lock.codes.put(index, code);
                    return 0;
                } else if (set[0] == 2) {
                    return lock.codes.remove(index) == null ? NO_SUCH_CODE : 0;
                } else if (set[0] == 4) {
                    lock.codes.clear();
                    return 0;
                }
                return BAD_COMMAND;
            default:
                return BAD_COMMAND;
        }
    }

    private static byte[] decrypt(byte[] data, byte[] key) {
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key, "AES"));
            return cipher.doFinal(data);
        } catch (java.security.GeneralSecurityException e) {
            return new byte[0];
        }
    }
}
