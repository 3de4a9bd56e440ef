/*
 * Gets a location fix through the Baidu LocationClient and converts it from GCJ-02 to GPS84. It
 * sends the point to the server through a presenter, and on success it stores the current date
 * under the device MAC in preferences. Callers get the single instance, call requestLocation, and
 * receive the fix in onReceiveLocation, which stops the client and reports. The server answer
 * comes back through reportLocation(SimpleResult). release lets the screen that owns the instance
 * stop the client and drop the instance.
 */
package braneto.com.sighome.sigsteward.manager;

import android.content.Context;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.Calendar;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.entity.request.AppLocationRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.remote.HttpErrorHandler;
import braneto.com.sighome.sigsteward.presenter.AppLocationPresenter;
import braneto.com.sighome.sigsteward.presenter.impl.AppLocationPresenterImpl;
import braneto.com.sighome.sigsteward.utils.LocationUtils;
import braneto.com.sighome.sigsteward.utils.StringUtils;
import braneto.com.sighome.sigsteward.view.AppLocationView;

/**
 * 百度定位工具类
 */

public class AppLocationManager extends BaseManager implements BDLocationListener, AppLocationView {
    private String TAG = "AppLocationManager";
    private Context mContext;
    private LocationClient mLocationClient;
    private AppLocationPresenter locationPresenter;
    /**
     * Created lazily and keeps the latest caller's context. It is cleared after a successful
     * report, so the next getInstance builds a new client.
     */
    private static AppLocationManager ourInstance ;
    /**
     * 自动请求定位间隔，5秒
     */
    private static final int SPAN = 5 * 1000;
    /**
     * The client is asked for GCJ-02 coordinates, which is why onReceiveLocation converts them
     * with gcj_To_Gps84.
     */
    private static final String TEMP_COOR = "gcj02";

    /**
     * 构造
     */
    private AppLocationManager(Context paramContext) {
        this.mContext = paramContext;
        // The client gets the application context, while mContext keeps the calling screen for
        // toasts and error handling.
        mLocationClient = new LocationClient(paramContext.getApplicationContext());
        mLocationClient.registerLocationListener(this);
        locationPresenter = new AppLocationPresenterImpl(this);

        LocationClientOption option = new LocationClientOption();
        option.setCoorType(TEMP_COOR);
        option.setScanSpan(SPAN);
        mLocationClient.setLocOption(option);
    }

    /**
     * 返回定位工具类实例
     */
    public static AppLocationManager getInstance(Context paramContext){
        if (ourInstance == null)
            ourInstance = new AppLocationManager(paramContext);
        else
            ourInstance.mContext = paramContext;
        return ourInstance ;
    }

    /**
     * Called when the screen that asked for the location is destroyed. If that screen is still the
     * instance's context, the client is stopped and the instance dropped, so the screen is not kept.
     */
    public static void release(Context paramContext) {
        // Identity check: an older screen releasing after a newer one has called getInstance
        // changes nothing.
        if (ourInstance != null && ourInstance.mContext == paramContext) {
            if (ourInstance.mLocationClient != null) {
                ourInstance.mLocationClient.stop();
            }
            ourInstance.locationPresenter.release();
            ourInstance = null;
        }
    }

    /**
     * 开始手动定位上报
     */
    public void requestLocation(){
        // The client would scan every SPAN, but the first non-null fix stops it, so each start
        // normally yields one report.
        mLocationClient.start();
    }

    /**
     * 上报坐标信息
     */
    private void reportLocation(String coor) {

        AppLocationRequest request = new AppLocationRequest();
        request.setDeviceid(BaseApplication.getInstance().getDeviceId_2());
        request.setSourceid(StringUtils.getAndroidId());
        request.setSite(coor);
        locationPresenter.reportLocationAction(request);

    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location==null){
            return;
        }
        // Stopping before reporting keeps further scans from sending repeated reports.
        mLocationClient.stop();
        //此坐标表示的是GPS84坐标
        Log.d(TAG,LocationUtils.gcj_To_Gps84(location.getLatitude(), location.getLongitude()).toString());
        // The converted point's toString is sent as the site value.
        reportLocation(LocationUtils.gcj_To_Gps84(location.getLatitude(), location.getLongitude()).toString());
    }

    @Override
    public void showErr(String error) {
        ((BaseActivity) mContext).showToast(error);
    }

    @Override
    public void reportLocation(SimpleResult result) {
        // On failure the instance and client stay in place, with errmsg or the network-exception
        // string passed to the handler.
        if (!result.getErrcode().equals("0")){
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg()
                    : mContext.getString(R.string.str_net_exception), true,mContext);
        }else{
            // The client was already stopped in onReceiveLocation; clearing both references makes
            // the next getInstance build a fresh client.
            ourInstance=null;
            mLocationClient=null;
            // Calendar.MONTH is zero-based, hence the +1. Fields are not zero-padded, so month
            // index 2 and day 5 give year + "/3/5".
            String date = Calendar.getInstance().get(Calendar.YEAR)+"/"+(Calendar.getInstance().get(Calendar.MONTH)+1)+"/"+Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            BaseApplication.getInstance().getPreferenceConfig().setString(BaseApplication.getInstance().getMac(),date);
            Log.d(TAG, "已经上报，云端已经做了相应");
        }
    }

}
