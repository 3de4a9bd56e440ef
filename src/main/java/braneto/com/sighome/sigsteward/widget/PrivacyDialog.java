/*
 * Builds and shows a consent dialog whose message carries two tappable phrases, each opening a web
 * page screen with its own address. builder() must come first: it inflates the layout, styles the
 * phrases and creates the Dialog that every setter and show() use. Setters return this for
 * chaining. Both buttons dismiss the dialog before running their listener.
 */
package braneto.com.sighome.sigsteward.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.model.activity.PrivacyPolicyActivity;

public class PrivacyDialog {
    private Context context;
    private Dialog dialog;
    /**
     * Screen metrics are read once at construction; builder uses the width to size the card.
     */
    private DisplayMetrics displayMetrics;

    private RelativeLayout view_dialog;
    private TextView txt_title, txt_msg;
    private TextView btn_pos, btn_neg;

    public PrivacyDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
    }

    /**
     * Must run before the other methods; each call inflates fresh views and makes a new dialog.
     */
    public PrivacyDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_privacy_alertdialog, null);

        // 获取自定义Dialog布局中的控件
        view_dialog = (RelativeLayout) view.findViewById(R.id.view_dialog);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_msg = (TextView) view.findViewById(R.id.txt_msg);

        btn_neg = (TextView) view.findViewById(R.id.btn_neg);
        btn_pos = (TextView) view.findViewById(R.id.btn_pos);

        String privacyTips = context.getResources().getString(R.string.privacy_tips);
        String s = context.getResources().getString(R.string.str_user_agreement);
        String s2 = context.getResources().getString(R.string.str_privacy_policy);

        // Both labels must occur in the tip text, because their offsets bound every span. The
        // agreement label is searched from the front and the policy label from the back. Example:
        // in "Read Terms and Policy" with s "Terms", start is 5 and the spans cover 5 to 10.
        int start = privacyTips.indexOf(s);
        int start2 = privacyTips.lastIndexOf(s2);

        SpannableString spanString = new SpannableString(privacyTips);

        spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_btn)), start, (start + s.length()), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_btn)), start2, (start2 + s2.length()), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // 协议与政策文字字号
        spanString.setSpan(new AbsoluteSizeSpan(13, true), start, (start + s.length()), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spanString.setSpan(new AbsoluteSizeSpan(13, true), start2, (start2 + s2.length()), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // A tap opens PrivacyPolicyActivity with the agreement address in the url extra.
        ClickableSpan agreementClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, PrivacyPolicyActivity.class);
                intent.putExtra("url", context.getResources().getString(R.string.str_url_agreement));
                context.startActivity(intent);
            }

            // Overriding without calling super keeps ClickableSpan from applying the link color,
            // so the foreground color span set above shows.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);//去除超链接的下划线
            }
        };
        spanString.setSpan(agreementClick, start, (start + s.length()), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // Same as the agreement link, but it passes the privacy policy address.
        ClickableSpan privacyClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, PrivacyPolicyActivity.class);
                intent.putExtra("url", context.getResources().getString(R.string.str_url_provicy));
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);//去除超链接的下划线
            }
        };
        spanString.setSpan(privacyClick, start2, (start2 + s2.length()), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        //去除高亮背景
        txt_msg.setHighlightColor(Color.TRANSPARENT);
        // LinkMovementMethod routes taps on the text to the clickable spans; without it they do
        // nothing.
        txt_msg.setMovementMethod(LinkMovementMethod.getInstance());
        txt_msg.setText(spanString);
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.StyleAlertDialog);
        dialog.setContentView(view);
        // The dialog stays open on outside touches. Below, the card width is set to 75% of the
        // screen width, so 1080 pixels gives 810.
        dialog.setCanceledOnTouchOutside(false);
        // 调整dialog背景大小
        view_dialog.setLayoutParams(
                new FrameLayout.LayoutParams((int) (displayMetrics.widthPixels * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT));

        return this;
    }

    /**
     * Needs builder() to have run, as do the other methods that use the dialog.
     */
    public PrivacyDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * The dialog is dismissed before the listener runs; a null listener just closes it.
     */
    public PrivacyDialog setPositiveButton(String text, final View.OnClickListener listener) {
        btn_pos.setText(text);
        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return this;
    }

    public PrivacyDialog setNegativeButton(String text, final View.OnClickListener listener) {
        btn_neg.setText(text);
        btn_neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return this;
    }

    public void setOndismissListener(final DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    /**
     * Centers the window, lifts it 100 pixels above center through the negative y offset, and
     * sizes it to its content.
     */
    public void show() {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        layoutParams.y = -100;
        layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        // Closes the dialog if it is up, then shows it again.
        dismiss();
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Does nothing when builder has not created a dialog yet.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
