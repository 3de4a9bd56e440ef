/*
 * Static helpers that convert dp and sp to pixels using the display metrics of the given
 * resources.
 */
package braneto.com.sighome.sigsteward.widget;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * @descrip:PxUtils
 */
public class PxUtils {

    private PxUtils() {
    }

    /**
     * 将dp值转化为px值
     */
    public static float dp2px(Resources res, float dpValue) {
        DisplayMetrics metrics = res.getDisplayMetrics();
        // Adds 0.5 so truncating to int rounds to the nearest pixel: density 1.5 and 3 dp give
        // 5.0.
        return (metrics.density * dpValue + 0.5f);
    }

    /**
     * 将sp值转换为px值
     */
    public static float sp2px(Resources res, float spValue) {
        final float scaledDensity = res.getDisplayMetrics().scaledDensity;
        return spValue * scaledDensity;
    }
}
