/*
 * Stand-in for the lock vendor's SDK (braneto.com.sighomesdk): simulates the locks in memory so
 * the app runs without a device. Written from the app's calls, not from the vendor's code.
 *
 * One simulated lock per MAC. A lock exists only once a test or run has placed it within reach
 * (placeLock); it then holds its Bluetooth key, codes, cards, fingerprints, open records, clock,
 * versions, battery, saving mode, open-time state and DFU/update mode, and every call reads or changes
 * that state. Each answer reaches its listener on the main looper, like a real callback: at once
 * from a lock within reach, after the search time (initSdk, 5 s by default) when no lock answers.
 * Card and fingerprint enrolment report their start at once and end ENROL_MS later (the user
 * presenting the card or finger); master and OTA updates report progress every STEP_MS.
 *
 * Error codes (errCode): -1 lock not found; 0 success; 2 key refused; 3 key outside its validity;
 * 4 the lock holds no such code/card/fingerprint; 5 bad parameter; 6 firmware file missing;
 * 7 lock not in update mode; 75 lock holds no key (must be reset and bound); 135 lock clock differs
 * from the phone's; 255 the model does not support the function.
 */
package braneto.com.sighomesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import braneto.com.sighomesdk.entity.DevicesBean;
import braneto.com.sighomesdk.entity.OpenRecordsBean;
import braneto.com.sighomesdk.entity.req.CardEntity;
import braneto.com.sighomesdk.entity.req.IcListBean;
import braneto.com.sighomesdk.entity.req.KeyListBean;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.DfuStatusListener;
import braneto.com.sighomesdk.listener.DfuUpdateListener;
import braneto.com.sighomesdk.listener.GetMacListener;
import braneto.com.sighomesdk.listener.MasterUpdateListener;
import braneto.com.sighomesdk.listener.NFCCardListener;
import braneto.com.sighomesdk.listener.OTAUpdateListener;
import braneto.com.sighomesdk.listener.OpenDeviceListener;
import braneto.com.sighomesdk.listener.PersonDataListener;
import braneto.com.sighomesdk.listener.ReadMasterListener;
import braneto.com.sighomesdk.listener.ReadVersionListener;
import braneto.com.sighomesdk.listener.RecordSynListener;
import braneto.com.sighomesdk.listener.ResetLockListener;
import braneto.com.sighomesdk.listener.SavingModeListener;
import braneto.com.sighomesdk.listener.SetAutoRSSIListener;
import braneto.com.sighomesdk.listener.SetBleKeyListener;
import braneto.com.sighomesdk.listener.SetFingerListener;
import braneto.com.sighomesdk.listener.SetOpenTimeListener;
import braneto.com.sighomesdk.listener.SetPersonCardListener;
import braneto.com.sighomesdk.listener.SetPersonCodeListener;
import braneto.com.sighomesdk.listener.SetSomeCardsListner;
import braneto.com.sighomesdk.listener.SetSomeNBAddCardsListner;
import braneto.com.sighomesdk.listener.SetTimeCodeListener;
import braneto.com.sighomesdk.listener.SynLockTimeListener;
import braneto.com.sighomesdk.listener.X4ModifyKeyTimeListener;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

public class SIGLockApi {

    private static final int NOT_FOUND = -1;
    private static final int OK = 0;
    private static final int KEY_REFUSED = 2;
    private static final int KEY_EXPIRED = 3;
    private static final int NOT_HELD = 4;
    private static final int BAD_PARAM = 5;
    private static final int FILE_MISSING = 6;
    private static final int NOT_UPDATE_MODE = 7;
    private static final int NO_KEY = 75;
    private static final int CLOCK_DIFFERS = 135;
    private static final int UNSUPPORTED = 0xFF;

    /** Actions of setTimeCodeKeyAction. */
    private static final int CODE_ADD = 1;
    private static final int CODE_DELETE = 2;
    private static final int CODE_MODIFY_TIME = 10;
    /** Actions of setPersonCodeAction / setPersonIccardAcion. */
    private static final int PERSON_ADD = 0x1F;
    private static final int PERSON_DELETE = 0x20;
    /** Actions of setFingerAction and nfcCardAction. */
    private static final int ADD = 1;
    private static final int DELETE = 2;
    /** Kinds of modifyKeyDuetime. */
    private static final int KIND_CODE = 2;
    private static final int KIND_CARD = 3;
    private static final int KIND_FINGER = 4;

    /** Time the user takes to present a card or a finger to the lock. */
    private static final long ENROL_MS = 3000;
    /** Time between two progress reports of a firmware transfer. */
    private static final long STEP_MS = 200;
    /** Largest difference (seconds) between lock and phone clocks the lock accepts. */
    private static final long CLOCK_TOLERANCE = 300;
    /** Name a lock advertises while in its DFU bootloader. */
    private static final String DFU_NAME = "DfuTarg";

