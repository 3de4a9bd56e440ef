package braneto.com.sighome.sigsteward.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * One reusable short toast: each show replaces the text of the toast on screen instead of
 * queueing another one.
 */
public class CustomToast {
    private Toast mToast;

    public CustomToast(Context context) {
        mToast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
    }

    public void setShowContent(String content) {
        mToast.setText(content);
    }

    public void show() {
        mToast.show();
    }
}
