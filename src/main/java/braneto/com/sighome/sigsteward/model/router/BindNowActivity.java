/*
 * First router bind screen for a room: the user confirms the router on the current Wi-Fi or scans
 * a QR code, and either path sends a device bind request. A scanned id arrives through
 * onActivityResult or an EventBus message of type 2, both setting scanDeviceid before bindRouter
 * reads it. A successful reply chains into a gateway bind for the room. Errcode "121" hands over
 * to BindAgainActivity with the phone number from the reply, and a bind failure hands over to
 * BindSetNetActivity.
 */
package braneto.com.sighome.sigsteward.model.router;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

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
import braneto.com.sighome.sigsteward.model.entity.EventMessage;
import braneto.com.sighome.sigsteward.presenter.BindDevicePresenter;
import braneto.com.sighome.sigsteward.presenter.GatewayBindPresenter;
import braneto.com.sighome.sigsteward.presenter.impl.BindDevicePresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.GatewayBindPresenterImpl;
import braneto.com.sighome.sigsteward.utils.StringUtils;
import braneto.com.sighome.sigsteward.utils.WifiStateUtil;
import braneto.com.sighome.sigsteward.view.BindDeviceView;
import braneto.com.sighome.sigsteward.view.GatewayBindView;
import braneto.com.sighome.sigsteward.zxing.activity.CaptureActivity;