    private static final SIGLockApi INSTANCE = new SIGLockApi();
    /** Simulated locks by lower-case MAC. */
    private static final Map<String, SimLock> LOCKS = new LinkedHashMap<>();

    private int searchSeconds = 5;
    private int rssi = -70;
    private Handler handler;

    public static SIGLockApi getInstance() {
        return INSTANCE;
    }

    // ---------------------------------------------------------------- test hooks

    /**
     * Puts a lock within reach of the phone, replacing any lock at that MAC. bleKey/aesKey are
     * the keys it was bound with; null for a factory-fresh lock that setBlueKeyAction binds. version
     * and battery (percent) are what the lock reports.
     */
    public static void placeLock(String mac, String deviceid, String productid, String bleKey, String aesKey,
                                 String version, String battery) {
        synchronized (LOCKS) {
            SimLock lock = new SimLock(mac.toLowerCase(Locale.US), deviceid, productid, version, battery);
            lock.bleKey = bleKey;
            lock.aesKey = aesKey;
            LOCKS.put(lock.mac, lock);
        }
    }

    /** Takes a placed lock out of reach (or back), keeping its state. */
    public static void setLockInReach(String mac, boolean inReach) {
        synchronized (LOCKS) {
            LOCKS.get(mac.toLowerCase(Locale.US)).inReach = inReach;
        }
    }

    /** Sets a placed lock's clock (seconds), e.g. to let it drift from the phone's. */
    public static void setLockClock(String mac, long seconds) {
        synchronized (LOCKS) {
            LOCKS.get(mac.toLowerCase(Locale.US)).clockOffset = seconds - now();
        }
    }

    /**
     * Puts a code, card or fingerprint (kind "code", "card" or "finger") into a placed lock, as
     * granted before the run. secret: the code digits or the card number.
     */
    public static void placeCredential(String mac, String kind, String id, String secret, String userId,
                                       long startTime, long endTime) {
        synchronized (LOCKS) {
            SimLock lock = LOCKS.get(mac.toLowerCase(Locale.US));
            Credential c = new Credential(id, "card".equals(kind) ? secret.toUpperCase(Locale.US) : secret, userId, startTime, endTime);
            ("code".equals(kind) ? lock.codes : "card".equals(kind) ? lock.cards : lock.fingers)
                    .put("card".equals(kind) ? c.secret : id, c);
        }
    }

    /**
     * What a placed lock holds of a kind ("code", "card", "finger"): codes and fingerprints by id,
     * cards by number, each with {start, end} of its validity.
     */
    public static Map<String, long[]> held(String mac, String kind) {
        synchronized (LOCKS) {
            SimLock lock = LOCKS.get(mac.toLowerCase(Locale.US));
            Map<String, long[]> held = new LinkedHashMap<>();
            for (Map.Entry<String, Credential> e : ("code".equals(kind) ? lock.codes : "card".equals(kind) ? lock.cards
                    : lock.fingers).entrySet()) {
                held.put(e.getKey(), new long[]{e.getValue().startTime, e.getValue().endTime});
            }
            return held;
        }
    }

    /**
     * Someone opens a placed lock at the door (openType as the records name it: "2" code, "3"
     * finger, "5" card): the lock stores the record until synRecordAction reads it.
     */
    public static void openAtLock(String mac, String openType) {
        synchronized (LOCKS) {
            SimLock lock = LOCKS.get(mac.toLowerCase(Locale.US));
            OpenRecordsBean record = new OpenRecordsBean();
            record.setSource_mac(lock.mac);
            record.setOpen_type(openType);
            record.setSuccess("1");
            record.setOpen_time(String.valueOf(lock.clock()));
            record.setOne_time_pw("0");
            lock.records.add(record);
        }
    }

    // ---------------------------------------------------------------- SDK calls

    /** searchSeconds: how long an action looks for its lock before it reports it not found. */
    public void initSdk(Context context, int searchSeconds) {
        this.searchSeconds = searchSeconds;
    }

    public void openDeviceWithDict(final DevicesBean device, final KeyListBean key, final OpenDeviceListener listener) {
        post(device.getMac(), device.getDeviceid(), new LockTask() {
            @Override
            void run(SimLock lock) {
                if (lock == null) {
                    listener.result(resp(NOT_FOUND), null, null);
                    return;
                }
                int code = lock.clockDiffers() ? CLOCK_DIFFERS : lock.checkKey(key);
                OpenRecordsBean record = new OpenRecordsBean();
                record.setSource_mac(lock.mac);
                if (key != null && key.getKeys() != null) {
                    record.setBle_key_id(key.getKeys().getBle_key_id());
                }
                record.setOpen_type("0");
                record.setSuccess(code == OK ? "1" : "0");
                record.setOpen_time(String.valueOf(lock.clock()));
                record.setOne_time_pw("0");
                lock.records.add(record);
                listener.result(resp(code), lock.version, lock.battery);
            }
        });
    }

