/*
 * Walks the user through the room-binding step of joining a router and then binding its gateway. A
 * Wi-Fi change listener starts an online check, and its result moves on to BindNowActivity or to
 * BindSetNetActivity. Separately, a scanned gateway SN or an EventBus message of type 3 starts a
 * two-stage bind. bindRouter sends a BindDeviceRequest, bindSuccess keeps the returned device id,
 * index and product id, and doorBindRouter sends the door-lock bind that notifyGatewayBind
 * answers. scanDeviceid is the shared switch: when set, the bind uses it, otherwise the current
 * SSID and MAC.
 */
package braneto.com.sighome.sigsteward.model.router;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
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
import braneto.com.sighome.sigsteward.presenter.CheckNetworkPresenter;
import braneto.com.sighome.sigsteward.presenter.GatewayBindPresenter;
import braneto.com.sighome.sigsteward.presenter.impl.BindDevicePresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.CheckNetworkPresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.GatewayBindPresenterImpl;
import braneto.com.sighome.sigsteward.utils.StringUtils;
import braneto.com.sighome.sigsteward.utils.WifiStateUtil;
import braneto.com.sighome.sigsteward.utils.netstate.WifiNotifyInterface;
import braneto.com.sighome.sigsteward.view.BindDeviceView;
import braneto.com.sighome.sigsteward.view.CheckNetworkView;
import braneto.com.sighome.sigsteward.view.GatewayBindView;
import braneto.com.sighome.sigsteward.zxing.activity.CaptureActivity;

/**
 * 房型绑定: 连接路由器.
 */

