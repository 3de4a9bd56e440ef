/*
 * Builds the centred dialog used for prompts. createDialog applies a style and a layout and sets
 * centre gravity on the window. setMessage and setImage look up views inside that layout, so they
 * work only on dialogs made through createDialog. setImage starts a spin animation only for the
 * loading icon.
 */
package braneto.com.sighome.sigsteward.common;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import braneto.com.sighome.sigsteward.R;

public class SimplePromptDialog extends Dialog {
    public SimplePromptDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static SimplePromptDialog createDialog(Context context) {
        SimplePromptDialog simplehud = new SimplePromptDialog(context, R.style.StyleSimpleHud);
        simplehud.setContentView(R.layout.view_simplehud);
        Window window = simplehud.getWindow();
        // Centre gravity is written straight into the attributes object the window returns.
        LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        return simplehud;
    }

    public void setMessage(String message) {
        TextView tvMessage = findViewById(R.id.tv_simplehud_message);
        // For a null or empty message the text view is hidden, so the dialog shows only the image.
        if (TextUtils.isEmpty(message)) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(message);
        }
    }

    public void setImage(int image) {
        ImageView ivImage = findViewById(R.id.iv_simplehud_image);
        ivImage.setImageResource(image);
        // Only the loading icon spins: one full turn every 1500 ms at constant speed, repeating
        // until the view goes away; the animator is not kept anywhere.
        if (image == R.mipmap.icon_loading) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(ivImage, "rotation", 0, 360).setDuration(1500);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.start();
        }
    }
}