    public void setBlueKeyAction(final String deviceid, final String mac, final String bleKey, final String aesKey,
                                 String productid, final SetBleKeyListener listener) {
        post(mac, deviceid, new LockTask() {
            @Override
            void run(SimLock lock) {
                if (lock == null) {
                    listener.result(resp(NOT_FOUND), null, null, null, null, null, 0);
                    return;
                }
                listener.connectedDevice();
                if (isEmpty(bleKey) || isEmpty(aesKey)) {
                    listener.result(resp(BAD_PARAM), lock.mac, null, null, lock.battery, lock.version, 0);
                    return;
                }
                lock.bleKey = bleKey;
                lock.aesKey = aesKey;
                boolean sim = DevicesBean.isNewBleModle(lock.productid) && !DevicesBean.isNewBleModleNoSim(lock.productid);
                listener.result(resp(OK), lock.mac, sim ? lock.imei() : "", sim ? lock.imsi() : "", lock.battery, lock.version, 0);
            }
        });
    }

    public void readVersionAcion(final String deviceid, String mac, final ReadVersionListener listener) {
        post(mac, deviceid, new LockTask() {
            @Override
            void run(SimLock lock) {
                if (lock == null) {
                    listener.result(resp(NOT_FOUND), null, deviceid);
                } else {
                    listener.result(resp(OK), lock.version, lock.deviceid);
                }
            }
        });
    }

    public void synLockTimeAction(DevicesBean device, final int time, final SynLockTimeListener listener) {
        post(device.getMac(), device.getDeviceid(), new LockTask() {
            @Override
            void run(SimLock lock) {
                int code = lock == null ? NOT_FOUND : !lock.bound() ? NO_KEY : !lock.hasClock() ? UNSUPPORTED
                        : time <= 0 ? BAD_PARAM : OK;
                if (code == OK) {
                    lock.clockOffset = time - now();
                }
                listener.result(resp(code));
            }
        });
    }

    /** Reads the records the lock stored since the last read, then forgets them. */
    public void synRecordAction(DevicesBean device, final RecordSynListener listener) {
        post(device.getMac(), device.getDeviceid(), new LockTask() {
            @Override
            void run(SimLock lock) {
                int code = lock == null ? NOT_FOUND : !lock.bound() ? NO_KEY : OK;
                if (code == OK) {
                    List<OpenRecordsBean> records = new ArrayList<>(lock.records);
                    lock.records.clear();
                    for (OpenRecordsBean record : records) {
                        listener.readedRecordData(record);
                    }
                }
                listener.result(resp(code));
            }
        });
    }

    /** Code of the older protocol: action 1 adds, 2 deletes, 10 changes the validity. */
    public void setTimeCodeKeyAction(DevicesBean device, final String code, final String codeId, final int action,
                                     final long startTime, final long endTime, final boolean isAdmin,
                                     final SetTimeCodeListener listener) {
        post(device.getMac(), device.getDeviceid(), new LockTask() {
            @Override
            void run(SimLock lock) {
                int result = lock == null ? NOT_FOUND : !lock.bound() ? NO_KEY : isEmpty(codeId) ? BAD_PARAM : OK;
                if (result == OK) {
                    Credential held = lock.codes.get(codeId);
                    if (action == CODE_ADD) {
                        if (!isDigits(code)) {
                            result = BAD_PARAM;
                        } else {
                            lock.codes.put(codeId, new Credential(codeId, code, null, startTime, endTime));
                        }
                    } else if (action == CODE_DELETE) {
                        result = lock.codes.remove(codeId) != null ? OK : NOT_HELD;
                    } else if (action == CODE_MODIFY_TIME) {
                        if (held == null) {
                            result = NOT_HELD;
                        } else {
                            held.startTime = startTime;
                            held.endTime = endTime;
                        }
                    } else {
                        result = UNSUPPORTED;
                    }
                }
                listener.result(resp(result));
            }
        });
    }

