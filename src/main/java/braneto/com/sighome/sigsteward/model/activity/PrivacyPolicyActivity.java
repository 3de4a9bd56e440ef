/*
 * Shows either the user agreement or the privacy policy in a WebView and keeps link navigation
 * inside that view. The "url" extra chooses the page: only a value equal to the agreement string
 * resource is loaded remotely, and any other value, including null, loads the bundled
 * privacy.html. The back key steps through the WebView history before leaving.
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
import braneto.com.sighome.sigsteward.databinding.ActivityPrivacyBinding;

public class PrivacyPolicyActivity extends BaseActivity {

    private ActivityPrivacyBinding mDataBinding;
    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_privacy);
        mDataBinding.layToolbar.toolbar.setTitle("");
        mDataBinding.layToolbar.tvTitle.setText(getResources().getString(R.string.str_privacy_policy));
        setSupportActionBar(mDataBinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        //设置向左的箭头
        mDataBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        initWebView();
    }

    private void initWebView() {
        // Returning true after loadUrl keeps clicked links inside this WebView instead of handing
        // them to another app.
        mDataBinding.wvPolicy.setWebViewClient(new WebViewClient(){
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {

                view.loadUrl(url);
                return true;
            }
        });
        WebSettings wbs = mDataBinding.wvPolicy.getSettings();
        wbs.setUseWideViewPort(true);
        wbs.setLoadWithOverviewMode(true);
        wbs.setJavaScriptEnabled(true);
        wbs.setBuiltInZoomControls(true);
        wbs.setSupportZoom(true);
        mDataBinding.wvPolicy.requestFocusFromTouch();
        String url=getIntent().getStringExtra("url");
        // The title set in onCreate is overwritten here to match whichever page is chosen.
        if(getResources().getString(R.string.str_url_agreement).equals(url)){
            mDataBinding.layToolbar.tvTitle.setText(getResources().getString(R.string.str_user_agreement));
            mDataBinding.wvPolicy.loadUrl(url);
        }else{
            mDataBinding.layToolbar.tvTitle.setText(getResources().getString(R.string.str_privacy_policy));
            mDataBinding.wvPolicy.loadUrl("file:///android_asset/privacy.html");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first moves through the pages visited in the WebView and consumes the key
            // press.
            if(mDataBinding.wvPolicy!=null&&mDataBinding.wvPolicy.canGoBack()){
                mDataBinding.wvPolicy.goBack();//返回上个页面
                return true;
            }else{
                // With no history left, back() is called and the key press is still passed on to
                // super.onKeyDown.
                back();//退出Activity
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
