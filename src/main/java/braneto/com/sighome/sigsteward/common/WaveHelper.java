/*
 * Animates a WaveView's horizontal wave shift in an endless loop. The constructor builds the
 * animator set, start() turns the wave on and plays it, and cancel() ends it.
 */
package braneto.com.sighome.sigsteward.common;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:    WAVE动画的辅助类；
 */
public class WaveHelper {
    private WaveView mWaveView;
    private AnimatorSet mAnimatorSet;

    public WaveHelper(WaveView waveView) {
        mWaveView = waveView;
        initAnimation();
    }

    public void start() {
        mWaveView.setShowWave(true);
        if (mAnimatorSet != null)
            mAnimatorSet.start();
    }

    private void initAnimation() {
        List<Animator> animators = new ArrayList<>();
        // 水平方向波动动画
        ObjectAnimator waveShiftAnim = ObjectAnimator.ofFloat(mWaveView, "waveShiftRatio", 0f, 1f);
        waveShiftAnim.setRepeatCount(ValueAnimator.INFINITE);
        waveShiftAnim.setDuration(3000);
        waveShiftAnim.setInterpolator(new LinearInterpolator());
        animators.add(waveShiftAnim);
        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(animators);
    }

    /**
     * 停止波浪动画，恢复的时候，再start()即可。
     */
    public void cancel() {
        // Only the animators are ended; showWave is left on, so the wave stays visible but no
        // longer moves.
        if (mAnimatorSet != null) {
            mAnimatorSet.end();
        }
    }
}
