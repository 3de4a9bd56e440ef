package braneto.com.sighome.sigsteward.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Water filling half of the view, drawn as two sine waves (a paler one behind, a stronger one in
 * front) inside a circle or a square with an optional border. WaveHelper animates
 * waveShiftRatio from 0 to 1 to make the water flow.
 */
public class WaveView extends View {
    public static final int DEFAULT_BEHIND_WAVE_COLOR = Color.parseColor("#28FFFFFF");
    public static final int DEFAULT_FRONT_WAVE_COLOR = Color.parseColor("#3CFFFFFF");

    /** Water level as a share of the height, measured from the bottom. */
    private static final float WATER_LEVEL_RATIO = 0.5f;
    /** Wave height as a share of the view height. */
    private static final float AMPLITUDE_RATIO = 0.05f;

    public enum ShapeType {
        CIRCLE, SQUARE
    }

    private boolean mShowWave;
    private float mWaveShiftRatio = 0f;
    private ShapeType mShapeType = ShapeType.CIRCLE;
    private int mBehindWaveColor = DEFAULT_BEHIND_WAVE_COLOR;
    private int mFrontWaveColor = DEFAULT_FRONT_WAVE_COLOR;

    private final Paint mWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final Path mClipPath = new Path();

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mWavePaint.setStyle(Paint.Style.FILL);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(0);
    }

    public void setShowWave(boolean showWave) {
        mShowWave = showWave;
        invalidate();
    }

    /**
     * Horizontal position of the waves as a share of one wave length; set by WaveHelper's
     * animator through its name.
     */
    public void setWaveShiftRatio(float waveShiftRatio) {
        if (mWaveShiftRatio != waveShiftRatio) {
            mWaveShiftRatio = waveShiftRatio;
            invalidate();
        }
    }

    /**
     * A width of 0 draws no border.
     */
    public void setBorder(int width, int color) {
        mBorderPaint.setStrokeWidth(width);
        mBorderPaint.setColor(color);
        invalidate();
    }

    public void setShapeType(ShapeType shapeType) {
        mShapeType = shapeType;
        invalidate();
    }

    public void setWaveColor(int behindWaveColor, int frontWaveColor) {
        mBehindWaveColor = behindWaveColor;
        mFrontWaveColor = frontWaveColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        float borderWidth = mBorderPaint.getStrokeWidth();
        canvas.save();
        mClipPath.reset();
        if (mShapeType == ShapeType.CIRCLE) {
            float radius = Math.min(width, height) / 2f - borderWidth;
            mClipPath.addCircle(width / 2f, height / 2f, radius, Path.Direction.CW);
        } else {
            mClipPath.addRect(borderWidth, borderWidth, width - borderWidth, height - borderWidth, Path.Direction.CW);
        }
        canvas.clipPath(mClipPath);
        if (mShowWave) {
            // The back wave runs a quarter of a wave length ahead of the front one.
            drawWave(canvas, width, height, mWaveShiftRatio + 0.25f, mBehindWaveColor);
            drawWave(canvas, width, height, mWaveShiftRatio, mFrontWaveColor);
        }
        canvas.restore();
        if (borderWidth > 0) {
            float half = borderWidth / 2f;
            if (mShapeType == ShapeType.CIRCLE) {
                canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f - half, mBorderPaint);
            } else {
                canvas.drawRect(half, half, width - half, height - half, mBorderPaint);
            }
        }
    }

    /**
     * One wave length spans the view's width.
     */
    private void drawWave(Canvas canvas, int width, int height, float shiftRatio, int color) {
        float level = height * (1 - WATER_LEVEL_RATIO);
        float amplitude = height * AMPLITUDE_RATIO;
        double omega = 2 * Math.PI / width;
        float shift = shiftRatio * width;
        mPath.reset();
        mPath.moveTo(0, height);
        for (int x = 0; x <= width; x++) {
            float y = (float) (level + amplitude * Math.sin(omega * (x + shift)));
            mPath.lineTo(x, y);
        }
        mPath.lineTo(width, height);
        mPath.close();
        mWavePaint.setColor(color);
        canvas.drawPath(mPath, mWavePaint);
    }
}
