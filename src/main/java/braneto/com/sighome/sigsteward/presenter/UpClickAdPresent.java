package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.UpClickAdRequest;

/**
 * Implemented by UpClickAdPresentImpl, which reports to no view.
 */
public interface UpClickAdPresent {
    void upClickAdAction(UpClickAdRequest request);
    void release();
}
