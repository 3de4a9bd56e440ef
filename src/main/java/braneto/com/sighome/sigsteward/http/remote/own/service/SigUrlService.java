package braneto.com.sighome.sigsteward.http.remote.own.service;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import rx.Observable;

import braneto.com.sighome.sigsteward.http.model.entity.request.SetPPPoeRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.SetRelayRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.SetStaticRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.CheckRouterResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.GetNetSettingResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.GetWifiListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;

/**
 * The gateway router's own web API at RemoteAddress.getRouterAddress(), reached over the
 * router's Wi-Fi while it is being set up. Reads are GETs; the setters post their request as
 * JSON with its md5 header, like the cloud calls.
 */
public interface SigUrlService
{
    /**
     * Whether the phone is connected to a known router
     * @return see {@link CheckRouterResult}
     */
    @GET("checkRouter") Observable<CheckRouterResult> checkRouterAction();

    /**
     * Whether the router reaches the internet
     * @return see {@link SimpleResult}
     */
    @GET("checkNetwork") Observable<SimpleResult> checkNetworkAction();

    /**
     * WAN settings of the router
     * @return see {@link GetNetSettingResult}
     */
    @GET("getWan") Observable<GetNetSettingResult> getWanAction();

    /**
     * Wi-Fi networks the router sees
     * @return see {@link GetWifiListResult}
     */
    @GET("getWifiList") Observable<GetWifiListResult> getWifiListAction();

    /**
     * Sets a static WAN address
     * @return see {@link SimpleResult}
     */
    @POST("setStatic") Observable<SimpleResult> setStaticAction(@Header("md5") String md5, @Body SetStaticRequest request);

    /**
     * Sets DHCP on the WAN port (no body)
     * @return see {@link SimpleResult}
     */
    @POST("setDhcp") Observable<SimpleResult> setDhcpAction();

    /**
     * Sets PPPoE dial-up on the WAN port
     * @return see {@link SimpleResult}
     */
    @POST("setPPPoe") Observable<SimpleResult> setPPPoeAction(@Header("md5") String md5, @Body SetPPPoeRequest request);

    /**
     * Sets wireless relay as the uplink
     * @return see {@link SimpleResult}
     */
    @POST("setRelay") Observable<SimpleResult> setRelayAction(@Header("md5") String md5, @Body SetRelayRequest request);
}