    /** Code of a person (4X protocol): action 0x1F adds, 0x20 deletes. */
    public void setPersonCodeAction(DevicesBean device, final int action, final String codeId, final String code,
                                    final String userId, final boolean isAdmin, final boolean singleUse,
                                    final long startTime, final long endTime, final SetPersonCodeListener listener) {
        post(device.getMac(), device.getDeviceid(), new LockTask() {
            @Override
            void run(SimLock lock) {
                int result = lock == null ? NOT_FOUND : !lock.bound() ? NO_KEY : isEmpty(codeId) ? BAD_PARAM : OK;
                if (result == OK) {
                    if (action == PERSON_ADD) {
                        if (!isDigits(code)) {
                            result = BAD_PARAM;
                        } else {
                            lock.codes.put(codeId, new Credential(codeId, code, userId, startTime, endTime));
                        }
                    } else if (action == PERSON_DELETE) {
                        result = lock.codes.remove(codeId) != null ? OK : NOT_HELD;
                    } else {
                        result = UNSUPPORTED;
                    }
                }
                listener.result(resp(result));
            }
        });
    }

    /** Fingerprint: action 1 enrols the finger the user presents, 2 deletes. */
    public void setFingerAction(DevicesBean device, final int action, final String fingerId, final String userId,
                                final boolean isAdmin, final boolean singleUse, final long startTime, final long endTime,
                                final SetFingerListener listener) {
        final String mac = device.getMac();
        final String deviceid = device.getDeviceid();
        post(mac, deviceid, new LockTask() {
            @Override
            void run(SimLock lock) {
                int result = lock == null ? NOT_FOUND : !lock.bound() ? NO_KEY : isEmpty(fingerId) ? BAD_PARAM
                        : !lock.model().isFingerLock() ? UNSUPPORTED : OK;
                if (result == OK && action == ADD) {
                    listener.startConfigFinger();
                    postLater(mac, deviceid, ENROL_MS, new LockTask() {
                        @Override
                        void run(SimLock lock) {
                            if (lock == null) {
                                listener.result(resp(NOT_FOUND));
                                return;
                            }
                            lock.fingers.put(fingerId, new Credential(fingerId, null, userId, startTime, endTime));
                            listener.result(resp(OK));
                        }
                    });
                    return;
                }
                if (result == OK) {
                    result = action != DELETE ? UNSUPPORTED : lock.fingers.remove(fingerId) != null ? OK : NOT_HELD;
                }
                listener.result(resp(result));
            }
        });
    }

    /** IC card of a person: action 0x1F enrols the card the user presents, 0x20 deletes by card id. */
    public void setPersonIccardAcion(DevicesBean device, final int action, final String cardId, final String userId,
                                     final boolean isAdmin, final long startTime, final long endTime,
                                     final SetPersonCardListener listener) {
        final String mac = device.getMac();
        final String deviceid = device.getDeviceid();
        post(mac, deviceid, new LockTask() {
            @Override
            void run(SimLock lock) {
                int result = lock == null ? NOT_FOUND : !lock.bound() ? NO_KEY : isEmpty(cardId) ? BAD_PARAM : OK;
                if (result == OK && action == PERSON_ADD) {
                    listener.startConfigCard();
                    postLater(mac, deviceid, ENROL_MS, new LockTask() {
                        @Override
                        void run(SimLock lock) {
                            if (lock == null) {
                                listener.result(resp(NOT_FOUND), null);
                                return;
                            }
                            String number = lock.newCardNumber();
                            lock.cards.put(number, new Credential(cardId, number, userId, startTime, endTime));
                            listener.result(resp(OK), number);
                        }
                    });
                    return;
                }
                String number = null;
                if (result == OK && action == PERSON_DELETE) {
                    Credential card = lock.cardById(cardId);
                    if (card == null) {
                        result = NOT_HELD;
                    } else {
                        number = card.secret;
                        lock.cards.remove(number);
                    }
                } else if (result == OK) {
                    result = UNSUPPORTED;
                }
                listener.result(resp(result), number);
            }
        });
    }

    /** IC card of the older protocol, by card number: action 1 writes (or rewrites its validity), 2 deletes. */
    public void nfcCardAction(DevicesBean device, final CardEntity card, final int action, final NFCCardListener listener) {
        post(device.getMac(), device.getDeviceid(), new LockTask() {
            @Override
            void run(SimLock lock) {
                int result = lock == null ? NOT_FOUND : !lock.bound() ? NO_KEY
                        : card == null || !isHex(card.getCardNum()) ? BAD_PARAM : OK;
                if (result == OK) {
                    String number = card.getCardNum().toUpperCase(Locale.US);
                    Credential held = lock.cards.get(number);
                    if (action == ADD) {
                        if (held == null) {
                            lock.cards.put(number, new Credential(null, number, null,
                                    card.getStartTime(), card.getEndTime()));
                        } else {
                            held.startTime = card.getStartTime();
                            held.endTime = card.getEndTime();
                        }
                    } else if (action == DELETE) {
                        result = held != null ? OK : NOT_HELD;
                        lock.cards.remove(number);
                    } else {
                        result = UNSUPPORTED;
                    }
                }
                listener.result(resp(result));
            }
        });
    }

