package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.GetStartPageRequest;

/**
 * Implemented by GetStartPagePresenterImpl, which reports results to the GetStartPageView
 * given to its constructor.
 */
public interface GetStartPagePresenter {
    void getStartPageAction(GetStartPageRequest getStartPageRequest);
}
