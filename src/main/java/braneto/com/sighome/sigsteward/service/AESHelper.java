package braneto.com.sighome.sigsteward.service;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES for the lock's BLE commands: ECB mode, no padding, on 16-byte blocks. The actions pass
 * 16-byte command blocks and key strings; data not a whole number of blocks is filled with zero
 * bytes up to the next block. A String key or datum stands for its UTF-8 bytes, so the usual
 * key AppConfig.DEFAULT_CODE_HEAD + the lock's 12-digit MAC (32 characters) is an AES-256 key,
 * and the 16-byte dynamic key read from the lock is an AES-128 key.
 */
public class AESHelper {

    private static final String TRANSFORMATION = "AES/ECB/NoPadding";
    private static final int BLOCK_SIZE = 16;
    private static final Charset CHARSET = Charset.forName("UTF-8");

    public static byte[] encrypt(byte[] data, byte[] key) {
        return doFinal(Cipher.ENCRYPT_MODE, pad(data), key);
    }

    public static byte[] encrypt(byte[] data, String key) {
        return encrypt(data, key.getBytes(CHARSET));
    }

    public static byte[] encrypt(String data, String key) {
        return encrypt(data.getBytes(CHARSET), key.getBytes(CHARSET));
    }

    /**
     * Decrypts whole blocks, as read from the lock; the result has the same length as the input.
     */
    public static byte[] decrypt(byte[] data, String key) {
        return doFinal(Cipher.DECRYPT_MODE, data, key.getBytes(CHARSET));
    }

    private static byte[] pad(byte[] data) {
        int rest = data.length % BLOCK_SIZE;
        if (rest == 0) {
            return data;
        }
        return Arrays.copyOf(data, data.length + BLOCK_SIZE - rest);
    }

    private static byte[] doFinal(int mode, byte[] data, byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            // A key that is not 16, 24 or 32 bytes long, or data that is not whole blocks.
            throw new IllegalArgumentException("AES " + (mode == Cipher.ENCRYPT_MODE ? "encrypt" : "decrypt") + " failed", e);
        }
    }
}
