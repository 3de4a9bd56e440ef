package braneto.com.sighome.sigsteward.tools;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * The small action button beside a form field (on the code-sharing screens it opens the
 * contacts). It behaves as a plain button.
 */
public class VerifyButton extends AppCompatButton {

    public VerifyButton(Context context) {
        super(context);
    }

    public VerifyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerifyButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
