/*
 * Shows one centred prompt dialog at a time on behalf of the whole app, through a single shared
 * instance. showLoadingMessage puts up a loading dialog that stays until dismiss() is called. Each
 * show*Message method builds a short-lived result dialog and starts a handler timer that closes
 * both dialogs. Every call stores its context, and isContextValid checks that stored context
 * before any dialog is built or dismissed.
 */
package braneto.com.sighome.sigsteward.common;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.utils.SimplePromptDialog;

/**
 * Describe:加载、成功、失败等提示框的显示
 */
public class SimplePrompt {
    /**
     * Lazily created by getIntance, so every caller shares the two dialog fields, the stored
     * context and the timer below.
     */
    private static SimplePrompt simple;
    /**
     * Loading dialog from showLoadingMessage; the timer closes it only when a result message is
     * also shown.
     */
    private SimplePromptDialog dialog;
    /**
     * Result dialog; each show*Message call replaces it with a freshly built one.
     */
    private SimplePromptDialog dismissdialog;
    /**
     * Context from the most recent show call; dismiss() checks this one, not the context the
     * dialogs were built with.
     */
    private Context context;
    public static SimplePrompt getIntance()
    {
        if (simple==null)
        {
            simple=new SimplePrompt();
        }
        return simple;
    }
    public void showLoadingMessage(Context context, String message, boolean isShow) {
        // Clearing first removes any earlier dialog and pending timer, so the loading dialog
        // replaces whatever was on screen.
        dismiss();
        setDialog(context, message, R.mipmap.icon_loading, isShow);
        // setDialog builds nothing when the context is invalid, and dismiss() has just nulled the
        // field, so nothing is shown.
        if (dialog == null)return;
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void showErrorMessage(Context context, String message) {
        // A new message is dropped, not queued, while a result or loading dialog is visible.
        if (dismissdialog!=null&&dismissdialog.isShowing())return;
        if (dialog!=null&&dialog.isShowing())return;
        setDismissDialog(context, message, R.mipmap.icon_parameter_failed, true);
        // Covers the case where no result dialog has been built yet because the context failed
        // isContextValid.
        if (dismissdialog==null||dismissdialog.isShowing())return;
        dismissdialog.show();
        dismissAfter2s();
    }

    public void showSuccessMessage(Context context, String message) {
        if (dismissdialog!=null&&dismissdialog.isShowing())return;
        if (dialog!=null&&dialog.isShowing())return;
        setDismissDialog(context, message, R.mipmap.icon_parameter_success, true);
        if (dismissdialog==null||dismissdialog.isShowing())return;
        dismissdialog.show();
        dismissAfter2s();
    }
    public void showSuccessConnectMessage(Context context, String message) {
        if (dismissdialog!=null&&dismissdialog.isShowing())return;
        if (dialog!=null&&dialog.isShowing())return;
        setDismissDialog(context, message, R.mipmap.icon_connect_success, true);
        if (dismissdialog==null||dismissdialog.isShowing())return;
        dismissdialog.show();
        dismissAfter2s();
    }

    public void showFailedConnectMessage(Context context, String message) {
        if (dismissdialog!=null&&dismissdialog.isShowing())return;
        if (dialog!=null&&dialog.isShowing())return;
        setDismissDialog(context, message, R.mipmap.icon_connect_failed, true);
        if (dismissdialog == null || dismissdialog.isShowing()) return;
        dismissdialog.show();
        dismissAfter2s();
    }
    public void showInfoMessage(Context context, String message) {
        if (dismissdialog!=null&&dismissdialog.isShowing())return;
        if (dialog!=null&&dialog.isShowing())return;
        setDismissDialog(context, message, R.mipmap.image_infomessage, true);
        if (dismissdialog == null || dismissdialog.isShowing()) return;
        dismissdialog.show();
        dismissAfter2s();
    }
    public void showWarnMessage(Context context, String message) {
        if (dismissdialog!=null&&dismissdialog.isShowing())return;
        if (dialog!=null&&dialog.isShowing())return;
        setDismissDialog(context, message, R.mipmap.image_warn, true);
        if (dismissdialog == null || dismissdialog.isShowing()) return;
        dismissdialog.show();
        dismissAfter2s();
    }
    /**
     * The listener goes onto the dialog held now, so call this after a show*Message call; the next
     * call builds a new dialog without it, and after dismiss() nothing holds it.
     */
    public void setDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        if (dismissdialog!=null)
            dismissdialog.setOnDismissListener(onDismissListener);
    }
    private void setDialog(Context context, String message, int resId, boolean isShow) {
        this.context = context;
        if (!isContextValid()) return;
        dialog = SimplePromptDialog.createDialog(context);
        dialog.setMessage(message);
        dialog.setImage(resId);
        dialog.setCanceledOnTouchOutside(false);
        // isShow only controls the back key; touches outside never cancel the dialog.
        dialog.setCancelable(isShow);
    }

    private void setDismissDialog(Context context, String message, int resId, boolean isShow) {
        this.context = context;
        if (!isContextValid()) return;
        dismissdialog = SimplePromptDialog.createDialog(context);
        dismissdialog.setMessage(message);
        dismissdialog.setImage(resId);
        dismissdialog.setCanceledOnTouchOutside(false);
        dismissdialog.setCancelable(isShow);
    }

    public void dismiss() {
        // Drops a pending timer, so an earlier message cannot close dialogs opened after this
        // call.
        mHandler.removeMessages(0);
        // If the stored Activity is finishing, the dialog is not dismissed, but its reference is
        // still dropped.
        if (isContextValid() && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        if (isContextValid() && dismissdialog != null && dismissdialog.isShowing()) {
            dismissdialog.dismiss();
        }
        dismissdialog = null;
    }

    /**
     * Fires 1000 ms later and dismisses both dialogs. A newer timer or a dismiss() call
     * replaces any pending one.
     */
    private void dismissAfter2s() {
            mHandler.removeMessages(0);
            mHandler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * Created with the no-argument Handler constructor, so messages run on the looper of the
     * thread that built the singleton; message 0 is the only one used.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismiss();
        }
    };

    private boolean isContextValid() {
        if (context == null) return false;
        // Contexts that are not Activities are always treated as valid.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return false;
        }
        return true;
    }
}
