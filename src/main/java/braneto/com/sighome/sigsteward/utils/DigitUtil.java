package braneto.com.sighome.sigsteward.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import java.text.DecimalFormat;

/**
 * Number formatting and image encoding helpers.
 */
public class DigitUtil {

    private DigitUtil() {
    }

    /**
     * Formats value with a DecimalFormat pattern, e.g. ("#.##", 1.5) gives "1.5".
     */
    public static String formatDouble(String pattern, double value) {
        return new DecimalFormat(pattern).format(value);
    }

    /**
     * Decodes a Base64 image; empty text or data that is no image gives null.
     */
    public static Bitmap base64ToBitmap(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
