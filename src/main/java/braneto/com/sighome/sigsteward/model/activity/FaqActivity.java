/*
 * Shows the FAQ page inside a WebView under the shared toolbar, loading the address held in the
 * str_url_faq string resource. onCreate sets up the toolbar, whose navigation icon closes the
 * screen, and then calls initWebView. onKeyDown makes the back key step back through the page
 * history before leaving the screen.
 */
package braneto.com.sighome.sigsteward.model.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.StatusBarCompat;
import braneto.com.sighome.sigsteward.databinding.ActivityFaqBinding;

/**
 * 常见问题
 */

public class FaqActivity extends BaseActivity{

    private ActivityFaqBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_faq);
        binding.layToolbar.toolbar.setTitle("");
        binding.layToolbar.tvTitle.setText("常见问题");
        setSupportActionBar(binding.layToolbar.toolbar);//替换原来的actionbar
        StatusBarCompat.compat(FaqActivity.this);
        binding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initWebView();

    }

    private void initWebView() {
        // Returning true after loading the URL into the same view keeps every followed link inside
        // this WebView instead of handing it to another app.
        binding.wvFaq.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {//作用是告诉Android不要把这些Url进行处理，而是用我的WebView或者其它的。
                view.loadUrl(url);
                return true;
            }
        });
        WebSettings webSettings = binding.wvFaq.getSettings();
        // A wide viewport together with overview mode starts the page zoomed out to fit the screen
        // width, and the zoom settings below let the user pinch in.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        // Gives the WebView focus on touch so that input fields in the page can receive typing.
        binding.wvFaq.requestFocusFromTouch();
        String url = getResources().getString(R.string.str_url_faq);
        binding.wvFaq.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here: with page history it goes back one page, and with
        // none it calls back() to leave the screen.
        if (keyCode ==KeyEvent.KEYCODE_BACK) {
            if (binding.wvFaq != null && binding.wvFaq.canGoBack()) {
                binding.wvFaq.goBack();
                return true;
            } else {
                back();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
