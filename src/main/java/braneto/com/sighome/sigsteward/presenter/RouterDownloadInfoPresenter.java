package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.RouterDownloadInfoRequest;

/**
 * Implemented by RouterDownloadInfoPresenterImpl, which reports results to the RouterDownloadInfoView
 * given to its constructor.
 */
public interface RouterDownloadInfoPresenter {
    void queryRouterDownloadInfoAction(RouterDownloadInfoRequest request);
    void release();
}
