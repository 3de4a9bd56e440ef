/*
 * Serves the SAM calls (login, villages, buildings, rooms, renters, locks, cards, alarms,
 * students) by fetching a SigSAMService through samService() on every call and passing the md5
 * header and request to it unchanged. Unlike PublicModelImpl, it keeps no service field, so the
 * SAM address is read once per call. Each method returns the service's Observable as it is;
 * threading, errors and subscription belong to the caller.
 */
package braneto.com.sighome.sigsteward.http.model.impl;

import rx.Observable;

import braneto.com.sighome.sigsteward.http.model.SigSAMModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.ChangeCardnumRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.ChangeLockRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.ChangeRoomRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.DoorLockBindRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.GetBuildByVillageRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.HouseWarnRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.LoginRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.NfcIdsRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.PushTokenRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.QueryApartContractsRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.QueryApartTenementRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.QueryBuildFloorRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.QueryIcListRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.QueryRenterListRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.QueryRoomListRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.QueryVillageListRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.StudentsInfoRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.UnBindLocksRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.UnbindRoomLockRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.GetBuildByVillageResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.HouseWarnResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.LoginResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.NfcIdsResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryApartContractsResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryApartTenementResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryBuildFloorResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryIcListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryRenterListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryRoomListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryVillageListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.StudentsResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.UnBindLocksResult;
import braneto.com.sighome.sigsteward.http.remote.RetrofitHelper;
import braneto.com.sighome.sigsteward.http.remote.own.RemoteAddress;
import braneto.com.sighome.sigsteward.http.remote.own.service.SigSAMService;

/**
 * Implements SigSAMModel by forwarding each call to a SigSAMService at the SAM address, like
 * SigHomeModelImpl does for the cloud calls. The first argument is the md5 header.
 */
public class SigSAMModelImpl extends RetrofitHelper<SigSAMService> implements SigSAMModel {

    /** The service at the SAM address of the call's moment, so a server chosen since is reached. */
    private SigSAMService samService() {
        // The address is read when a method runs, not when its Observable is subscribed: if the
        // SAM address changes between calling a method and subscribing, that Observable still uses
        // the service chosen here.
        return getRetrofit(SigSAMService.class, RemoteAddress.getSamAddress());
    }

    /**
     * Buildings of a village
     */
    @Override
    public Observable<GetBuildByVillageResult> getBuildByVillageAction(String accessToken, GetBuildByVillageRequest getBuildByVillageRequest) {
        // Like every method here, this calls samService() afresh, so two calls in a row reach
        // different servers if the SAM address changed between them.
        return samService().getBuildByVillageAction(accessToken, getBuildByVillageRequest);
    }

    /**
     * Operator login
     */
    @Override
    public Observable<LoginResult> loginAction(String accessToken, LoginRequest loginRequest) {
        // Login is sent to the SAM address read at this call, so the server should be chosen
        // before login if later calls are to reach the same one.
        return samService().loginAction(accessToken, loginRequest);
    }

    /**
     * Registers the operator's push token
     */
    @Override
    public Observable<SimpleResult> insertOperatorToken(String accessToken, PushTokenRequest pushTokenRequest) {
        // Answers with SimpleResult, so only errcode and errmsg come back; what is registered is
        // whatever pushTokenRequest holds.
        return samService().insertOperatorToken(accessToken, pushTokenRequest);
    }

    /**
     * Villages of the operator
     */
    @Override
    public Observable<QueryVillageListResult> queryVillageListAction(String accessToken, QueryVillageListRequest queryVillageListRequest) {
        // The answer's villageList may be null, so callers should check it before iterating.
        return samService().queryVillageListAction(accessToken, queryVillageListRequest);
    }

    /**
     * Rooms
     */
    @Override
    public Observable<QueryRoomListResult> queryRoomListAction(String accessToken, QueryRoomListRequest queryRoomListRequest) {
        // Request and header are passed through unchanged; any filtering lives in
        // queryRoomListRequest.
        return samService().queryRoomListAction(accessToken, queryRoomListRequest);
    }

    /**
     * Contracts of a room
     */
    @Override
    public Observable<QueryApartContractsResult> queryApartContractsAction(String accessToken, QueryApartContractsRequest queryApartContractsRequest) {
        // Returns the service's Observable as it is; no caching, so each call fetches again.
        return samService().queryApartContractsAction(accessToken, queryApartContractsRequest);
    }

    /**
     * Renters
     */
    @Override
    public Observable<QueryRenterListResult> queryRenterListAction(String accessToken, QueryRenterListRequest queryRenterListRequest) {
        // Passes the md5 header as the first argument, the same as every other method here.
        return samService().queryRenterListAction(accessToken, queryRenterListRequest);
    }

