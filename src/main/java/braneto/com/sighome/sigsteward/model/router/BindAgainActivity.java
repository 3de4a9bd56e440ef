/*
 * Second attempt at binding a router to a room, opened with the room, a phone number and either a
 * scanned device id or an expected Wi-Fi name. Pressing the button sends a device bind request
 * through one presenter. A successful reply stores the returned device id, index and product id,
 * then chains into a gateway bind for the room through a second presenter. That bind's success
 * closes DeviceActivity and then this screen, while a device bind failure moves on to
 * BindSetNetActivity with the same room.
 */
package braneto.com.sighome.sigsteward.model.router;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.AlertDialog;
import braneto.com.sighome.sigsteward.common.AppManager;
import braneto.com.sighome.sigsteward.common.SimplePrompt;
import braneto.com.sighome.sigsteward.http.model.entity.request.BindDeviceRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.DoorLockBindRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.BindDeviceResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryRoomListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.remote.HttpErrorHandler;
import braneto.com.sighome.sigsteward.presenter.BindDevicePresenter;
import braneto.com.sighome.sigsteward.presenter.GatewayBindPresenter;
import braneto.com.sighome.sigsteward.presenter.impl.BindDevicePresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.GatewayBindPresenterImpl;
import braneto.com.sighome.sigsteward.utils.StringUtils;
import braneto.com.sighome.sigsteward.utils.WifiStateUtil;
import braneto.com.sighome.sigsteward.view.BindDeviceView;
import braneto.com.sighome.sigsteward.view.GatewayBindView;

