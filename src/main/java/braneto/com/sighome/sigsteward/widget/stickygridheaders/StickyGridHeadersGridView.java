package braneto.com.sighome.sigsteward.widget.stickygridheaders;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * Grid whose adapter may group its cells under headers (StickyGridHeadersSimpleArrayAdapter):
 * the header of the first visible cell stays pinned above the cells, in a strip kept free at the
 * top of the grid. Item positions are those of the adapter.
 */
public class StickyGridHeadersGridView extends GridView {
    private View mHeader;
    private int mBasePaddingTop = -1;

    public StickyGridHeadersGridView(Context context) {
        super(context);
    }

    public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyGridHeadersGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        ListAdapter adapter = getAdapter();
        if (mBasePaddingTop < 0) {
            mBasePaddingTop = getPaddingTop();
        }
        if (!(adapter instanceof StickyGridHeadersSimpleArrayAdapter) || adapter.getCount() == 0) {
            reserveHeaderStrip(0);
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            return;
        }
        mHeader = ((StickyGridHeadersSimpleArrayAdapter) adapter).getHeaderView(getFirstVisiblePosition(), mHeader, this);
        mHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mHeader.layout(0, 0, width, mHeader.getMeasuredHeight());
        if (reserveHeaderStrip(mHeader.getMeasuredHeight())) {
            return;
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), mBasePaddingTop);
        mHeader.draw(canvas);
        canvas.restore();
    }

    /**
     * Keeps the top padding at the original padding plus height; true when it had to change (a new
     * layout and draw follow).
     */
    private boolean reserveHeaderStrip(int height) {
        int top = mBasePaddingTop + height;
        if (mBasePaddingTop < 0 || getPaddingTop() == top) {
            return false;
        }
        setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
        return true;
    }
}
