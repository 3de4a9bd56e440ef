package braneto.com.sighome.sigsteward.http.model.impl;

import rx.Observable;

import braneto.com.sighome.sigsteward.http.model.SigUrlModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.SetPPPoeRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.SetRelayRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.SetStaticRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.CheckRouterResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.GetNetSettingResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.GetWifiListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.remote.RetrofitHelper;
import braneto.com.sighome.sigsteward.http.remote.own.RemoteAddress;
import braneto.com.sighome.sigsteward.http.remote.own.service.SigUrlService;

/**
 * Implements SigUrlModel by forwarding each call to a SigUrlService at the router's address.
 * The jsessionid argument of the setters is sent as their md5 header.
 */
public class SigUrlModelImpl extends RetrofitHelper<SigUrlService> implements SigUrlModel {

    private SigUrlService urlService;

    public SigUrlModelImpl() {
        urlService = getRetrofit(SigUrlService.class, RemoteAddress.getRouterAddress());
    }

    /**
     * Whether the phone is connected to a known router
     */
    @Override
    public Observable<CheckRouterResult> checkRouterAction() {
        return urlService.checkRouterAction();
    }

    /**
     * Whether the router reaches the internet
     */
    @Override
    public Observable<SimpleResult> checkNetworkAction() {
        return urlService.checkNetworkAction();
    }

    /**
     * WAN settings of the router
     */
    @Override
    public Observable<GetNetSettingResult> getWanAction() {
        return urlService.getWanAction();
    }

    /**
     * Wi-Fi networks the router sees
     */
    @Override
    public Observable<GetWifiListResult> getWifiListAction() {
        return urlService.getWifiListAction();
    }

    /**
     * Sets a static WAN address
     */
    @Override
    public Observable<SimpleResult> setStaticAction(String jsessionid, SetStaticRequest request) {
        return urlService.setStaticAction(jsessionid, request);
    }

    /**
     * Sets DHCP on the WAN port
     */
    @Override
    public Observable<SimpleResult> setDhcpAction() {
        return urlService.setDhcpAction();
    }

    /**
     * Sets PPPoE dial-up on the WAN port
     */
    @Override
    public Observable<SimpleResult> setPPPoeAction(String jsessionid, SetPPPoeRequest request) {
        return urlService.setPPPoeAction(jsessionid, request);
    }

    /**
     * Sets wireless relay as the uplink
     */
    @Override
    public Observable<SimpleResult> setRelayAction(String jsessionid, SetRelayRequest request) {
        return urlService.setRelayAction(jsessionid, request);
    }
}
