/*
 * Image view that follows the finger and also reports taps. Each move shifts its bounds by the
 * finger's offset from the touch-down point, and a release with no recorded movement calls the
 * listener.
 */
package braneto.com.sighome.sigsteward.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class ImageCircleView extends ImageView {
    OnCustomListener customListener;

    private float startx;
    private float starty;
    private float endx;
    private float endy;
    private int left;
    private int top;
    private int right;
    private int bottom;
    private int hor;
    private int ver;

    public ImageCircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ImageCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageCircleView(Context context) {
        this(context, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for DOWN is what keeps the MOVE and UP events of the same gesture coming
        // here; other actions, such as cancel, change nothing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                //获取开始触摸的坐标
                startx = event.getX();
                starty = event.getY();

                endx = 0;
                endy = 0;
                break;

            case MotionEvent.ACTION_MOVE:
                //移动中动态设置位置
                endx = event.getX();
                endy = event.getY();

                //获取到距离最开始触点的距离
                left = getLeft();
                top = getTop();
                right = getRight();
                bottom = getBottom();

                // getX is relative to the view, so after each shift the finger sits at about the
                // start point again. Example: down at x 20 and a move to 28 give hor 8, and the
                // view moves right 8 pixels.
                hor = (int) (endx - startx);
                ver = (int) (endy - starty);


                if (hor != 0 || ver != 0) {
                    layout(left + hor, top + ver, right + hor, bottom + ver);
                }
                break;

            case MotionEvent.ACTION_UP:
                // An end value of 0 counts as a tap; it comes from no move since touch-down, or
                // from a move landing on coordinate 0. A last move exactly on the start point is
                // also a tap, and any other drag suppresses the click.
                if (endx == 0 || endy == 0) {
                    if (customListener != null)
                        customListener.onClick();
                } else {
                    //判断移动中是否有移动
                    if (Math.abs(endx - startx) == 0 && Math.abs(endy - starty) == 0)
                        if (customListener != null)
                            customListener.onClick();
                }
                break;
        }
        //返回true表示消耗了事件
        return true;
    }

    public void setCustomListener(OnCustomListener customListener) {
        this.customListener = customListener;
    }

    public interface OnCustomListener {
        void onClick();
    }
}