    /**
     * Replaces the lock's cards with the list. A new BLE model only clears its cards here; the
     * app then adds them with setSomeAddCardsAction.
     */
    public void setSomeCardsAction(DevicesBean device, final List<IcListBean> cards, final SetSomeCardsListner listener) {
        post(device.getMac(), device.getDeviceid(), new LockTask() {
            @Override
            void run(SimLock lock) {
                int result = lock == null ? NOT_FOUND : !lock.bound() ? NO_KEY : !allHex(cards) ? BAD_PARAM : OK;
                if (result == OK) {
                    lock.cards.clear();
                    if (!lock.model().isNewBleModle()) {
                        for (int i = 0; i < cards.size(); i++) {
                            lock.putCard(cards.get(i));
                            listener.configSuccess(cards.size() - i);
                        }
                    }
                }
                listener.result(resp(result));
            }
        });
    }

    /** Adds the listed cards to those the lock holds. */
    public void setSomeAddCardsAction(DevicesBean device, final List<IcListBean> cards, final SetSomeNBAddCardsListner listener) {
        post(device.getMac(), device.getDeviceid(), new LockTask() {
            @Override
            void run(SimLock lock) {
                int result = lock == null ? NOT_FOUND : !lock.bound() ? NO_KEY : !allHex(cards) ? BAD_PARAM : OK;
                if (result == OK) {
                    for (int i = 0; i < cards.size(); i++) {
                        lock.putCard(cards.get(i));
                        listener.configSuccess(cards.size() - i);
                    }
                }
                listener.result(resp(result));
            }
        });
    }

    /** Deletes everything the lock holds for a person (codes, cards, fingerprints). */
    public void persenDataDeleteAction(DevicesBean device, final String userId, final PersonDataListener listener) {
        post(device.getMac(), device.getDeviceid(), new LockTask() {
            @Override
            void run(SimLock lock) {
                int result = lock == null ? NOT_FOUND : !lock.bound() ? NO_KEY : isEmpty(userId) ? BAD_PARAM : OK;
                if (result == OK) {
                    removeUser(lock.codes, userId);
                    removeUser(lock.cards, userId);
                    removeUser(lock.fingers, userId);
                }
                listener.result(resp(result));
            }
        });
    }

    /** Changes the validity of a code (kind 2), card (3, by card id) or fingerprint (4). */
    public void modifyKeyDuetime(DevicesBean device, final int kind, final String id, final long startTime,
                                 final long endTime, final X4ModifyKeyTimeListener listener) {
        post(device.getMac(), device.getDeviceid(), new LockTask() {
            @Override
            void run(SimLock lock) {
                int result = lock == null ? NOT_FOUND : !lock.bound() ? NO_KEY : isEmpty(id) ? BAD_PARAM : OK;
                if (result == OK) {
                    Credential held = kind == KIND_CODE ? lock.codes.get(id) : kind == KIND_CARD ? lock.cardById(id)
                            : kind == KIND_FINGER ? lock.fingers.get(id) : null;
                    if (kind != KIND_CODE && kind != KIND_CARD && kind != KIND_FINGER) {
                        result = UNSUPPORTED;
                    } else if (held == null) {
                        result = NOT_HELD;
                    } else {
                        held.startTime = startTime;
                        held.endTime = endTime;
                    }
                }
                listener.result(resp(result));
            }
        });
    }

    /** mode 1 keeps the lock open for the given seconds, mode 0 ends that; the key must open the lock. */
    public void setOpenTimeAction(DevicesBean device, final int seconds, final int mode, final KeyListBean key,
                                  final SetOpenTimeListener listener) {
        post(device.getMac(), device.getDeviceid(), new LockTask() {
            @Override
            void run(SimLock lock) {
                int result = lock == null ? NOT_FOUND
                        : lock.model().is6XLock() || lock.model().isGateban() ? UNSUPPORTED : lock.checkKey(key);
                if (result == OK) {
                    if (mode == 1 && seconds > 0) {
                        lock.openUntil = lock.clock() + seconds;
                    } else if (mode == 0) {
                        lock.openUntil = 0;
                    } else {
                        result = BAD_PARAM;
                    }
                }
                listener.result(resp(result));
            }
        });
    }

    /** Sets the saving-mode interval (seconds, 0 turns it off). */
    public void setSavingModeAction(DevicesBean device, final Long seconds, final SavingModeListener listener) {
        post(device.getMac(), device.getDeviceid(), new LockTask() {
            @Override
            void run(SimLock lock) {
                int result = lock == null ? NOT_FOUND : !lock.bound() ? NO_KEY : lock.model().isGateban() ? UNSUPPORTED
                        : seconds == null || seconds < 0 ? BAD_PARAM : OK;
                if (result == OK) {
                    lock.savingSeconds = seconds;
                }
                listener.result(resp(result));
            }
        });
    }

