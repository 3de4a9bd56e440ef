package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.CurAppRequest;

/**
 * Implemented by GetCurAppPresenterImpl, which reports results to the GetCurAppView
 * given to its constructor.
 */
public interface GetCurAppPresenter {
    void getCurAppAction(CurAppRequest curAppRequest);
    void release();
}
