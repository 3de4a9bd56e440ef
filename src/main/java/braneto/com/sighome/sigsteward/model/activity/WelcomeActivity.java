/*
 * Splash screen that gates the app on privacy consent, checks the app version, fetches a
 * start-page image and then opens LoginActivity. Once consent is stored in the "privacy"
 * preferences, FBView starts a version check and a one-second countdown. Login can be reached from
 * several places: the version-check callbacks while isNowStart is set, the countdown running out,
 * the skip label, a login-presenter error, or onResume when isStartWebView is set. Most of these
 * paths first clear queued handler messages, so a pending message does not start LoginActivity a
 * second time.
 */
package braneto.com.sighome.sigsteward.model.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.LoginActivity;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.AppManager;
import braneto.com.sighome.sigsteward.http.model.entity.request.GetStartPageRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.AppVersionResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.GetStartPageResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.LoginResult;
import braneto.com.sighome.sigsteward.manager.AppVersionManager;
import braneto.com.sighome.sigsteward.manager.ImageManager;
import braneto.com.sighome.sigsteward.manager.listener.OnAppVersionCheckedListener;
import braneto.com.sighome.sigsteward.presenter.GetStartPagePresenter;
import braneto.com.sighome.sigsteward.presenter.LoginPresenter;
import braneto.com.sighome.sigsteward.presenter.impl.GetStartPagePresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.LoginPresenterImpl;
import braneto.com.sighome.sigsteward.utils.CustomToast;
import braneto.com.sighome.sigsteward.utils.JsonUtil;
import braneto.com.sighome.sigsteward.view.GetStartPageView;
import braneto.com.sighome.sigsteward.view.LoginView;
import braneto.com.sighome.sigsteward.widget.PrivacyDialog;

public class WelcomeActivity extends BaseActivity implements LoginView, OnAppVersionCheckedListener, GetStartPageView {
    private LoginPresenter mPresenter;
    private String currentUrl;

    private SharedPreferences sharedPreferences;
    private String userName;

    private AppVersionManager appVersionManager;
    private boolean isneedInitServer = true;

    private String userPass;

    private String gesturePass;
    private String gestureKey;
    private static final String LOG_TAG = "WelcomeActivity";
    private PrivacyDialog deleteDialog;
    private ImageView imageView;
    private int height, width;
    private ImageView image1;
    private GetStartPageResult result;
    private final String OPEN_TIME = "0";
    private TextView jump;
    private GetStartPagePresenter startPresenter;
    /**
     * Countdown shown on the skip label. Starting at 3, the ticks show 2, 1 and 0, and the fourth
     * tick, at -1, opens login, about four seconds after FBView.
     */
    private int DELAY_TIME = 3;
    /**
     * Starts true, so by default login opens as soon as the version check answers rather than
     * after the countdown.
     */
    private boolean isNowStart = true;
    /**
     * When set, the countdown stops rescheduling itself and onResume hands off to login through
     * mDelayHandler.
     */
    private boolean isStartWebView = false;


