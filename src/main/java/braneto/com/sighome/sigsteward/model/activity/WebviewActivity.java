/*
 * Shows the page named by the "url" intent extra in a WebView and, on opening, reports the visit
 * as an ad click. onCreate sets up the toolbar, reads the URL, then initWebView configures the
 * WebView and loads the page. The click report is built from the same URL, position "0", and the
 * stored phone number when there is one. The back key walks the WebView's history before leaving
 * the screen.
 */
package braneto.com.sighome.sigsteward.model.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.StatusBarCompat;
import braneto.com.sighome.sigsteward.databinding.ActivityFaqBinding;
import braneto.com.sighome.sigsteward.http.model.entity.request.UpClickAdRequest;
import braneto.com.sighome.sigsteward.presenter.impl.UpClickAdPresentImpl;

public class WebviewActivity extends BaseActivity {

    private ActivityFaqBinding binding;

    /**
     * Must be read from the intent before initWebView runs, because that method loads it.
     */
    private String showUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_faq);
        binding.layToolbar.toolbar.setTitle("");
        binding.layToolbar.tvTitle.setText("");
        setSupportActionBar(binding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        binding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        showUrl = getIntent().getStringExtra("url");

        initWebView();


        UpClickAdRequest upClickAdRequest = new UpClickAdRequest();
        upClickAdRequest.setPosition("0");
        upClickAdRequest.setUrl(showUrl);
        // The empty-string default stands for no stored phone, and the report then goes out
        // without one.
        String phoneNum = BaseApplication.getInstance().getPreferenceConfig().getString("phoneNum", "");
        if (!TextUtils.isEmpty(phoneNum))
            upClickAdRequest.setPhone(phoneNum);
        UpClickAdPresentImpl upClickAdPresent = new UpClickAdPresentImpl();
        upClickAdPresent.upClickAdAction(upClickAdRequest);
    }

    private void initWebView() {
        binding.wvFaq.setWebChromeClient(new WebChromeClient());
        WebSettings setting = binding.wvFaq.getSettings();
        // Wide viewport plus overview mode makes pages laid out for a wider screen fit the display
        // when first shown.
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setJavaScriptEnabled(true);
        // Built-in controls and zoom support together allow pinch and button zooming.
        setting.setBuiltInZoomControls(true); // 显示放大缩小

        setting.setSupportZoom(true); // 可以缩放
        binding.wvFaq.requestFocusFromTouch();


        binding.wvFaq.loadUrl(showUrl);
    }

    /**
     * While the WebView has history, back steps one page back; only at the first page does it call
     * back(). Both cases consume the key by returning true.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //表示按返回键时的操作
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //后退
            if (binding.wvFaq != null && binding.wvFaq.canGoBack()) {
                binding.wvFaq.goBack();
                return true;
            } else {
                back();
                return true;
            }
        }
        // Other keys go to the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
