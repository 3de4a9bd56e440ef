/*
 * Network setup step reached after a failed router bind. The button opens NetworkWebViewActivity,
 * and when this screen resumes afterwards a network check runs once. A check with errcode "0"
 * moves on to BindNowActivity with the same room and closes this screen. A failed check or error
 * shows an error prompt built from the line-one string.
 */
package braneto.com.sighome.sigsteward.model.router;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.SimplePrompt;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryRoomListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.presenter.CheckNetworkPresenter;
import braneto.com.sighome.sigsteward.presenter.impl.CheckNetworkPresenterImpl;
import braneto.com.sighome.sigsteward.view.CheckNetworkView;

public class BindSetNetActivity extends BaseActivity implements View.OnClickListener, CheckNetworkView {
    private TextView textLine1, textLine2;
    private Button btn_set_net;
    private ImageView image_set_net;
    private CheckNetworkPresenter checkNetworkPresenter;//检查网络是否可以上网
    /**
     * Set by the button and cleared right after the check starts, so only the first resume after
     * pressing the button triggers a check.
     */
    private boolean needCheckNetwork = false;
    private QueryRoomListResult.ApartmentListBean mCurrentRoom;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_set_net);
        checkNetworkPresenter = new CheckNetworkPresenterImpl(this);
        mCurrentRoom = (QueryRoomListResult.ApartmentListBean) getIntent().getSerializableExtra("room");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs on first display, when the flag is still false, so no check happens
        // until the button has been used.
        if (needCheckNetwork) {
            checkNetwork();
            needCheckNetwork = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (checkNetworkPresenter != null)
            checkNetworkPresenter.release();
    }

    /**
     * 调取检查是否允许上网
     */
    private void checkNetwork() {
        // Its answer arrives through checkNetwork(SimpleResult) or setErr.
        checkNetworkPresenter.checkNetworkAction();
    }

    @Override
    protected void initView() {
        image_set_net = findViewById(R.id.image_connect_now);
        textLine1 = findViewById(R.id.tv_connect_line1);
        textLine2 = findViewById(R.id.tv_connect_line2);
        btn_set_net = findViewById(R.id.btn_connect_now);
    }

    @Override
    protected void registerListener() {
        textLine1.setText(getResources().getString(R.string.str_bind_set_net_line1));
        textLine2.setText(getResources().getString(R.string.str_bind_set_net_line2));
        btn_set_net.setText(getResources().getString(R.string.str_set_net));
        image_set_net.setImageResource(R.mipmap.image_bind_net_set);
        btn_set_net.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_connect_now:
                Bundle bundle = new Bundle();
                // Passed through the BaseActivity startActivity helper to NetworkWebViewActivity.
                bundle.putBoolean("isLogin", true);
                startActivity(BindSetNetActivity.this, NetworkWebViewActivity.class,bundle);
                // Set after starting the web screen, so the check waits for the return to this
                // screen.
                needCheckNetwork = true;
                break;
        }
    }

    @Override
    public void checkNetwork(SimpleResult result) {
        // Clears any prompt still showing before the result is shown.
        SimplePrompt.getIntance().dismiss();
        if (!result.getErrcode().equals("0"))
            SimplePrompt.getIntance().showErrorMessage(BindSetNetActivity.this, getResources().getString(R.string.str_bind_set_net_line1));
        else {
            Intent intent = new Intent(BindSetNetActivity.this, BindNowActivity.class);
            intent.putExtra("room", mCurrentRoom);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void setErr(String errorString) {
        // Shows the same message as a failed check and does not set the flag again, so another
        // check needs another button press.
        SimplePrompt.getIntance().showErrorMessage(BindSetNetActivity.this, getResources().getString(R.string.str_bind_set_net_line1));
    }
}
