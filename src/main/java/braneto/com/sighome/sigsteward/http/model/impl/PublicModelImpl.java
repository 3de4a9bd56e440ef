/*
 * Serves the app's public calls (server list, app version, server time, start page) through one
 * PublicService built when the object is created. Each method passes its token and request
 * straight to the service and returns the service's Observable, adding no threading, retry or
 * error mapping.
 */
package braneto.com.sighome.sigsteward.http.model.impl;

import rx.Observable;

import braneto.com.sighome.sigsteward.http.model.PublicModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.AddressListRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.AppVersionRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.CloudTimeRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.GetStartPageRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.AddressListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.AppVersionResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.CloudTimeResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.GetStartPageResult;
import braneto.com.sighome.sigsteward.http.remote.RetrofitHelper;
import braneto.com.sighome.sigsteward.http.remote.own.RemoteAddress;
import braneto.com.sighome.sigsteward.http.remote.own.service.PublicService;

/**
 * Implements PublicModel with a PublicService at the public address, forwarding each call as it
 * is, like SigHomeModelImpl.
 */
public class PublicModelImpl extends RetrofitHelper<PublicService> implements PublicModel {

    /**
     * Set once in the constructor and never replaced, so the public address is read only then; a
     * later change to that address is not seen by this instance.
     */
    private PublicService publicService;

    public PublicModelImpl() {
        // Runs before any method can be called, so every method finds a service to use.
        publicService = getRetrofit(PublicService.class, RemoteAddress.getPublicAddress());
    }

    /**
     * Server (address) list
     */
    @Override
    public Observable<AddressListResult> addressListsAction(String accessToken, AddressListRequest addressListRequest) {
        // The Observable is built when this method runs; subscribing to it is left to the caller.
        return publicService.addressListsAction(accessToken, addressListRequest);
    }

    /**
     * App version check
     */
    @Override
    public Observable<AppVersionResult> checkAppVersionAction(String accessToken, AppVersionRequest appVersionRequest) {
        // Returns the service's Observable unchanged, so any error reaches the caller's
        // subscriber.
        return publicService.checkAppVersionAction(accessToken, appVersionRequest);
    }

    /**
     * Server time
     */
    @Override
    public Observable<CloudTimeResult> cloudTimeAction(String accessToken, CloudTimeRequest cloudTimeRequest) {
        // The token and request reach the service exactly as passed, with no null check here.
        return publicService.cloudTimeAction(accessToken, cloudTimeRequest);
    }

    /**
     * Start page picture
     */
    @Override
    public Observable<GetStartPageResult> getStartPageAction(String accessToken, GetStartPageRequest getStartPageRequest) {
        return publicService.getStartPageAction(accessToken, getStartPageRequest);
    }
}
