/*
 * Draws a horizontal bar as three pieces from left to right: the reached part, a percentage label,
 * then the unreached part. setMax and setProgress keep the progress within 0..max and request a
 * redraw. onDraw derives the label and the reached length from those two values on each pass. The
 * measured height is the larger of the text line height and the bar height, plus vertical padding.
 */
package braneto.com.sighome.sigsteward.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal progress bar with the percentage written at the end of the reached part:
 * [=========  42%  ---------]. Progress runs from 0 to max (100 unless set).
 */
public class NumberProgressBar extends View {
    private static final int REACHED_COLOR = Color.rgb(66, 145, 241);
    private static final int UNREACHED_COLOR = Color.rgb(204, 204, 204);

    /**
     * Always positive, because setMax ignores zero or negative values, so the divisions in onDraw
     * never divide by zero.
     */
    private int mMax = 100;
    private int mProgress = 0;

    private final Paint mReachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUnreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mBarHeight;
    private final float mTextOffset;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBarHeight = PxUtils.dp2px(getResources(), 2f);
        mTextOffset = PxUtils.dp2px(getResources(), 3f);
        mReachedPaint.setColor(REACHED_COLOR);
        mUnreachedPaint.setColor(UNREACHED_COLOR);
        mTextPaint.setColor(REACHED_COLOR);
        mTextPaint.setTextSize(PxUtils.sp2px(getResources(), 10f));
    }

    /**
     * Ignored unless positive; the progress is kept within the new maximum.
     */
    public void setMax(int max) {
        if (max > 0) {
            mMax = max;
            if (mProgress > mMax) {
                mProgress = mMax;
            }
            invalidate();
        }
    }

    /**
     * Clamped to 0..max.
     */
    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(progress, mMax));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.max(mTextPaint.descent() - mTextPaint.ascent(), mBarHeight)
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division truncates. A progress of 41 of max 200 gives 4100 / 200 = 20, shown as
        // "20%".
        String text = mProgress * 100 / mMax + "%";
        float textWidth = mTextPaint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        // The label and an offset on each side are taken out of the width, so the label still fits
        // at full progress. For example, width 300, no padding, label 30 and offset 3 leave 264,
        // so 50 of 100 ends the reached part at 132.
        float available = right - left - textWidth - mTextOffset * 2;
        float centerY = getHeight() / 2f;
        // Clamping to 0 keeps the reached end from moving left of the padding when the view is
        // narrower than the label.
        float reachedEnd = left + Math.max(0, available) * mProgress / mMax;
        if (reachedEnd > left) {
            canvas.drawRect(left, centerY - mBarHeight / 2, reachedEnd, centerY + mBarHeight / 2, mReachedPaint);
        }
        // At zero progress the label starts flush at the left edge, with no gap before it.
        float textStart = reachedEnd + (mProgress > 0 ? mTextOffset : 0);
        // Ascent is negative, so subtracting half of descent plus ascent centres the text
        // vertically on centerY.
        canvas.drawText(text, textStart, centerY - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
        float unreachedStart = textStart + textWidth + mTextOffset;
        // At high progress the label can reach the right edge, and then no unreached part is
        // drawn.
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, centerY - mBarHeight / 2, right, centerY + mBarHeight / 2, mUnreachedPaint);
        }
    }
}
