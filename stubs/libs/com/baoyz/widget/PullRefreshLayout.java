/*
 * Stand-in for the com.baoyz pull-to-refresh library (PullRefreshLayout): a layout around one
 * scrolling child; pulling down while the child is at its top starts a refresh and tells the
 * listener. Written from the app's calls.
 */
package com.baoyz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Unlike the library's layout, which slides the scrolling child down with the finger and animates
 * one of several refresh drawables, this stub leaves the child in place and only draws one circle
 * over it, growing with the pull up to 64 dp and drawn at full size while refreshing.
 */
public class PullRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    /** Pull distance, in dp, that starts a refresh. */
    private static final int TRIGGER_DP = 64;
    /** Radius, in dp, of the refresh mark drawn at the top. */
    private static final int MARK_DP = 10;

    private final int touchSlop;
    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    private float pulled;

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        density = context.getResources().getDisplayMetrics().density;
        paint.setColor(Color.GRAY);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** Colour of the refresh mark. */
    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setRefreshing(boolean refreshing) {
        // Clearing the flag removes the mark at once, with none of the library's animated return.
        this.refreshing = refreshing;
        invalidate();
    }

    private boolean childCanScrollUp() {
        return getChildCount() > 0 && getChildAt(0).canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!refreshing && !childCanScrollUp() && ev.getY() - downY > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!refreshing && !childCanScrollUp()) {
                    dragging = true;
                    pulled = Math.max(0, ev.getY() - downY);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean start = dragging && ev.getActionMasked() == MotionEvent.ACTION_UP
                        && pulled >= TRIGGER_DP * density;
                dragging = false;
                pulled = 0;
                if (start) {
                    setRefreshing(true);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                } else {
                    invalidate();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (refreshing || pulled > 0) {
            float full = TRIGGER_DP * density;
            float share = refreshing ? 1f : Math.min(1f, pulled / full);
            float radius = MARK_DP * density * share;
            canvas.drawCircle(getWidth() / 2f, Math.min(pulled, full) / 2f + MARK_DP * density, radius, paint);
        }
    }
}
