package braneto.com.sighome.sigsteward.zxing;

import android.content.Context;

/**
 * Unit conversion for screen sizes.
 */
public class DisplayUtil {

    private DisplayUtil() {
    }

    /**
     * dp to pixels at the screen's density, rounded: 360 dp at density 3 gives 1080.
     */
    public static int dip2px(Context context, int dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
