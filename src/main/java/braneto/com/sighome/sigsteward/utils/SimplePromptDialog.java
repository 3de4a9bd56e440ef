/*
 * Shows the same layout as the loading dialog in a different style, and ties the loading-icon spin
 * to the dialog's lifecycle. setImage swaps the image and creates an animator only for the loading
 * icon. onStart starts a stored animator that is not running, and onStop cancels it while keeping
 * the reference. As a result the spin runs only while the dialog is started, and it resumes when
 * the dialog is shown again.
 */
package braneto.com.sighome.sigsteward.utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import braneto.com.sighome.sigsteward.R;

/**
 * IOS 效果的 模仿
 * 1.创建与显示Dialog:需要调用两个方法，createDialog()、show()。
 * 2.显示文字:setMessage()。
 * 3.显示图片:setImage()。
 *
 */

public class SimplePromptDialog extends Dialog {

    /**
     * Null when the current image is not the loading icon. It is kept across onStop so that
     * onStart can run it again.
     */
    private ObjectAnimator mRotateAnimator;

    public SimplePromptDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The isStarted check leaves alone an animator that setImage already started before show.
        if (mRotateAnimator != null && !mRotateAnimator.isStarted()) {
            mRotateAnimator.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mRotateAnimator != null) {
            // Cancel stops the spin at its current angle. The reference is kept, and the next
            // start begins again from 0.
            mRotateAnimator.cancel();
        }
    }

    public static SimplePromptDialog createDialog(Context context) {
        SimplePromptDialog dialog = new SimplePromptDialog(context, R.style.StyleSimpleHud);
        dialog.setContentView(R.layout.view_simplehud);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        return dialog;
    }

    public void setMessage(String message) {
        TextView tv = findViewById(R.id.tv_simplehud_message);
        if (TextUtils.isEmpty(message)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(message);
        }
    }

    public void setImage(int imgRes) {
        ImageView iv = findViewById(R.id.iv_simplehud_image);
        iv.setImageResource(imgRes);
        // The rotation is reset only when a spin was active, since the view is rotated only by
        // that animator.
        if (mRotateAnimator != null) {
            mRotateAnimator.cancel();
            mRotateAnimator = null;
            iv.setRotation(0);
        }


        if (imgRes == R.mipmap.icon_loading) {
            // Spins 0 to 360 degrees every 1500 ms, linear and without end. It starts at once even
            // before show, and onStart then leaves it running.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(iv, "rotation",0, 360).setDuration(1500);
            mRotateAnimator = objectAnimator;
            objectAnimator.setRepeatMode(ValueAnimator.RESTART);
            objectAnimator.setInterpolator(new LinearInterpolator());
            objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
            objectAnimator.start();
        }
    }
}