    /**
     * Builds the consent dialog once and reuses it. Agreeing commits consent before the deferred
     * app initialisation and the splash flow run. Declining finishes every activity through
     * AppManager.
     */
    private void creatDialog() {
        if (deleteDialog == null) {
            deleteDialog = new PrivacyDialog(this).builder()
                    .setPositiveButton("同意", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sharedPreferences.edit().putBoolean("privacy", true).commit();
                            BaseApplication.getInstance().initAfterPrivacy();
                            doResume();
                        }
                    })
                    .setNegativeButton("暂不使用", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppManager.getAppManager().finishAllActivity();
                        }
                    });
        }
        deleteDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature and full-screen flags are set before super.onCreate and
        // setContentView, since a window feature must be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // When launched into a task that already holds other activities, this instance closes at
        // once instead of running the splash flow again.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_welcome);
        sharedPreferences = getSharedPreferences("privacy", MODE_PRIVATE);
        boolean isPrivacy = sharedPreferences.getBoolean("privacy", false);
        // Without stored consent, nothing else starts until the dialog is answered; with it,
        // initialisation and the splash flow run immediately.
        if (!isPrivacy) {
            creatDialog();
        } else {
            BaseApplication.getInstance().initAfterPrivacy();
            doResume();
        }
    }

    /**
     * Runs once consent exists. It creates the presenters, starts the version check whose
     * callbacks drive navigation, records the screen size for the start-page request, and
     * schedules the first countdown tick one second later.
     */
    private void FBView() {
        imageView = (ImageView) findViewById(R.id.image);
        image1 = (ImageView) findViewById(R.id.image1);
        jump = (TextView) findViewById(R.id.tv_jump);
        startPresenter = new GetStartPagePresenterImpl(this);
        mPresenter = new LoginPresenterImpl(this);
        appVersionManager = new AppVersionManager(this);
        appVersionManager.checkAppVersion();
        height = getWindowManager().getDefaultDisplay().getHeight();
        width = getWindowManager().getDefaultDisplay().getWidth();

        timeHandler.sendEmptyMessageDelayed(0, 1000);
        jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip sends an immediate message to mHander, which opens login; the following
                // lines cancel the countdown and flush pending messages.
                isNowStart = true;
                mHander.sendEmptyMessage(0);
                timeHandler.removeMessages(0);
                mHandler.removeMessages(0);
                mHandler.sendEmptyMessage(0);
            }
        });

        Log.e("test", "onCreate()====" + System.currentTimeMillis());

    }

    /**
     * Screen dimensions taken in FBView are sent as decimal strings so the server can size the
     * start-page image.
     */
    private void getStart() {
        GetStartPageRequest param = new GetStartPageRequest();
        param.setScreen_width(String.valueOf(width));
        param.setScreen_height(String.valueOf(height));
        startPresenter.getStartPageAction(param);
    }

    /**
     * Clears all three handler queues first, so no delayed message starts LoginActivity again
     * after this launch.
     */
    private void startToLogin() {

        mHander.removeMessages(0);
        mHandler.removeMessages(0);
        timeHandler.removeMessages(0);
        startActivity(this, LoginActivity.class);
        finish();
    }

    /**
     * Ticks once a second. Each tick lowers DELAY_TIME and, while it is zero or more, updates the
     * skip label and schedules the next tick; once it goes negative, the tick opens login.
     */
    private Handler timeHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.e("test", "定时执行");
            DELAY_TIME--;
            if (DELAY_TIME>=0) {
                jump.setVisibility(View.VISIBLE);
                jump.setText(DELAY_TIME + "s跳过");
                if (!isStartWebView) {
                    timeHandler.sendEmptyMessageDelayed(0, 1000);
                }
                Log.e("test", "计数");
            } else {

                mHander.removeMessages(0);
                mHandler.removeMessages(0);
                timeHandler.removeMessages(0);
                startActivity(WelcomeActivity.this, LoginActivity.class);
                finish();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        if (isStartWebView) {
            mDelayHandler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void showErrorMsg(String msg) {
        // mToast is created on the first error and reused afterwards.
        if (mToast == null) {
            mToast = new CustomToast(this);
        }
        mToast.setShowContent(msg);
        mToast.show();
        // A login-presenter error also sends the user on to login while isNowStart is set.
        if (isNowStart) {
            mHander.sendEmptyMessage(0);
        }

    }

    private void doResume() {
        FBView();
    }

    @Override
    public void responseAppVersion(boolean isFinish, AppVersionResult appVersionResult) {
        // The success and error version-check callbacks behave the same: they request the start
        // page, then leave for login while isNowStart is set.
        getStart();
        if (isNowStart) {
            startToLogin();
        }

    }

    @Override
    public void responseAppVersionError() {
        getStart();
        if (isNowStart) {
            startToLogin();
        }
    }

    @Override
    public void getStart(GetStartPageResult result) {
        // A non-empty URL is shown in image1, and the whole result is cached as JSON under
        // "startPic". A serialisation failure is ignored and leaves that key as it was. An empty
        // URL clears both cached keys.
        if (!TextUtils.isEmpty(result.getUrl())) {
            ImageManager.getInstance().loadUrlImage(result.getUrl(), image1, false);
            SharedPreferences sp = getSharedPreferences("startPic", MODE_PRIVATE);
            try {
                sp.edit().putString("startPic", JsonUtil.objectToJson(result)).commit();
            } catch (Exception e) {
            }
        } else {
            SharedPreferences sp = getSharedPreferences("startPic", MODE_PRIVATE);
            sp.edit().putString("startPic", "").commit();
            sp.edit().putString("picContenturl", "").commit();
        }


    }

    @Override
    public void showErr(String msg) {
        // A start-page error opens nothing; mHandler only flushes queued messages for itself and
        // mHander.
        if (isNowStart) {
            mHandler.removeMessages(0);
            mHandler.sendEmptyMessage(0);
        }

    }

    @Override
    public void loginSuccess(LoginResult responseMsg) {
    }

    public void login(String userName, String userPass) {

    }


    /**
     * Reached from onResume when isStartWebView is set; it cancels the countdown and opens login.
     */
    private Handler mDelayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            mDelayHandler.removeMessages(0);
            timeHandler.removeMessages(0);
            startActivity(WelcomeActivity.this, LoginActivity.class);
            finish();
        }
    };


    /**
     * 缩放图片
     *
     * @param activity 目标Activity
     * @param view     目标View
     */
    public static void scaleImage(final Activity activity, final View view) {
        // Copies the view's drawing cache and scales the copy to the screen width, keeping its
        // aspect ratio. On the next pre-draw it crops the copy vertically around the centre to the
        // view's measured height and sets it as the background. Example: a 1080x1920 capture on a
        // 720-wide screen becomes 720x1280 (1920*720/1080). A 1200-high view then gives diff 40
        // and a crop of 1280-80 = 1200 rows.
        Point point = new Point();
        activity.getWindow().getWindowManager().getDefaultDisplay().getSize(point);

        view.setDrawingCacheEnabled(true);
        // 获取背景图片
        final Bitmap cache = view.getDrawingCache();
        // The cache is copied because disabling the drawing cache on the next line discards it.
        final Bitmap bitmap = cache == null ? null : Bitmap.createBitmap(cache);
        view.setDrawingCacheEnabled(false);

        if (bitmap == null) {
            return;
        }

        final int W = bitmap.getWidth(); // 背景图片宽
        final int H = bitmap.getHeight();// 背景图片高
        final int screenWidth = point.x; //屏幕宽
        final int w = screenWidth;  // 缩放后的图片宽高
        final int h = Math.round(H * w * 1.0f / W);

        final Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, w, h, false);


        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // After the scaled bitmap has been recycled, later pre-draw passes skip the work,
                // so the crop is done once.
                if (scaledBitmap.isRecycled()) {
                    return true;
                }

                int myViewH = view.getMeasuredHeight();
                int scaledH = scaledBitmap.getHeight();

                int diff = (scaledH - myViewH) / 2;
                Bitmap newB = Bitmap.createBitmap(scaledBitmap, 0, diff, scaledBitmap.getWidth(), scaledH - diff * 2);

                // The scaled bitmap is recycled only when the crop produced a new object; if the
                // same bitmap came back, it still backs the new drawable.
                if (!newB.equals(scaledBitmap)) {
                    scaledBitmap.recycle();
                    System.gc();
                }

                Drawable background = new BitmapDrawable(activity.getResources(), newB);
                view.setBackgroundDrawable(background);

                // Returning true lets the current draw pass go ahead.
                return true;
            }
        });

    }


    @Override
    protected void onDestroy() {
        // Removing queued messages stops a pending countdown or navigation message from starting
        // LoginActivity after destruction. The presenter and version manager are released only if
        // FBView created them.
        super.onDestroy();
        if (mHander != null) {
            mHander.removeMessages(0);
            mHandler.removeMessages(0);
        }
        if (timeHandler!=null){
            timeHandler.removeMessages(0);
        }
        if (mPresenter != null) {
            mPresenter.release();
        }
        if (appVersionManager != null) {
            appVersionManager.recycleManager();
        }
        Log.e(LOG_TAG, "onDestory()====" + System.currentTimeMillis());
    }

    /**
     * Never navigates; it only drops pending messages for mHander and itself.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mHander.removeMessages(0);
            mHandler.removeMessages(0);
        }
    };

    /**
     * Main route to login: clears all three handler queues, starts LoginActivity and finishes this
     * screen.
     */
    private Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mHander.removeMessages(0);
            mHandler.removeMessages(0);
            timeHandler.removeMessages(0);
            startActivity(WelcomeActivity.this, LoginActivity.class);
            finish();
        }
    };
}
