package braneto.com.sighome.sigsteward.common;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.view.WindowManager;

import braneto.com.sighome.sigsteward.R;

/**
 * Gives a screen's status bar the app's primary dark colour, so it matches the toolbars.
 */
public class StatusBarCompat {

    private StatusBarCompat() {
    }

    /**
     * Call after setContentView. Before Lollipop the status bar cannot be coloured and stays as
     * the system draws it.
     */
    public static void compat(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
        }
    }
}
