/*
 * Shows a network-settings web page in a WebView while, if enabled, polling a network-check
 * presenter until it answers, then offers a dialog for leaving. onCreate reads the isLogin and
 * ischeckNetWork extras, starts a CycleTimerTask whose ticks call
 * checkNetworkPresenter.checkNetworkAction, and sets up the page. The presenter replies through
 * checkNetwork or setErr, which stop the timer and open showNetworkDialog. The back key first
 * steps through the WebView history before calling back(). onDestroy cancels the timer and
 * releases the presenter.
 */
package braneto.com.sighome.sigsteward.model.router;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.AlertDialog;
import braneto.com.sighome.sigsteward.common.CycleTimerTask;
import braneto.com.sighome.sigsteward.common.SimplePrompt;
import braneto.com.sighome.sigsteward.common.StatusBarCompat;
import braneto.com.sighome.sigsteward.databinding.ActivityWebviewBinding;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.presenter.CheckNetworkPresenter;
import braneto.com.sighome.sigsteward.presenter.impl.CheckNetworkPresenterImpl;
import braneto.com.sighome.sigsteward.view.CheckNetworkView;

public class NetworkWebViewActivity extends BaseActivity implements CheckNetworkView {
    private AlertDialog dialog;
    private WebView webView;
    private CheckNetworkPresenter checkNetworkPresenter;
    private TextView tv_title;
    private static final int CHECK_NETWORK_TIME = 5000;
    private CycleTimerTask requestCheckNetworkTask;
    /**
     * Read from the "isLogin" extra; it only decides which positive button label the network
     * dialog gets.
     */
    private boolean isLogin=false;
    /**
     * Read from the "ischeckNetWork" extra, default true; when false no timer is created and
     * requestCheckNetworkTask stays null.
     */
    private boolean ischeckNetWork=true;
    private ActivityWebviewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       binding= DataBindingUtil.setContentView(this,R.layout.activity_webview);
        binding.layToolbar.toolbar.setTitle("");
        binding.layToolbar.tvTitle.setText(getString(R.string.str_access_net_setting));
        setSupportActionBar(binding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        binding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                NetworkWebViewActivity.this.finish();
            }
        });
        checkNetworkPresenter = new CheckNetworkPresenterImpl(this);
        isLogin=getIntent().getBooleanExtra("isLogin",false);
        ischeckNetWork=getIntent().getBooleanExtra("ischeckNetWork",true);
        if(ischeckNetWork){
            requestCheckNetworkTask = new CycleTimerTask() {
                @Override
                public void onTick() {
                    checkNetworkState();
                }
            };
            requestCheckNetworkTask.setMills(CHECK_NETWORK_TIME);
            requestCheckNetworkTask.start();
        }
        initWebView();
    }

    private void initWebView() {
        // Links clicked in the page are loaded into this same WebView, and returning true stops
        // the system from handing the URL to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                view.loadUrl(url);
                return true;
            }
        });
        WebSettings webSettings = webView.getSettings();
        // Wide viewport with overview mode fits the page width to the screen; the zoom settings
        // let the user zoom into it.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webView.requestFocusFromTouch();
        // The address is fixed; nothing from the intent changes what is loaded.
        webView.loadUrl("http://router.example/cgi-bin/luci");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK)//Back key: step back through the web history first
        {
            // With history the event is consumed here by returning true; without it back() runs
            // and the event still goes on to super.onKeyDown.
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                back();
            }

        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when ischeckNetWork was false, hence the check.
        if (requestCheckNetworkTask != null) {
            requestCheckNetworkTask.cancel();
            requestCheckNetworkTask = null;
        }
        if (checkNetworkPresenter != null)
            checkNetworkPresenter.release();
    }

    private void checkNetworkState() {
        checkNetworkPresenter.checkNetworkAction();
    }

    private void showNetworkDialog() {
        // Built only on the first call and reused afterwards, so isLogin is read once; later calls
        // just show the same dialog again.
        if (dialog == null) {
            // The two branches differ only in the positive label, continue binding when isLogin
            // and back to login otherwise; each positive button dismisses and calls back(), each
            // negative one only dismisses so the user stays on the page.
            if (isLogin) {
                dialog = new AlertDialog(this).builder().setMsg(getResources().getString(R.string.str_network_success)).setCancelable(true)
                        .setNegativeButton(getResources().getString(R.string.str_goon_set), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton(getResources().getString(R.string.str_continue_bind), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                back();
                            }
                        });
            } else {
                dialog = new AlertDialog(this).builder().setMsg(getResources().getString(R.string.str_network_success)).setCancelable(true)
                        .setNegativeButton(getResources().getString(R.string.str_goon_set), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton(getResources().getString(R.string.str_back_login), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                back();
                            }
                        });
            }


        }
        dialog.show();
    }

    @Override
    protected void initView() {
        // webView is assigned only here and initWebView dereferences it, so this must have run
        // before onCreate reaches initWebView.
        webView=(WebView)findViewById(R.id.webView);
        tv_title=(TextView)findViewById(R.id.tv_title);
    }

    @Override
    public void onBackPressed() {
        // Every press runs super.onBackPressed first and then back().
        super.onBackPressed();
        back();
    }

    @Override
    public void checkNetwork(SimpleResult result) {
        // The shared prompt is hidden whatever the result.
        SimplePrompt.getIntance().dismiss();
        // Any errcode other than "0" returns without cancelling the timer, so the next tick checks
        // again.
        if (!result.getErrcode().equals("0")) {
            return;
        }
        requestCheckNetworkTask.cancel();
        showNetworkDialog();
    }

    @Override
    public void setErr(String str) {
        // A failed check is handled like a success: the timer stops and the same dialog appears.
        requestCheckNetworkTask.cancel();
        showNetworkDialog();
    }
}