public class ConnectNowActivity extends BaseActivity implements View.OnClickListener, CheckNetworkView, BindDeviceView, GatewayBindView {
    private Button btn_connect_now;
    private TextView iv_scan_bind;
    private QueryRoomListResult.ApartmentListBean mCurrentRoom;
    private BindDevicePresenter bindDevicePresenter;
    /**
     * Gateway id from the last scan or type-3 event; it decides which branch bindRouter takes and
     * which extra goes to BindAgainActivity.
     */
    private String scanDeviceid;
    private CheckNetworkPresenter checkNetworkPresenter;//检查是否联网.
    private GatewayBindPresenter gatewayBindPresenter;//绑定房型.
    /**
     * These three stay null until bindSuccess sees errcode "0"; doorBindRouter reads them right
     * after they are set.
     */
    private String deviceId;
    private String deviceIndex;
    private String productId;
    // 监听wifi变化 回调.
    private WifiNotifyInterface notify = new WifiNotifyInterface() {
        @Override
        public void notifyIsDpi(boolean isDpi) {
            // Other notifications are ignored; the online check ends in checkNetwork or setErr,
            // and both leave this screen.
            if (isDpi) {
                // 说明接入了wifi 且wifi信号正常.
                checkIsOnline();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_now);
        // 监听wifi变化.
        WifiStateUtil.getInstance().setNotify(notify);
        // The room must be present: bindSuccess and doorBindRouter read it, and it is forwarded to
        // every following screen.
        mCurrentRoom = (QueryRoomListResult.ApartmentListBean) getIntent().getSerializableExtra("room");
        //检查是否联网.
        checkNetworkPresenter = new CheckNetworkPresenterImpl(this);
        // Clears the static DeviceActivity.isLock flag on entry.
        DeviceActivity.isLock = false;
        //绑定网关接口.
        bindDevicePresenter = new BindDevicePresenterImpl(this);
        //绑定门锁接口
        gatewayBindPresenter = new GatewayBindPresenterImpl(this);
        // Paired with the unregister in onDestroy; onEventMainThread only receives events while
        // registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // checkNetwork may already have released this listener on its success path, so this can be
        // a second release of the same object.
        WifiStateUtil.getInstance().releaseNotify(notify);
        if (checkNetworkPresenter != null) {
            checkNetworkPresenter.release();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        btn_connect_now = (Button) findViewById(R.id.btn_connect_now);
        iv_scan_bind = (TextView) findViewById(R.id.iv_scan);
        iv_scan_bind.setVisibility(View.VISIBLE);
    }

    @Override
    protected void registerListener() {
        btn_connect_now.setOnClickListener(this);
        iv_scan_bind.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_connect_now:
                // On return from system Wi-Fi settings, onResume refreshes the Wi-Fi state so the
                // listener can fire.
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
            case R.id.iv_scan://扫描二维码.
                // onActivityResult does not check the request code, so any RESULT_OK result is
                // read as a scan.
                Intent intent = new Intent(this, CaptureActivity.class);
                intent.putExtra("type", "0");
                intent.putExtra("capturetype", "connectnow");
                startActivityForResult(intent, 0);
                break;
        }
    }

    //二维码扫码回调.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only a value that passes isGateWaySN starts a bind; any other code just shows a
            // toast.
            scanDeviceid = data.getStringExtra("result");
            if (StringUtils.isGateWaySN(scanDeviceid)) {
                showLoadingMessage("", true);
                //若为网关SN扫码.
                bindRouter();// 绑定网关
            } else {
                showToast(getString(R.string.str_swpet_no_gateway));
            }
        }
    }

    // 收到类型为3的事件时 按其设备ID绑定网关.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage event) {
        // Other event types are ignored; the loading dialog shown here is dismissed by bindFailed,
        // showErr, notifyGatewayBind or a bindSuccess error branch.
        if (event.getType() == 3) {
            scanDeviceid = event.getDeviceId();
            showLoadingMessage("", true);
            bindRouter();
        }
    }

    // 网关绑定回调.
    @Override
    public void bindSuccess(BindDeviceResult result) {
        // On "0" the loading dialog stays open because the door-lock bind follows; "121" and other
        // codes close it first.
        if (result.getErrcode().equals("0")) {
            deviceId = result.getDeviceid();
            deviceIndex = result.getDev_index();
            productId = result.getProductid();
            // The room records the gateway id before the second stage, so the room passed onward
            // carries it.
            mCurrentRoom.setGateWayDeviceId(deviceId);
            //再绑定了门锁.
            doorBindRouter();
        } else if (result.getErrcode().equals("121")) {// 将网关绑定到不同手机号上  弹出提示.
            dismissLoadingDialog();
            Intent intent = new Intent(this, BindAgainActivity.class);
            // Mirrors bindRouter's two branches: a scanned id goes as deviceid, otherwise the
            // current SSID goes as wifiname.
            if (!TextUtils.isEmpty(scanDeviceid)) {
                intent.putExtra("deviceid", scanDeviceid);
            } else {
                intent.putExtra("wifiname", StringUtils.getWiFiSSID(BaseApplication.getInstance()));
            }
            intent.putExtra("phone", result.getPhone());
            intent.putExtra("room", mCurrentRoom);
            startActivity(intent);
            finish();
        } else {
            dismissLoadingDialog();
            // A null or empty errmsg is passed on as an empty string.
            HttpErrorHandler.handlerError(result.getErrcode(), !TextUtils.isEmpty(result.getErrmsg()) ? result.getErrmsg() : "", true, this);
        }
    }

    //绑定门锁.
    private void doorBindRouter() {
        // Reads the ids that bindSuccess stored, so it is only called from that method's success
        // branch.
        DoorLockBindRequest doorLockBindRequest = new DoorLockBindRequest();
        doorLockBindRequest.setApartId(mCurrentRoom.getApartId());
        doorLockBindRequest.setDeviceID(deviceId);
        doorLockBindRequest.setDeviceIndex(deviceIndex);
        doorLockBindRequest.setProductID(productId);
        gatewayBindPresenter.gatewayBindAction(doorLockBindRequest);
    }

    @Override
    public void bindFailed(String msg) {
        // The user stays on this screen and can scan or change Wi-Fi again.
        dismissLoadingDialog();
        showToast(msg);
    }

    // 门锁绑定.
    @Override
    public void notifyGatewayBind(SimpleResult simpleResult) {
        dismissLoadingDialog();
        // On success, DeviceActivity is closed through AppManager, but this screen finishes only
        // when the success prompt is dismissed.
        if (simpleResult.getErrcode().equals("0")) {
            // 绑定网关成功后 关闭DeviceActivity 并提示用户绑定成功.
            AppManager.getAppManager().finishActivity(DeviceActivity.class);
            SimplePrompt.getIntance().showSuccessMessage(this, "绑定成功");
            SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    finish();
                }
            });
        } else {
            HttpErrorHandler.handlerError(simpleResult.getErrcode(), !TextUtils.isEmpty(simpleResult.getErrmsg()) ? simpleResult.getErrmsg() : "", true, this);
        }
    }

    @Override
    public void showErr(String msg) {
        dismissLoadingDialog();
        showToast(msg);
    }

    // 绑定wifi (或者SN) 到房间.
    private void bindRouter() {
        BindDeviceRequest bindDeviceRequest = new BindDeviceRequest();
        //.判断是否是通过扫描二维码上来的.
        if (!TextUtils.isEmpty(scanDeviceid)) {
            // Only the first '+'-separated piece of the session id is used as authid; for example,
            // "a+b" gives "a", and a session without '+' gives the whole string.
            String[] infos = bindDeviceRequest.getSessionid().split("\\+");
            bindDeviceRequest.setName(scanDeviceid);
            bindDeviceRequest.setAuthid(infos[0]);
            bindDeviceRequest.setLogotype("0");
            bindDeviceRequest.setInfo("乐U路由器");
            bindDeviceRequest.setDeviceid(scanDeviceid);
        } else {
            String[] infos = bindDeviceRequest.getSessionid().split("\\+");
            // Without a scanned id, the router is named by the current SSID and identified by the
            // current MAC.
            bindDeviceRequest.setName(StringUtils.getWiFiSSID(BaseApplication.getInstance()));
            bindDeviceRequest.setAuthid(infos[0]);
            bindDeviceRequest.setDeviceid(BaseApplication.getInstance().getCurrentMac());
            bindDeviceRequest.setLogotype("0");
            bindDeviceRequest.setInfo("乐U路由器");
        }
        bindDevicePresenter.bindDeviceAction(bindDeviceRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading the Wi-Fi state on each resume can call notifyIsDpi and so start the online
        // check.
        WifiStateUtil.getInstance().refreashStatus();
    }

    private void checkIsOnline() {
        //检测路由器是否有联网功能.
        checkNetworkPresenter.checkNetworkAction();
    }

    //判断路由器是否联网.
    @Override
    public void checkNetwork(SimpleResult simpleResult) {
        dismissLoadingDialog();
        // Both outcomes finish this screen; only the success path releases the Wi-Fi listener here
        // as well.
        if (simpleResult.getErrcode().equals("0")) {
            //已联网 进入下一步.
            Intent intent = new Intent(this, BindNowActivity.class);
            intent.putExtra("room", mCurrentRoom);
            startActivity(intent);
            finish();
            WifiStateUtil.getInstance().releaseNotify(notify);
        } else {
            //未联网 配置上网页面.
            startActivity(new Intent(this, BindSetNetActivity.class).putExtra("room", mCurrentRoom));
            finish();
        }
    }

    @Override
    public void setErr(String errMsg) {
        // 未联网 配置上网页面.
        Intent intent = new Intent(this, BindSetNetActivity.class);
        intent.putExtra("room", mCurrentRoom);
        startActivity(intent);
        finish();
    }
}