    /** Signal strength (dBm, -100..0) from which the SDK opens locks automatically. */
    public void setSIGLockAutoRSSI(final int rssi, final SetAutoRSSIListener listener) {
        handler().post(new Runnable() {
            @Override
            public void run() {
                if (rssi < -100 || rssi > 0) {
                    listener.result(resp(BAD_PARAM));
                    return;
                }
                SIGLockApi.this.rssi = rssi;
                listener.result(resp(OK));
            }
        });
    }

    public int getRssi() {
        return rssi;
    }

    public void readMasterAction(DevicesBean device, final ReadMasterListener listener) {
        post(device.getMac(), device.getDeviceid(), new LockTask() {
            @Override
            void run(SimLock lock) {
                int result = lock == null ? NOT_FOUND : !lock.bound() ? NO_KEY : OK;
                listener.result(resp(result), result == OK ? lock.masterVersion : null);
            }
        });
    }

    /**
     * Sends dir/fileName to the lock's master board. On success the master board reports the
     * version named by the package, taken from a file in dir named "<name>_<version>...".
     */
    public void startMasterUpdateAction(DevicesBean device, final String dir, final String fileName,
                                        final MasterUpdateListener listener) {
        final String mac = device.getMac();
        final String deviceid = device.getDeviceid();
        post(mac, deviceid, new LockTask() {
            @Override
            void run(SimLock lock) {
                int result = lock == null ? NOT_FOUND : !lock.bound() ? NO_KEY
                        : !new File(dir, fileName).isFile() ? FILE_MISSING : OK;
                if (result != OK) {
                    listener.result(resp(result));
                    return;
                }
                transfer(mac, deviceid, 1, new Transfer() {
                    @Override
                    void progress(int percent) {
                        listener.masterUpdateProgress(percent);
                    }

                    @Override
                    void end(SimLock lock) {
                        if (lock != null) {
                            String version = packageVersion(dir);
                            if (version != null) {
                                lock.masterVersion = version;
                            }
                        }
                        listener.result(resp(lock == null ? NOT_FOUND : OK));
                    }
                });
            }
        });
    }

    /** Restarts the lock into update mode, ready for otaUpdateAction. */
    public void resetLockAction(DevicesBean device, final ResetLockListener listener) {
        post(device.getMac(), device.getDeviceid(), new LockTask() {
            @Override
            void run(SimLock lock) {
                int result = lock == null ? NOT_FOUND : !lock.bound() ? NO_KEY : OK;
                if (result == OK) {
                    lock.updateMode = true;
                }
                listener.result(resp(result));
            }
        });
    }

    /**
     * Sends dir/fileName as the lock's firmware; the lock must be in update mode (resetLockAction).
     * On success the lock reports the version that the file names ("<model>_<version>.bin"), or that
     * its package in dir names, after its model.
     */
    public void otaUpdateAction(DevicesBean device, final String dir, final String fileName, final OTAUpdateListener listener) {
        final String mac = device.getMac();
        final String deviceid = device.getDeviceid();
        post(mac, deviceid, new LockTask() {
            @Override
            void run(SimLock lock) {
                int result = lock == null ? NOT_FOUND : !lock.updateMode ? NOT_UPDATE_MODE
                        : !new File(dir, fileName).isFile() ? FILE_MISSING : OK;
                if (result != OK) {
                    listener.result(resp(result));
                    return;
                }
                transfer(mac, deviceid, 1, new Transfer() {
                    @Override
                    void progress(int percent) {
                        listener.otaUpdateProgress(percent);
                    }

                    @Override
                    void end(SimLock lock) {
                        if (lock != null) {
                            lock.updateMode = false;
                            String[] named = fileName.replaceFirst("\\.[^.]*$", "").split("_");
                            String version = named.length > 1 ? named[1] : packageVersion(dir);
                            if (version != null) {
                                lock.version = lock.productid + "-" + version;
                            }
                        }
                        listener.result(resp(lock == null ? NOT_FOUND : OK));
                    }
                });
            }
        });
    }

    /** Switches the lock to its DFU bootloader, where it advertises as "DfuTarg". */
    public void dfuStatusAction(DevicesBean device, final DfuStatusListener listener) {
        post(device.getMac(), device.getDeviceid(), new LockTask() {
            @Override
            void run(SimLock lock) {
                int result = lock == null ? NOT_FOUND : !lock.bound() ? NO_KEY : OK;
                if (result == OK) {
                    lock.dfuMode = true;
                }
                listener.result(resp(result));
            }
        });
    }

