/*
 * Builds an explicit Intent for the target activity class, with or without a Bundle copied into
 * its extras, and passes it to ActivityAni.startActivity to do the launch.
 */
package braneto.com.sighome.sigsteward.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PackageUtils {

    /**
     * 切换Activity（带Bundle参数）
     *
     * @param context
     * @param clz
     */
    public static void startActivity(Activity context, Class<? extends Activity> clz, Bundle bundle) {
        Intent intent = new Intent(context, clz);
        intent.putExtras(bundle);
        ActivityAni.startActivity(context, intent);
    }

    /**
     * 切换Activity（不带Bundle参数）
     * @param context
     * @param clz
     */
    public static void startActivity(Activity context, Class<? extends Activity> clz) {
        Intent intent = new Intent(context, clz);
        ActivityAni.startActivity(context, intent);
    }
}
