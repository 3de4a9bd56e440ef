package braneto.com.sighome.sigsteward.http.remote.own.service;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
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
 * The calls made at the public address (RemoteAddress.getPublicAddress()), which answers before
 * any server has been chosen: the server list, the app version, the server time and the start
 * page. Same command ids as in SigHomeService.
 */
public interface PublicService
{
    /**
     * Server (address) list
     * @return see {@link AddressListResult}
     */
    @POST("cmdid=5478") Observable<AddressListResult> addressListsAction(@Header("md5") String md5, @Body AddressListRequest request);

    /**
     * Checks whether a newer app version exists
     * @return see {@link AppVersionResult}
     */
    @POST("cmdid=5111") Observable<AppVersionResult> checkAppVersionAction(@Header("md5") String md5, @Body AppVersionRequest request);

    /**
     * Server time
     * @return see {@link CloudTimeResult}
     */
    @POST("cmdid=5418") Observable<CloudTimeResult> cloudTimeAction(@Header("md5") String md5, @Body CloudTimeRequest request);

    /**
     * Start page picture
     * @return see {@link GetStartPageResult}
     */
    @POST("cmdid=5431") Observable<GetStartPageResult> getStartPageAction(@Header("md5") String md5, @Body GetStartPageRequest request);
}