public class BindAgainActivity extends BaseActivity implements BindDeviceView, GatewayBindView {
    private BindDevicePresenter bindDevicePresenter;
    private GatewayBindPresenter gatewayBindPresenter;
    private TextView textLine1, textLine2;
    private Button btn_bind_again;
    private ImageView image_bind_again;
    private RelativeLayout relativeLayout;
    private LinearLayout ll_textLine1;
    private TextView tv_router;
    private TextView tv_phone;
    /**
     * Taken from the "deviceid" extra; when non-empty it becomes both the request name and device
     * id, and the button skips the Wi-Fi match check.
     */
    private String scandeviceid;
    /**
     * Read when the instance is constructed, before onCreate, so it holds the Wi-Fi name as it was
     * at that moment rather than at click time.
     */
    String currentwifi = WifiStateUtil.getInstance().getWifiName();
    /**
     * Expected network name from the "wifiname" extra, compared against the current Wi-Fi name
     * with its first and last characters dropped.
     */
    String wifiname;
    private AlertDialog dialog;
    /**
     * bindSuccess and doorBindRouter both dereference this room, so the "room" extra must be
     * supplied.
     */
    private QueryRoomListResult.ApartmentListBean mCurrentRoom;
    /**
     * deviceId, deviceIndex and productId are written only by bindSuccess and read only by
     * doorBindRouter, so the gateway bind must follow a successful device bind.
     */
    private String deviceId;
    private String deviceIndex;
    private String productId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_again);
        mCurrentRoom = (QueryRoomListResult.ApartmentListBean) getIntent().getSerializableExtra("room");
        tv_phone.setText(getIntent().getStringExtra("phone"));
        wifiname = getIntent().getStringExtra("wifiname");
        scandeviceid = getIntent().getStringExtra("deviceid");
        bindDevicePresenter = new BindDevicePresenterImpl(this);
        gatewayBindPresenter = new GatewayBindPresenterImpl(this);
        // Resets the shared static flag on DeviceActivity each time this screen is created.
        DeviceActivity.isLock = false;
    }


    @Override
    protected void initView() {
        image_bind_again = findViewById(R.id.image_connect_now);
        textLine1 = findViewById(R.id.tv_connect_line1);
        textLine2 = findViewById(R.id.tv_connect_line2);
        btn_bind_again = findViewById(R.id.btn_connect_now);
        relativeLayout = findViewById(R.id.rl_image_back);
        ll_textLine1 = findViewById(R.id.ll_textline1);
        tv_router = findViewById(R.id.tv_router_name);
        tv_phone = findViewById(R.id.tv_phone);
    }

    /**
     * Both branches take the auth id from the part of the session id before the first "+", e.g.
     * "abc+123" gives "abc"; with no "+", the whole id is used. Only the name and device id
     * sources differ: the scanned id, or the current SSID plus the MAC held by BaseApplication.
     */
    private void bindRouter() {
        BindDeviceRequest bindDeviceRequest = new BindDeviceRequest();
        if (!TextUtils.isEmpty(scandeviceid)) {
            String strId = bindDeviceRequest.getSessionid();
            String[] strs1 = strId.split("\\+");
            bindDeviceRequest.setName(scandeviceid);
            bindDeviceRequest.setAuthid(strs1[0]);
            bindDeviceRequest.setLogotype("0");
            bindDeviceRequest.setInfo("乐U路由器");
            bindDeviceRequest.setDeviceid(scandeviceid);
        } else {
            String strId = bindDeviceRequest.getSessionid();
            String[] strs1 = strId.split("\\+");
            bindDeviceRequest.setName(StringUtils.getWiFiSSID(BaseApplication.getInstance()));
            bindDeviceRequest.setAuthid(strs1[0]);
            bindDeviceRequest.setDeviceid(BaseApplication.getInstance().getCurrentMac());
            bindDeviceRequest.setLogotype("0");
            bindDeviceRequest.setInfo("乐U路由器");
        }
        // The reply arrives later through bindSuccess, bindFailed or showErr, each of which closes
        // the loading dialog opened by the click handler.
        bindDevicePresenter.bindDeviceAction(bindDeviceRequest);
    }

    /**
     * Links the router just bound to the current room's apartment, using the ids stored from the
     * device bind reply.
     */
    private void doorBindRouter() {
        DoorLockBindRequest request = new DoorLockBindRequest();
        request.setApartId(mCurrentRoom.getApartId());
        request.setDeviceID(deviceId);
        request.setDeviceIndex(deviceIndex);
        request.setProductID(productId);
        gatewayBindPresenter.gatewayBindAction(request);
    }


    @Override
    protected void registerListener() {
        textLine1.setVisibility(View.GONE);
        ll_textLine1.setVisibility(View.VISIBLE);
        textLine2.setText(getResources().getString(R.string.str_bind_again_line2));
        btn_bind_again.setText(getResources().getString(R.string.str_bind_again));
        image_bind_again.setImageResource(R.mipmap.image_bind_again);
        tv_router.setVisibility(View.VISIBLE);
        // Drops the first and last characters of the Wi-Fi name, e.g. a 6-character "\"Home\""
        // becomes Home.
        tv_router.setText(currentwifi.substring(1, WifiStateUtil.getInstance().getWifiName().length() - 1));
        btn_bind_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a scanned id, the phone must still be on the network named in the
                // intent; otherwise no request is sent.
                if (TextUtils.isEmpty(scandeviceid)) {
                    String nowwifi = WifiStateUtil.getInstance().getWifiName();
                    if (nowwifi.substring(1, nowwifi.length() - 1).equals(wifiname)) {
                        showLoadingMessage("等待绑定", true);
                        bindRouter();
                    } else {
                        // Shows a dialog naming the expected network; closing it leaves the screen
                        // as it was, so the user can switch networks and press again.
                        dialog = new AlertDialog(BindAgainActivity.this).builder()
                                .setCancelable(true)
                                .setMsg(getResources().getString(R.string.str_connect_now_line3, wifiname))
                                .setPositiveButton(getResources().getString(R.string.str_knowned), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                        dialog.show();
                    }
                } else {
                    showLoadingMessage("等待绑定", true);
                    bindRouter();
                }
            }
        });
    }

    @Override
    public void bindSuccess(BindDeviceResult deviceResult) {
        // "0" means success. "121" only shows the server's message and stops. Any other code goes
        // to HttpErrorHandler, with an empty string replacing a missing message.
        if (!deviceResult.getErrcode().equals("0")) {
            if (deviceResult.getErrcode().equals("121")) {
                dismissLoadingDialog();
                SimplePrompt.getIntance().showInfoMessage(this, deviceResult.getErrmsg());
                return;
            }
            dismissLoadingDialog();
            String errMsg = TextUtils.isEmpty(deviceResult.getErrmsg()) ? "" : deviceResult.getErrmsg();
            HttpErrorHandler.handlerError(deviceResult.getErrcode(), errMsg, true, this);
        } else {
            // The loading dialog stays open here and is closed only in notifyGatewayBind, after
            // the second request returns.
            deviceId = deviceResult.getDeviceid();
            deviceIndex = deviceResult.getDev_index();
            productId = deviceResult.getProductid();
            // The room object is updated in memory with the new gateway id before the gateway bind
            // is sent.
            mCurrentRoom.setGateWayDeviceId(deviceId);
            doorBindRouter();
        }
    }

    @Override
    public void bindFailed(String errMsg) {
        dismissLoadingDialog();
        // A failed bind sends the user to network setup, carrying the room so that screen can
        // later return to BindNowActivity.
        Intent intent = new Intent(BindAgainActivity.this, BindSetNetActivity.class);
        intent.putExtra("room", mCurrentRoom);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bindDevicePresenter != null)
            bindDevicePresenter.release();
    }

    @Override
    public void notifyGatewayBind(SimpleResult result) {
        dismissLoadingDialog();
        if (!result.getErrcode().equals("0")) {
            String errMsg = TextUtils.isEmpty(result.getErrmsg()) ? "" : result.getErrmsg();
            HttpErrorHandler.handlerError(result.getErrcode(), errMsg, true, this);
        } else {
            // DeviceActivity is closed through the AppManager activity stack first; this screen
            // itself finishes only when the success prompt is dismissed.
            AppManager.getAppManager().finishActivity(DeviceActivity.class);
            SimplePrompt.getIntance().showSuccessMessage(this, "绑定成功");
            SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                    BindAgainActivity.this.finish();
                }
            });
        }
    }

    @Override
    public void showErr(String errorString) {
        // Used for request errors from either presenter; it only hides the loading dialog and
        // shows a toast, leaving the screen ready for another attempt.
        dismissLoadingDialog();
        showToast(errorString);
    }
}