public class BindNowActivity extends BaseActivity implements BindDeviceView, GatewayBindView {
    private BindDevicePresenter bindDevicePresenter;
    private GatewayBindPresenter gatewayBindPresenter;
    private TextView textLine1, textLine2;
    private Button btn_bind_now;
    private ImageView image_bind;
    private TextView tv_router;
    private AlertDialog dialog;
    private TextView iv_scan;
    /**
     * Null until a scan result or event sets it. When set, it is used as both name and device id
     * and is forwarded to BindAgainActivity in place of the Wi-Fi name.
     */
    private String scanDeviceid;//二维码扫出来的sn编号
    /**
     * Required by bindSuccess and doorBindRouter, and passed on unchanged to the next screen on
     * every hand-over.
     */
    private QueryRoomListResult.ApartmentListBean mCurrentRoom;
    private String deviceId;
    private String deviceIndex;
    private String productId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_now);
        mCurrentRoom = (QueryRoomListResult.ApartmentListBean) getIntent().getSerializableExtra("room");
        bindDevicePresenter = new BindDevicePresenterImpl(this);
        gatewayBindPresenter = new GatewayBindPresenterImpl(this);
        DeviceActivity.isLock = false;
        // Registration is what lets onEventMainThread receive scan events; onDestroy unregisters
        // so the finished activity stops receiving them.
        EventBus.getDefault().register(this);
    }

    /**
     * Auth id is the session id part before the first "+", e.g. "abc+123" gives "abc". The scan
     * branch uses the scanned id for name and device id; the other uses the current SSID and the
     * MAC from BaseApplication.
     */
    private void bindRouter() {
        BindDeviceRequest bindDeviceRequest = new BindDeviceRequest();
        if (!TextUtils.isEmpty(scanDeviceid)) {//扫码的逻辑
            String strId = bindDeviceRequest.getSessionid();
            String[] strs1 = strId.split("\\+");
            bindDeviceRequest.setName(scanDeviceid);
            bindDeviceRequest.setAuthid(strs1[0]);
            bindDeviceRequest.setLogotype("0");
            bindDeviceRequest.setInfo("乐U路由器");
            bindDeviceRequest.setDeviceid(scanDeviceid);

        } else {
            String strId = bindDeviceRequest.getSessionid();
            String[] strs1 = strId.split("\\+");
            bindDeviceRequest.setName(StringUtils.getWiFiSSID(BaseApplication.getInstance()));
            bindDeviceRequest.setAuthid(strs1[0]);
            bindDeviceRequest.setDeviceid(BaseApplication.getInstance().getCurrentMac());
            bindDeviceRequest.setLogotype("0");
            bindDeviceRequest.setInfo("乐U路由器");
        }
        // The result comes back through bindSuccess, bindFailed or showErr.
        bindDevicePresenter.bindDeviceAction(bindDeviceRequest);
    }

    /**
     * Must run only after bindSuccess has stored deviceId, deviceIndex and productId from the
     * reply.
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
    protected void onDestroy() {
        super.onDestroy();
        if (bindDevicePresenter != null)
            bindDevicePresenter.release();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        image_bind = findViewById(R.id.image_connect_now);
        textLine1 = findViewById(R.id.tv_connect_line1);
        textLine2 = findViewById(R.id.tv_connect_line2);
        btn_bind_now = findViewById(R.id.btn_connect_now);
        tv_router = findViewById(R.id.tv_router_name);
        iv_scan = findViewById(R.id.iv_scan);
        // Captured once here, with the first and last characters dropped, e.g. "\"Home\"" becomes
        // Home. The bind button later compares a fresh reading against this label, so changing
        // networks after opening the screen triggers the mismatch dialog.
        tv_router.setText(WifiStateUtil.getInstance().getWifiName().substring(1, WifiStateUtil.getInstance().getWifiName().length() - 1));
        iv_scan.setVisibility(View.VISIBLE);
    }

    @Override
    protected void registerListener() {
        textLine1.setText(getResources().getString(R.string.str_bind_now_line1));
        textLine2.setText(getResources().getString(R.string.str_bind_now_line2));
        btn_bind_now.setText(getResources().getString(R.string.str_bind_now));
        image_bind.setImageResource(R.mipmap.image_bind_now);
        tv_router.setVisibility(View.VISIBLE);
        iv_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BindNowActivity.this, CaptureActivity.class);
                // Request code 0; onActivityResult checks only the result code, so any OK result
                // from this launch is treated as a scan.
                intent.putExtra("capturetype", "bindnow");
                intent.putExtra("type", "0");
                startActivityForResult(intent, 0);
            }
        });
        btn_bind_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same stripping as the label, so both sides compare bare network names.
                if (WifiStateUtil.getInstance().getWifiName().substring(1, WifiStateUtil.getInstance().getWifiName().length() - 1).equals(tv_router.getText())) {
                    // When this check fails, only a dialog is shown and no bind request is sent.
                    if (!WifiStateUtil.getInstance().isDPI()) {//判断是路由才进入下一步
                        dialog = new AlertDialog(BindNowActivity.this).builder()
                                .setCancelable(true)
                                .setMsg(getResources().getString(R.string.str_connect_now_line1))
                                .setPositiveButton(getResources().getString(R.string.str_knowned), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                        dialog.show();
                    } else {
                        showLoadingMessage("等待绑定", true);
                        bindRouter();
                    }
                } else {
                    // Wrong network: the dialog text is formatted with the label's network name,
                    // and nothing is sent.
                    dialog = new AlertDialog(BindNowActivity.this).builder()
                            .setCancelable(true)
                            .setMsg(getResources().getString(R.string.str_connect_now_line3, tv_router.getText()))
                            .setPositiveButton(getResources().getString(R.string.str_knowned), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                    dialog.show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled scans are ignored; on RESULT_OK the "result" extra is read from the returned
        // intent.
        if (resultCode == RESULT_OK) {
            scanDeviceid = data.getStringExtra("result");
            // Only a value accepted by StringUtils.isGateWaySN starts a bind. Anything else is
            // cleared back to null, so a later button press uses the SSID/MAC path instead of the
            // bad scan.
            if (StringUtils.isGateWaySN(scanDeviceid)) {
                showLoadingMessage("", true);
                bindRouter();
            } else {
                scanDeviceid = null;
                showToast(getString(R.string.str_swpet_no_gateway));
            }
        }
    }

    /**
     * Delivered on the main thread, so the loading dialog can be shown directly. Messages of any
     * type other than 2 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage msg) {
        if (msg.getType() == 2) {
            scanDeviceid = msg.getDeviceId();
            showLoadingMessage("", true);
            bindRouter();
        }
    }

    @Override
    public void bindSuccess(BindDeviceResult deviceResult) {
        if (!deviceResult.getErrcode().equals("0")) {
            // Exactly one of "deviceid" or "wifiname" is sent, matching the branch
            // BindAgainActivity takes on whether its device id is empty. This screen then
            // finishes, so back navigation skips it.
            if (deviceResult.getErrcode().equals("121")) {
                dismissLoadingDialog();
                Intent intent = new Intent(BindNowActivity.this, BindAgainActivity.class);
                if (!TextUtils.isEmpty(scanDeviceid)) {
                    intent.putExtra("deviceid", scanDeviceid);
                } else {
                    intent.putExtra("wifiname", StringUtils.getWiFiSSID(BaseApplication.getInstance()));
                }
                intent.putExtra("phone", deviceResult.getPhone());
                intent.putExtra("room", mCurrentRoom);
                startActivity(intent);
                finish();
            } else {
                // Other non-zero codes are passed to HttpErrorHandler, with an empty string
                // replacing a missing message.
                dismissLoadingDialog();
                String errMsg = TextUtils.isEmpty(deviceResult.getErrmsg()) ? "" : deviceResult.getErrmsg();
                HttpErrorHandler.handlerError(deviceResult.getErrcode(), errMsg, true, this);
            }
        } else {
            // The loading dialog is left open until notifyGatewayBind answers the second request.
            deviceId = deviceResult.getDeviceid();
            deviceIndex = deviceResult.getDev_index();
            productId = deviceResult.getProductid();
            mCurrentRoom.setGateWayDeviceId(deviceId);
            doorBindRouter();
        }
    }

    @Override
    public void bindFailed(String errMsg) {
        dismissLoadingDialog();
        // A failed bind leads to network setup, which returns to this screen with the same room
        // once the network check passes.
        Intent intent = new Intent(BindNowActivity.this, BindSetNetActivity.class);
        intent.putExtra("room", mCurrentRoom);
        startActivity(intent);
        finish();
    }

    @Override
    public void notifyGatewayBind(SimpleResult result) {
        dismissLoadingDialog();
        if (!result.getErrcode().equals("0")) {
            String errMsg = TextUtils.isEmpty(result.getErrmsg()) ? "" : result.getErrmsg();
            HttpErrorHandler.handlerError(result.getErrcode(), errMsg, true, this);
        } else {
            // Closes DeviceActivity from the app's activity stack; this screen closes only when
            // the success prompt is dismissed.
            AppManager.getAppManager().finishActivity(DeviceActivity.class);
            SimplePrompt.getIntance().showSuccessMessage(this, "绑定成功");
            SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
        }
    }


    @Override
    public void showErr(String errorString) {
        // Hides the loading dialog and shows a toast, so either request can be retried.
        dismissLoadingDialog();
        showToast(errorString);
    }
}
