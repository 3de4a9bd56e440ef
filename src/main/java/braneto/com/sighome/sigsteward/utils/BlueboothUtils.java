package braneto.com.sighome.sigsteward.utils;

/**
 * The first bytes of every frame the app writes to a lock over BLE. A frame is at most 20 bytes:
 * <pre>
 * byte 0  header:   bits 7-6 protocol version, bit 4 set when the message spans several frames,
 *                   bits 3-0 payload length minus one (a payload is 1 to 16 bytes)
 * byte 1  command:  bit 7 set when the payload is AES-encrypted, bit 6 the command's option flag,
 *                   bits 5-0 the command id
 * byte 2  frame id: 0 for every command except opening the door, where it is 1 for a key with
 *                   authority "0" (the manager's key)
 * byte 3  index of the frame within the message, from 0
 * byte 4- payload
 * </pre>
 */
public class BlueboothUtils {
    private static final int FLAG_MULTI_FRAME = 0x10;
    private static final int FLAG_ENCRYPTED = 0x80;
    private static final int FLAG_OPTION = 0x40;

    private BlueboothUtils() {
    }

    /**
     * @param version    protocol version, 0 to 3
     * @param length     payload length minus one, 0 to 15
     * @param multiFrame whether the message is split into several frames
     */
    public static byte getHeaderByte(int version, int length, boolean multiFrame) {
        int header = ((version & 0x03) << 6) | (length & 0x0F);
        if (multiFrame) {
            header |= FLAG_MULTI_FRAME;
        }
        return (byte) header;
    }

    /**
     * Command byte for an encrypted payload, option flag clear.
     */
    public static byte getCmdidByte(int cmdid) {
        return getCmdidByte(cmdid, false);
    }

    /**
     * Command byte for an encrypted payload; option sets the command's option flag (for opening:
     * the lock keeps an open record to read afterwards; for keys and cards: add rather than
     * change; for the AES key: set while binding).
     */
    public static byte getCmdidByte(int cmdid, boolean option) {
        int value = FLAG_ENCRYPTED | (cmdid & 0x3F);
        if (option) {
            value |= FLAG_OPTION;
        }
        return (byte) value;
    }

    /**
     * Command byte for a plain (not encrypted) payload, as the firmware update frames use.
     */
    public static byte getUnCodeCmdidByte(int cmdid) {
        return (byte) (cmdid & 0x3F);
    }

    public static int getFragmentid() {
        return 0;
    }

    /**
     * Frame id byte of an open-door frame: 1 for the manager's key, 0 for any other key.
     */
    public static byte getOpenDoorFragmentid(boolean isManagerKey) {
        return (byte) (isManagerKey ? 1 : 0);
    }
}