    /** Scans for a device advertising under name (a lock advertises its device id) and gives its MAC. */
    public void getDeviceMacAction(final String name, final GetMacListener listener) {
        final boolean seen = advertiser(name) != null;
        handler().postAtTime(new Runnable() {
            @Override
            public void run() {
                synchronized (LOCKS) {
                    SimLock lock = advertiser(name);
                    listener.result(resp(lock == null ? NOT_FOUND : OK), lock == null ? "" : lock.mac);
                }
            }
        }, SystemClock.uptimeMillis() + (seen ? 0 : searchSeconds * 1000L));
    }

    /** Nordic DFU progress (zip packages) goes to the listener while it is registered. */
    public void registerProgressListener(Context context, DfuUpdateListener listener) {
        DfuServiceListenerHelper.registerProgressListener(context, listener);
    }

    public void unregisterProgressListener(Context context, DfuUpdateListener listener) {
        DfuServiceListenerHelper.unregisterProgressListener(context, listener);
    }

    /** Drops every pending answer. */
    public void cancelAction() {
        handler().removeCallbacksAndMessages(null);
    }

    /** Drops the pending answers of the lock at mac. */
    public void cancelAction(String mac) {
        if (!isEmpty(mac)) {
            handler().removeCallbacksAndMessages(token(mac, null));
        }
    }

    // ---------------------------------------------------------------- dispatch

    /** Work run on the main looper against the lock, or null when no lock answers. */
    private abstract static class LockTask {
        abstract void run(SimLock lock);
    }

    /** Posts task with the lock's MAC (or device id) as token, so cancelAction(mac) drops it. */
    private void post(String mac, String deviceid, LockTask task) {
        postLater(mac, deviceid, lockAt(mac, deviceid) != null ? 0 : searchSeconds * 1000L, task);
    }

    private void postLater(final String mac, final String deviceid, long delayMs, final LockTask task) {
        handler().postAtTime(new Runnable() {
            @Override
            public void run() {
                synchronized (LOCKS) {
                    task.run(lockAt(mac, deviceid));
                }
            }
        }, token(mac, deviceid), SystemClock.uptimeMillis() + delayMs);
    }

    private abstract static class Transfer {
        abstract void progress(int percent);

        abstract void end(SimLock lock);
    }

    /** Reports progress in tenths, one every STEP_MS, then the end; stops if the lock goes out of reach. */
    private void transfer(final String mac, final String deviceid, final int step, final Transfer transfer) {
        postLater(mac, deviceid, STEP_MS, new LockTask() {
            @Override
            void run(SimLock lock) {
                if (lock == null) {
                    transfer.end(null);
                    return;
                }
                transfer.progress(step * 10);
                if (step == 10) {
                    transfer.end(lock);
                } else {
                    transfer(mac, deviceid, step + 1, transfer);
                }
            }
        });
    }

