/*
 * Declares router and network-setup calls that return RxJava Observables. The router check,
 * network check, WAN read, Wi-Fi list and DHCP calls take no arguments. Static, PPPoE and relay
 * setup each take a session string and a request entity describing the settings. Every setter
 * reports only a SimpleResult.
 */
package braneto.com.sighome.sigsteward.http.model;

import rx.Observable;

import braneto.com.sighome.sigsteward.http.model.entity.request.SetPPPoeRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.SetRelayRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.SetStaticRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.CheckRouterResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.GetNetSettingResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.GetWifiListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;

public interface SigUrlModel {
    Observable<CheckRouterResult> checkRouterAction();

    Observable<SimpleResult> checkNetworkAction();

    Observable<GetNetSettingResult> getWanAction();

    Observable<GetWifiListResult> getWifiListAction();

    Observable<SimpleResult> setStaticAction(String jsessionid, SetStaticRequest request);

    /**
     * DHCP needs no parameters, so unlike the other setters it takes neither a session nor a
     * request.
     */
    Observable<SimpleResult> setDhcpAction();

    Observable<SimpleResult> setPPPoeAction(String jsessionid, SetPPPoeRequest request);

    Observable<SimpleResult> setRelayAction(String jsessionid, SetRelayRequest request);

}
