/*
 * Acts as the view for its own presenter. checkAppVersion sends an empty AppVersionRequest through
 * AppVersionPresenterImpl, which answers on checkVersionSuccess or checkVersionFailed, and each
 * answer becomes one listener call. recycleManager clears the listener, so answers that arrive
 * after it are dropped.
 */
package braneto.com.sighome.sigsteward.manager;

import braneto.com.sighome.sigsteward.http.model.entity.request.AppVersionRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.AppVersionResult;
import braneto.com.sighome.sigsteward.manager.listener.OnAppVersionCheckedListener;
import braneto.com.sighome.sigsteward.presenter.AppVersionPresenter;
import braneto.com.sighome.sigsteward.presenter.impl.AppVersionPresenterImpl;
import braneto.com.sighome.sigsteward.view.AppVersionView;

/**
 * App version checking: asks the server for the app's version and tells the listener the answer.
 * The answer names no newer version, so an update is never forced.
 */
public class AppVersionManager extends BaseManager implements AppVersionView {

    private OnAppVersionCheckedListener mListener;
    private AppVersionPresenter mPresenter;

    public AppVersionManager(OnAppVersionCheckedListener listener) {
        mListener = listener;
        mPresenter = new AppVersionPresenterImpl(this);
    }

    public void checkAppVersion() {
        mPresenter.checkAppVersionAction(new AppVersionRequest());
    }

    @Override
    public void checkVersionFailed(String err) {
        if (mListener != null) {
            mListener.responseAppVersionError();
        }
    }

    @Override
    public void checkVersionSuccess(AppVersionResult result) {
        // A null listener means recycleManager has run (or none was given), so a late answer is
        // ignored.
        if (mListener == null) {
            return;
        }
        // Only errcode "0" counts as answered, and it always reports isForceUpdate as false. Any
        // other code, a null one included, goes to responseAppVersionError without passing through
        // HttpErrorHandler, so a re-login code shows no prompt here.
        if ("0".equals(result.getErrcode())) {
            mListener.responseAppVersion(false, result);
        } else {
            mListener.responseAppVersionError();
        }
    }

    @Override
    public void recycleManager() {
        super.recycleManager();
        mListener = null;
    }
}
