package braneto.com.sighome.sigsteward.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import braneto.com.sighome.sigsteward.http.model.entity.BaseRequest;

/**
 * Digests used by the HTTP layer. Both give lower-case hex text.
 */
public class EncryptionUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * The Gson of the header and of RetrofitHelper's converter, which writes the body: one Gson, so
     * both are the same text. Without HTML escaping, as the converter writes (= < > & ' as they are).
     */
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * The "md5" header of a call: the MD5 of the request's JSON, the body Retrofit sends, so the
     * server can check the header against the body it receives.
     */
    public static String MD5(BaseRequest request) {
        return digest("MD5", GSON.toJson(request));
    }

    /**
     * The password as the login request sends it: SHA-256 of its UTF-8 bytes.
     */
    public static String SHA256(String text) {
        return digest("SHA-256", text);
    }

    private static String digest(String algorithm, String text) {
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            // MD5 and SHA-256 are part of every Java platform.
            throw new IllegalStateException(e);
        }
        byte[] bytes = messageDigest.digest(text.getBytes(UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            int i = b & 0xFF;
            if (i < 16) {
                hex.append('0');
            }
            hex.append(Integer.toHexString(i));
        }
        return hex.toString();
    }
}
