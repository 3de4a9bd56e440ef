package braneto.com.sighome.sigsteward.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A seek bar that shows a text (its value) in a small pop-up above the thumb.
 * The pop-up must be dismissed with {@link #dismiss()} before the window goes away.
 */
public class TextSeekBar extends SeekBar {

    private final TextView mTextView;
    private final PopupWindow mPopup;

    public TextSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextView = new TextView(context);
        mTextView.setGravity(Gravity.CENTER);
        mPopup = new PopupWindow(mTextView, android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setSeekBarText(String text) {
        mTextView.setText(text);
        if (getWindowToken() == null) {
            return;
        }
        int x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) * getProgress() / Math.max(1, getMax());
        if (mPopup.isShowing()) {
            mPopup.update(this, x, -getHeight() * 2, -1, -1);
        } else {
            mPopup.showAsDropDown(this, x, -getHeight() * 2);
        }
    }

    public void dismiss() {
        mPopup.dismiss();
    }
}
