package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.SetOpenTimeRequest;

/**
 * Implemented by SetOpenTimeStatusPresentImpl, which reports results to the SetOpenTimeStatusView
 * given to its constructor.
 */
public interface SetOpenTimeStatusPresnet {
    void setOpenTimeStatus(SetOpenTimeRequest request);
    void release();
}
