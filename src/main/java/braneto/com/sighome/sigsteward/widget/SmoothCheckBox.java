/*
 * A round Checkable view that toggles on each tap. setChecked stores the state, requests a redraw
 * and reports the change to the listener, but only when the state actually differs. onDraw chooses
 * from mChecked between a filled circle with a tick and a thin ring. It sizes every shape from the
 * smaller side of the view.
 */
package braneto.com.sighome.sigsteward.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * Round check box: a grey ring when unchecked, a filled blue circle with a white tick when
 * checked. A tap toggles it; every change of state is reported to the OnCheckedChangeListener.
 */
public class SmoothCheckBox extends View implements Checkable {
    /**
     * The size requested in onMeasure. resolveSize lets an exact spec, or a smaller at-most spec,
     * override it.
     */
    private static final int DEFAULT_SIZE_DP = 25;
    private static final int COLOR_CHECKED = Color.rgb(66, 145, 241);
    private static final int COLOR_UNCHECKED_STROKE = Color.parseColor("#DFDFDF");

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked);
    }

    private boolean mChecked;
    /**
     * Optional and may be null; setting a new one replaces the previous listener.
     */
    private OnCheckedChangeListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mTickPath = new Path();

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The click listener routes each tap through toggle and setChecked, so taps notify the
        // listener the same way code calls do.
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the same state again returns here, so the listener fires once per real change.
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        invalidate();
        if (mListener != null) {
            mListener.onCheckedChanged(this, mChecked);
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) PxUtils.dp2px(getResources(), DEFAULT_SIZE_DP);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Using the smaller side keeps the circle inside a non-square view, and the centre point
        // keeps it centred.
        float size = Math.min(getWidth(), getHeight());
        float radius = size / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The stroke scales with the size but is never under 1 px. For example, a 75 px box gives
        // 75 / 12 = 6.25.
        float stroke = Math.max(1f, size / 12f);
        if (mChecked) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(COLOR_CHECKED);
            canvas.drawCircle(cx, cy, radius, mPaint);
            // The path object is reused across draws, so it must be cleared before the tick is
            // rebuilt.
            mTickPath.reset();
            // The tick's points are fractions of the size. At 75 px the tick starts 18.75 px left
            // of the centre.
            mTickPath.moveTo(cx - size * 0.25f, cy);
            mTickPath.lineTo(cx - size * 0.06f, cy + size * 0.18f);
            mTickPath.lineTo(cx + size * 0.26f, cy - size * 0.16f);
            // One Paint serves both states, so each branch sets its own style, width and colour.
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(stroke * 1.5f);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setColor(Color.WHITE);
            canvas.drawPath(mTickPath, mPaint);
        } else {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(stroke);
            mPaint.setColor(COLOR_UNCHECKED_STROKE);
            // A stroke is centred on its outline, so shrinking the radius by half the stroke keeps
            // the ring inside the view.
            canvas.drawCircle(cx, cy, radius - stroke / 2f, mPaint);
        }
    }
}
