package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.GetOpenTimeRequest;

/**
 * Implemented by GetOpenTimeStatusPresentImpl, which reports results to the GetOpenTimeStatusView
 * given to its constructor.
 */
public interface GetOpenTimeStatusPresnet {
    void getOpenTimeStatus(GetOpenTimeRequest requestParam);
    void release();
}
