/*
 * Asks the server for one device's current apps through a presenter, sending the app's device id
 * and the device MAC. The presenter answers through getCurApp or showErr. recycleManager drops the
 * context and device and releases the presenter.
 */
package braneto.com.sighome.sigsteward.manager;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.http.model.entity.request.CurAppRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.CurAppResult;
import braneto.com.sighome.sigsteward.http.remote.HttpErrorHandler;
import braneto.com.sighome.sigsteward.model.entity.DeviceEntity;
import braneto.com.sighome.sigsteward.presenter.GetCurAppPresenter;
import braneto.com.sighome.sigsteward.presenter.impl.GetCurAppPresenterImpl;
import braneto.com.sighome.sigsteward.view.GetCurAppView;

/**
 * Fetches the current app list for one device. The result goes into the static appList, replaced
 * on each success; a new manager starts with no list, so its device shows no other device's apps.
 */
public class AppCurrentManager extends BaseManager implements GetCurAppView{
	private Context mContext;
	private DeviceEntity mDevice;
	public static List<CurAppResult.CurAppsBean> appList;
	private GetCurAppPresenter curAppPresenter;

	public AppCurrentManager(Context mContext,DeviceEntity mDevice) {
		this.mContext = mContext;
		this.mDevice = mDevice;
		// Because the static list is reset here, readers see null until requestAppInfo's answer
		// arrives.
		appList = null;
		curAppPresenter = new GetCurAppPresenterImpl(this);
	}


	/**
	 * 获取当前应用列表
	 */
	public void requestAppInfo() {
		CurAppRequest request = new CurAppRequest();
		request.setDeviceid(BaseApplication.getInstance().getDeviceId_2());
		request.setMac(mDevice.getMac());
		// The call does not return the list; the answer arrives later through getCurApp.
		curAppPresenter.getCurAppAction(request);
	}


	@Override
	public void recycleManager() {
		super.recycleManager();
		this.mContext = null;
		this.mDevice = null;
		if (curAppPresenter != null) {
			curAppPresenter.release();
		}
	}

	@Override
	public void getCurApp(CurAppResult result) {
		// Code "0" stores the list and "-1000" is ignored. Any other code goes to
		// HttpErrorHandler, with an empty string when errmsg is empty. In both non-success cases
		// appList keeps its earlier value.
		if (result.getErrcode().equals("0")){
			appList = result.getCur_apps();
		}else if (!result.getErrcode().equals("-1000")){
			HttpErrorHandler.handlerError(result.getErrcode(), !TextUtils.isEmpty(result.getErrmsg()) ? result.getErrmsg():"", true,mContext);
		}
	}

	@Override
	public void showErr(String msg) {
		((BaseActivity)mContext).showToast(msg);
	}
}