    /**
     * Alarms
     */
    @Override
    public Observable<HouseWarnResult> queryAlarmListAction(String accessToken, HouseWarnRequest houseWarnRequest) {
        // Takes a HouseWarnRequest and answers with HouseWarnResult; the method name and types
        // differ, but the forwarding is the same.
        return samService().queryAlarmListAction(accessToken, houseWarnRequest);
    }

    /**
     * Buildings with their floors
     */
    @Override
    public Observable<QueryBuildFloorResult> queryBuildFloorAction(String accessToken, QueryBuildFloorRequest queryBuildFloorRequest) {
        // Forwarded unchanged to the service at the current SAM address.
        return samService().queryBuildFloorAction(accessToken, queryBuildFloorRequest);
    }

    /**
     * Tenants of a room
     */
    @Override
    public Observable<QueryApartTenementResult> queryTenementAction(String accessToken, QueryApartTenementRequest queryApartTenementRequest) {
        // Forwarded unchanged; the result type is QueryApartTenementResult even though the method
        // is named queryTenementAction.
        return samService().queryTenementAction(accessToken, queryApartTenementRequest);
    }

    /**
     * Binds a door lock to a room
     */
    @Override
    public Observable<SimpleResult> doorLockBindAction(String accessToken, DoorLockBindRequest doorLockBindRequest) {
        // Answers only with SimpleResult, so success shows in errcode alone.
        return samService().doorLockBindAction(accessToken, doorLockBindRequest);
    }

    /**
     * Binds a gateway to a room
     */
    @Override
    public Observable<SimpleResult> gatewayBindAction(String accessToken, DoorLockBindRequest doorLockBindRequest) {
        // Takes the same DoorLockBindRequest type as doorLockBindAction but calls the service's
        // gateway method, so the method chosen, not the request type, decides what is bound.
        return samService().gatewayBindAction(accessToken, doorLockBindRequest);
    }

    /**
     * Locks not yet bound to a room
     */
    @Override
    public Observable<UnBindLocksResult> listUnboundDeviceAction(String accessToken, UnBindLocksRequest unBindLocksRequest) {
        // The answer's jsonData may be null, so callers should check it before listing locks.
        return samService().listUnboundDeviceAction(accessToken, unBindLocksRequest);
    }

    /**
     * Replaces the lock of a room
     */
    @Override
    public Observable<SimpleResult> doorLockReplaceAction(String accessToken, ChangeLockRequest changeLockRequest) {
        // Answers only with SimpleResult; no details of the new lock come back.
        return samService().doorLockReplaceAction(accessToken, changeLockRequest);
    }

    /**
     * Moves renters to another room
     */
    @Override
    public Observable<SimpleResult> doAppChangeHouse(String accessToken, ChangeRoomRequest changeRoomRequest) {
        // Answers only with SimpleResult, so callers learn success or failure from errcode and
        // errmsg alone.
        return samService().doAppChangeHouse(accessToken, changeRoomRequest);
    }

    /**
     * Unbinds the lock of a room
     */
    @Override
    public Observable<SimpleResult> unBindRoomLockAction(String accessToken, UnbindRoomLockRequest unbindRoomLockRequest) {
        // Answers only with SimpleResult; nothing here updates any local record of the room's
        // lock.
        return samService().unBindRoomLockAction(accessToken, unbindRoomLockRequest);
    }

    /**
     * NFC card numbers of a room
     */
    @Override
    public Observable<NfcIdsResult> nfcIDsListAction(String accessToken, NfcIdsRequest nfcIdsRequest) {
        // Forwarded unchanged; the card numbers come back in NfcIdsResult.
        return samService().nfcIDsListAction(accessToken, nfcIdsRequest);
    }

    /**
     * Changes a card number
     */
    @Override
    public Observable<SimpleResult> changeCardnumAction(String accessToken, ChangeCardnumRequest changeCardnumRequest) {
        // Answers only with SimpleResult, so the new number is known only from the request the
        // caller sent.
        return samService().changeCardnumAction(accessToken, changeCardnumRequest);
    }

    /**
     * Students of a room
     */
    @Override
    public Observable<StudentsResult> queryStudentsAction(String accessToken, StudentsInfoRequest studentsInfoRequest) {
        // StudentsResult keeps its counts as strings, so callers parse them before doing any
        // arithmetic.
        return samService().queryStudentsAction(accessToken, studentsInfoRequest);
    }

    /**
     * IC cards
     */
    @Override
    public Observable<QueryIcListResult> queryIcListAction(String accessToken, QueryIcListRequest queryIcListRequest) {
        // Forwarded unchanged to the service at the SAM address read at this call.
        return samService().queryIcListAction(accessToken, queryIcListRequest);
    }
}