    private Handler handler() {
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    private static String token(String mac, String deviceid) {
        return (isEmpty(mac) ? String.valueOf(deviceid) : mac.toLowerCase(Locale.US)).intern();
    }

    /** The lock within reach at mac, or (without a MAC) with that device id. */
    private static SimLock lockAt(String mac, String deviceid) {
        synchronized (LOCKS) {
            SimLock lock = null;
            if (!isEmpty(mac)) {
                lock = LOCKS.get(mac.toLowerCase(Locale.US));
            } else if (!isEmpty(deviceid)) {
                for (SimLock candidate : LOCKS.values()) {
                    if (deviceid.equalsIgnoreCase(candidate.deviceid)) {
                        lock = candidate;
                        break;
                    }
                }
            }
            return lock != null && lock.inReach ? lock : null;
        }
    }

    private static SimLock advertiser(String name) {
        synchronized (LOCKS) {
            for (SimLock lock : LOCKS.values()) {
                String advertised = lock.dfuMode ? DFU_NAME : lock.deviceid;
                if (lock.inReach && name != null && name.equals(advertised)) {
                    return lock;
                }
            }
            return null;
        }
    }

    private static SIGLockResp resp(int code) {
        switch (code) {
            case OK:
                return new SIGLockResp(code, "");
            case NOT_FOUND:
                return new SIGLockResp(code, "未找到门锁，请确保在门锁周围");
            case KEY_REFUSED:
                return new SIGLockResp(code, "钥匙无效");
            case KEY_EXPIRED:
                return new SIGLockResp(code, "钥匙不在有效期内");
            case NOT_HELD:
                return new SIGLockResp(code, "门锁中没有该数据");
            case BAD_PARAM:
                return new SIGLockResp(code, "参数错误");
            case FILE_MISSING:
                return new SIGLockResp(code, "升级文件不存在");
            case NOT_UPDATE_MODE:
                return new SIGLockResp(code, "门锁未进入升级模式");
            case NO_KEY:
                return new SIGLockResp(code, "门锁未初始化，请重置门锁");
            case CLOCK_DIFFERS:
                return new SIGLockResp(code, "门锁时间与手机时间不一致");
            default:
                return new SIGLockResp(code, "门锁不支持此功能");
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    private static boolean isDigits(String code) {
        return code != null && code.matches("[0-9]{4,12}");
    }

    private static boolean isHex(String number) {
        return number != null && number.matches("[0-9a-fA-F]{2,32}");
    }

    private static boolean allHex(List<IcListBean> cards) {
        if (cards == null) {
            return false;
        }
        for (IcListBean card : cards) {
            if (!isHex(card.getCardNum())) {
                return false;
            }
        }
        return true;
    }

    private static long seconds(String text) {
        try {
            return text == null ? 0 : Long.parseLong(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void removeUser(Map<String, Credential> held, String userId) {
        Iterator<Credential> it = held.values().iterator();
        while (it.hasNext()) {
            if (userId.equals(it.next().userId)) {
                it.remove();
            }
        }
    }

    /** The version in a package folder: from a file named "<name>_<version>...", or null. */
    private static String packageVersion(String dir) {
        File[] files = new File(dir).listFiles();
        if (files != null) {
            for (File file : files) {
                String[] parts = file.getName().split("_");
                if (parts.length > 1 && parts[1].length() > 0) {
                    return parts[1];
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- lock state

    /** A code, card or fingerprint held by a lock; secret is the code digits or the card number. */
    private static final class Credential {
        final String id;
        final String secret;
        final String userId;
        long startTime;
        long endTime;

        Credential(String id, String secret, String userId, long startTime, long endTime) {
            this.id = id;
            this.secret = secret;
            this.userId = userId;
            this.startTime = startTime;
            this.endTime = endTime;
        }
    }

    private static final class SimLock {
        final String mac;
        final String deviceid;
        final String productid;
        boolean inReach = true;
        String bleKey;
        String aesKey;
        /** Lock clock minus phone clock, seconds. */
        long clockOffset;
        String version;
        final String battery;
        String masterVersion = "";
        long savingSeconds;
        /** Lock clock time until which the lock stays open, 0 when not held open. */
        long openUntil;
        boolean updateMode;
        boolean dfuMode;
        int cardCounter;
        final Map<String, Credential> codes = new HashMap<>();
        /** By card number. */
        final Map<String, Credential> cards = new HashMap<>();
        final Map<String, Credential> fingers = new HashMap<>();
        final List<OpenRecordsBean> records = new ArrayList<>();

        SimLock(String mac, String deviceid, String productid, String version, String battery) {
            this.mac = mac;
            this.deviceid = deviceid;
            this.productid = productid;
            this.version = version;
            this.battery = battery;
        }

        DevicesBean model() {
            DevicesBean model = new DevicesBean();
            model.setProductid(productid);
            return model;
        }

        boolean bound() {
            return bleKey != null;
        }

        boolean hasClock() {
            return DevicesBean.isHasTime(productid);
        }

        long clock() {
            return now() + clockOffset;
        }

        boolean clockDiffers() {
            return hasClock() && Math.abs(clockOffset) > CLOCK_TOLERANCE;
        }

        /** OK when the key is the one the lock holds and the lock clock is within its validity. */
        int checkKey(KeyListBean key) {
            KeyListBean.KeysBean keys = key == null ? null : key.getKeys();
            if (keys == null || bleKey == null || !bleKey.equals(keys.getBle_key())) {
                return KEY_REFUSED;
            }
            KeyListBean.ValidTimeBean valid = keys.getValid_time();
            long begin = valid == null ? 0 : seconds(valid.getBegin_time());
            long end = valid == null ? 0 : seconds(valid.getEnd_time());
            if ((begin != 0 || end != 0) && (clock() < begin || clock() > end)) {
                return KEY_EXPIRED;
            }
            return OK;
        }

        Credential cardById(String cardId) {
            for (Credential card : cards.values()) {
                if (cardId.equals(card.id)) {
                    return card;
                }
            }
            return null;
        }

        void putCard(IcListBean card) {
            String number = card.getCardNum().toUpperCase(Locale.US);
            cards.put(number, new Credential(card.getCardid(), number, card.getRenterId(),
                    seconds(card.getStartTime()), seconds(card.getEndTime())));
        }

        /** Number of the next card a user presents. */
        String newCardNumber() {
            String number;
            do {
                number = String.format(Locale.US, "%08X", (mac + "#" + (++cardCounter)).hashCode());
            } while (cards.containsKey(number));
            return number;
        }

        String imei() {
            return "86" + String.format(Locale.US, "%013d", Math.abs((long) (mac + "imei").hashCode()));
        }

        String imsi() {
            return "460" + String.format(Locale.US, "%012d", Math.abs((long) (mac + "imsi").hashCode()));
        }
    }
}
