/*
 * A singleton that asks, through CheckRouterPresenter, whether the current Wi-Fi router is a DPI
 * router. It keeps the answer in isDPI and pushes it to registered WifiNotifyInterface listeners.
 * The constructor runs the first check. checkDPIState schedules one check 2 s later and ignores
 * calls while that check is pending, and refreashStatus checks right away. Answers arrive in
 * checkRouter or showErr, which clear isChecking, update isDPI and the application's current MAC,
 * and then notify every listener. The Handler takes the Looper of the thread that first calls
 * getInstance, so that thread needs one.
 */
package braneto.com.sighome.sigsteward.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.result.CheckRouterResult;
import braneto.com.sighome.sigsteward.presenter.CheckRouterPresenter;
import braneto.com.sighome.sigsteward.presenter.impl.CheckRouterPresenterImpl;
import braneto.com.sighome.sigsteward.utils.netstate.WifiNotifyInterface;
import braneto.com.sighome.sigsteward.view.CheckRouterView;

/**
 *
 * wifi状态相关工具单例
 *
 */

public class WifiStateUtil implements CheckRouterView {

    private CheckRouterPresenter presenter;
    private static WifiStateUtil instance;
    private boolean isDPI = false;//当前wifi是否是DPI路由器
    /**
     * True from checkDPIState until checkRouter or showErr runs. refreashStatus does not read or
     * set it.
     */
    private boolean isChecking = false;
    /**
     * Any message it receives runs checkLeURouter, and the message's contents are ignored.
     */
    private Handler mHandler;//用于轮询

    /**
     * 轮询同步netstate改变的监听者
     */
    private List<WifiNotifyInterface> notifyList = new ArrayList<>();


    public boolean isDPI() {
        return isDPI;
    }

    public void setIsDPI(boolean isDPI) {
        this.isDPI = isDPI;
    }

    public static WifiStateUtil getInstance() {
        if (instance == null) {
            synchronized (WifiStateUtil.class) {
                if (instance == null) {
                    instance = new WifiStateUtil();
                }
            }
        }
        return instance;
    }

    public void setNotify(WifiNotifyInterface listener) {
        // The same listener added twice is notified twice, and releaseNotify removes one entry per
        // call.
        notifyList.add(listener);
    }

    public void releaseNotify(WifiNotifyInterface listener) {
        notifyList.remove(listener);
    }
    private  WifiStateUtil(){
        mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                checkLeURouter();
            }
        };
        // Creating the instance, which happens on the first getInstance call, sends a request at
        // once.
        checkLeURouter();
    }
    //检测当前是否已经连接上了dpi路由(请求云端)
    private void checkLeURouter(){
        // Each check builds a new presenter that replaces the previous one.
        presenter = new CheckRouterPresenterImpl(this);
        presenter.checkRouterAction();
        Log.e("test","requesttime");
    }
    private void notifyAllListener(){
        if(notifyList != null && notifyList.size()>0){
            for(WifiNotifyInterface wni:notifyList){
                wni.notifyIsDpi(isDPI);
            }
        }
    }

    public void checkDPIState() {//网络状态发生改变时--轮询
        if(!isChecking){
            isChecking = true;
            Log.e("test","1111111111");
            // Schedules one check 2000 ms later. Further calls before the answer arrives are
            // dropped, so a burst of network changes leads to a single request.
            mHandler.sendEmptyMessageDelayed(0,2000);
        }
    }

    /**
     * 外部调用直接刷新网络状态
     */
    public void refreashStatus(){
        checkLeURouter();
    }

    public String getWifiName(){
        WifiManager wifiManager = (WifiManager) BaseApplication.getInstance().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // Returns the SSID as WifiManager reports it, or "" when there is no connection info.
        return  (wifiInfo==null)? "":wifiInfo.getSSID();
    }

    @Override
    public void checkRouter(CheckRouterResult result) {
        isChecking = false;
        // An errcode of "0" with a non-empty deviceid sets isDPI to true and the current MAC to
        // that deviceid. A "0" with an empty deviceid, or any other errcode, sets isDPI to false
        // and the MAC to "".
        if(result.getErrcode().equals("0")){//表示服务器有该路由器的存储信息，也就是该路由器是DPI路由器
            Log.e("test","2222222");
            isDPI = true;
            if(!TextUtils.isEmpty(result.getDeviceid())){
                BaseApplication.getInstance().setCurrentMac(result.getDeviceid());
            }else{
                isDPI = false;
                BaseApplication.getInstance().setCurrentMac("");
            }
        }else{//该路由器信息，查询错误
            isDPI = false;
            BaseApplication.getInstance().setCurrentMac("");
        }
        notifyAllListener();
    }

    @Override
    public void showErr(String em) {
        Log.e("test","333333");
        // A failed request is treated the same as a router that is not DPI, and listeners hear
        // false.
        isDPI = false;
        notifyAllListener();
        BaseApplication.getInstance().setCurrentMac("");
        isChecking = false;
    }
}
