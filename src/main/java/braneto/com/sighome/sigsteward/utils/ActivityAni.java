/*
 * Starts the activity, then overrides its pending transition, which must follow startActivity: the
 * new screen slides in left, the old out right.
 */
package braneto.com.sighome.sigsteward.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts screens with the slide-in transition.
 */
public class ActivityAni {

    public static void startActivity(Activity context, Intent intent) {
        context.startActivity(intent);
        context.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
