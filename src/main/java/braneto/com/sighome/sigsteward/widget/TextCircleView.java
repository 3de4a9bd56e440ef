/*
 * Draggable text view: a finger drag moves it, and a release without recorded movement counts as a
 * tap passed to the listener.
 */
package braneto.com.sighome.sigsteward.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class TextCircleView extends AppCompatTextView {
    OnCustomListener customListener;
    /**
     * Touch-down and latest move points in the view's own coordinates; endx and endy hold 0 until
     * a move arrives.
     */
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

    public TextCircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TextCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextCircleView(Context context) {
        this(context, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every action returns true. Consuming DOWN is what makes the view receive the rest of the
        // gesture, and unhandled actions such as cancel change nothing.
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

                // getX is relative to the view, so the offset keeps being measured from the same
                // start. Example: down at x 20 and a move to 30 give hor 10, which shifts the view
                // right 10.
                hor = (int) (endx - startx);
                ver = (int) (endy - starty);


                if (hor != 0 || ver != 0) {
                    layout(left + hor, top + ver, right + hor, bottom + ver);
                }
                break;

            case MotionEvent.ACTION_UP:
                // A tap is no move at all, or a last move exactly back on the start; a move
                // landing on coordinate 0 on either axis also counts as no move.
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
