package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.RouterDownloadInfoResult;

/**
 * Failure passes error text to showErr(),
 * and success passes a RouterDownloadInfoResult to queryRouterDownloadInfo().
 */
public interface RouterDownloadInfoView {
    void showErr(String err);
    void queryRouterDownloadInfo(RouterDownloadInfoResult routerDownloadInfoResult);
}
