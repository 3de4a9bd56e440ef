package braneto.com.sighome.sigsteward;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import braneto.com.sighome.sigsteward.common.AppManager;
import braneto.com.sighome.sigsteward.http.model.entity.result.DownBluetoothKeysResult;
import braneto.com.sighome.sigsteward.utils.CustomToast;
import braneto.com.sighome.sigsteward.utils.LoadingDialog;

/**
 * Base of every screen: keeps the AppManager stack in step with the screens that are open, and
 * offers the toast, loading dialog and navigation helpers the screens share.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * True while no screen of the app is started (the app is in the background); the push receiver
     * reads it to choose between a dialog and a notification.
     */
    public static boolean isBackground = true;

    /**
     * Number of screens between onStart and onStop, shared by all screens.
     */
    private static int sStartedCount = 0;

    protected CustomToast mToast;
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
    }

    /**
     * After the layout is set, initView and then registerListener run, so a screen can find its
     * views and hook up its listeners there.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initView();
        registerListener();
    }

    /**
     * Looks up the screen's views; runs from setContentView. Nothing to do by default.
     */
    protected void initView() {
    }

    /**
     * Sets the screen's listeners and texts; runs from setContentView after initView. Nothing to
     * do by default.
     */
    protected void registerListener() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        sStartedCount++;
        isBackground = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (sStartedCount > 0) {
            sStartedCount--;
        }
        isBackground = sStartedCount == 0;
    }

    /**
     * Leaves the AppManager stack at once, so AppManager.finishAllActivity, which finishes the top
     * entry until the stack is empty, comes to an end.
     */
    @Override
    public void finish() {
        AppManager.getAppManager().removeActivity(this);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    /**
     * The screens and their fragments register here for the app's own broadcasts. From API 33 the
     * exported flag can be passed, and RECEIVER_NOT_EXPORTED keeps other apps' broadcasts from
     * reaching these receivers.
     */
    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            return super.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }
        return super.registerReceiver(receiver, filter);
    }

    public BaseApplication getBaseApplication() {
        return (BaseApplication) getApplication();
    }

    public void showToast(String msg) {
        if (mToast == null) {
            mToast = new CustomToast(this);
        }
        mToast.setShowContent(msg);
        mToast.show();
    }

    /**
     * A short toast at the bottom of the screen, used for paging hints.
     */
    public void showBottomToast(String msg) {
        Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.show();
    }

    /**
     * Shows the spinning loading dialog with msg (an empty msg shows the spinner alone). With
     * cancelable the back key closes it. A dialog already showing only gets the new text.
     */
    public void showLoadingMessage(String msg, boolean cancelable) {
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog.createDialog(this);
            mLoadingDialog.setImage(R.mipmap.icon_loading);
        }
        mLoadingDialog.setMessage(msg);
        mLoadingDialog.setCancelable(cancelable);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void startActivity(Context context, Class<?> cls) {
        startActivity(context, cls, null);
    }

    /**
     * Starts cls from context, with bundle (when not null) as the intent's extras.
     */
    public void startActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Finishes every open screen of class cls.
     */
    public void finishActivity(Class<?> cls) {
        AppManager.getAppManager().finishActivity(cls);
    }

    /**
     * Closes every screen; the process stays, so running services go on.
     */
    public void exitApp() {
        getBaseApplication().exitApp(true);
    }

    /**
     * Whether the Bluetooth key of the lock deviceId has been downloaded (it is in
     * BaseApplication.mBLueKeysMap); if not, says so in a toast.
     */
    public boolean hasBleKey(String deviceId) {
        DownBluetoothKeysResult.KeyListBean key = BaseApplication.mBLueKeysMap.get(deviceId);
        if (key == null || key.getKeys() == null) {
            showToast(getString(R.string.str_no_blekey));
            return false;
        }
        return true;
    }

    /**
     * Closes this screen, as the toolbar's back arrow does.
     */
    public void back() {
        finish();
    }

    /**
     * Lets the content draw under a translucent status bar, or ends that.
     */
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Keeps spaces out of editText: typed or pasted spaces are dropped. The filters already set on
     * the field stay.
     */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String text = source.subSequence(start, end).toString();
                if (text.contains(" ")) {
                    return text.replace(" ", "");
                }
                return null;
            }
        };
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = filter;
        editText.setFilters(filters);
    }
}
