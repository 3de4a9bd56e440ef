package braneto.com.sighome.sigsteward.utils;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * View animations.
 */
public class AnimationUtil {

    private AnimationUtil() {
    }

    /**
     * Spins the image around its centre, one turn a second, until the view's animation is cleared.
     */
    public static void rotate(ImageView imageView) {
        RotateAnimation animation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        imageView.startAnimation(animation);
    }
}
