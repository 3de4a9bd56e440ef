package braneto.com.sighome.sigsteward.http.model;

import rx.Observable;

import braneto.com.sighome.sigsteward.http.model.entity.request.AddressListRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.AppVersionRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.CloudTimeRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.GetStartPageRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.AddressListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.AppVersionResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.CloudTimeResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.GetStartPageResult;

/**
 * The calls SigHomeModelImpl hands on: they go to the public address rather than to the chosen
 * cloud server. The first argument is the md5 header of the request.
 */
public interface PublicModel {

    // Server (address) list
    Observable<AddressListResult> addressListsAction(String url, AddressListRequest request);

    // App version check
    Observable<AppVersionResult> checkAppVersionAction(String url, AppVersionRequest request);

    // Server time
    Observable<CloudTimeResult> cloudTimeAction(String url, CloudTimeRequest request);

    // Start page picture
    Observable<GetStartPageResult> getStartPageAction(String url, GetStartPageRequest request);
}
