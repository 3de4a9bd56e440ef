package braneto.com.sighome.sigsteward.http.remote.own.service;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import rx.Observable;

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

/**
 * The SAM (property management) backend at RemoteAddress.getSamAddress(). Its calls are told
 * apart by their path, the method name without "Action"; like SigHomeService, each posts the
 * request as JSON with its md5 header.
 */
public interface SigSAMService
{
    /**
     * Buildings of a village
     * @return see {@link GetBuildByVillageResult}
     */
    @POST("getBuildByVillage") Observable<GetBuildByVillageResult> getBuildByVillageAction(@Header("md5") String md5, @Body GetBuildByVillageRequest request);

    /**
     * Operator login
     * @return see {@link LoginResult}
     */
    @POST("login") Observable<LoginResult> loginAction(@Header("md5") String md5, @Body LoginRequest request);

    /**
     * Registers the operator's push token
     * @return see {@link SimpleResult}
     */
    @POST("insertOperatorToken") Observable<SimpleResult> insertOperatorToken(@Header("md5") String md5, @Body PushTokenRequest request);

    /**
     * Villages of the operator
     * @return see {@link QueryVillageListResult}
     */
    @POST("queryVillageList") Observable<QueryVillageListResult> queryVillageListAction(@Header("md5") String md5, @Body QueryVillageListRequest request);

    /**
     * Rooms
     * @return see {@link QueryRoomListResult}
     */
    @POST("queryRoomList") Observable<QueryRoomListResult> queryRoomListAction(@Header("md5") String md5, @Body QueryRoomListRequest request);

    /**
     * Contracts of a room
     * @return see {@link QueryApartContractsResult}
     */
    @POST("queryApartContracts") Observable<QueryApartContractsResult> queryApartContractsAction(@Header("md5") String md5, @Body QueryApartContractsRequest request);

    /**
     * Renters
     * @return see {@link QueryRenterListResult}
     */
    @POST("queryRenterList") Observable<QueryRenterListResult> queryRenterListAction(@Header("md5") String md5, @Body QueryRenterListRequest request);

    /**
     * Alarms
     * @return see {@link HouseWarnResult}
     */
    @POST("queryAlarmList") Observable<HouseWarnResult> queryAlarmListAction(@Header("md5") String md5, @Body HouseWarnRequest request);

    /**
     * Buildings with their floors
     * @return see {@link QueryBuildFloorResult}
     */
    @POST("queryBuildFloor") Observable<QueryBuildFloorResult> queryBuildFloorAction(@Header("md5") String md5, @Body QueryBuildFloorRequest request);

    /**
     * Tenants of a room
     * @return see {@link QueryApartTenementResult}
     */
    @POST("queryTenement") Observable<QueryApartTenementResult> queryTenementAction(@Header("md5") String md5, @Body QueryApartTenementRequest request);

    /**
     * Binds a door lock to a room
     * @return see {@link SimpleResult}
     */
    @POST("doorLockBind") Observable<SimpleResult> doorLockBindAction(@Header("md5") String md5, @Body DoorLockBindRequest request);

    /**
     * Binds a gateway to a room
     * @return see {@link SimpleResult}
     */
    @POST("gatewayBind") Observable<SimpleResult> gatewayBindAction(@Header("md5") String md5, @Body DoorLockBindRequest request);

    /**
     * Locks not yet bound to a room
     * @return see {@link UnBindLocksResult}
     */
    @POST("listUnboundDevice") Observable<UnBindLocksResult> listUnboundDeviceAction(@Header("md5") String md5, @Body UnBindLocksRequest request);

    /**
     * Replaces the lock of a room
     * @return see {@link SimpleResult}
     */
    @POST("doorLockReplace") Observable<SimpleResult> doorLockReplaceAction(@Header("md5") String md5, @Body ChangeLockRequest request);

    /**
     * Moves renters to another room
     * @return see {@link SimpleResult}
     */
    @POST("doAppChangeHouse") Observable<SimpleResult> doAppChangeHouse(@Header("md5") String md5, @Body ChangeRoomRequest request);

    /**
     * Unbinds the lock of a room
     * @return see {@link SimpleResult}
     */
    @POST("unBindRoomLock") Observable<SimpleResult> unBindRoomLockAction(@Header("md5") String md5, @Body UnbindRoomLockRequest request);

    /**
     * NFC card numbers of a room
     * @return see {@link NfcIdsResult}
     */
    @POST("nfcIDsList") Observable<NfcIdsResult> nfcIDsListAction(@Header("md5") String md5, @Body NfcIdsRequest request);

    /**
     * Changes a card number
     * @return see {@link SimpleResult}
     */
    @POST("changeCardnum") Observable<SimpleResult> changeCardnumAction(@Header("md5") String md5, @Body ChangeCardnumRequest request);

    /**
     * Students of a room
     * @return see {@link StudentsResult}
     */
    @POST("queryStudents") Observable<StudentsResult> queryStudentsAction(@Header("md5") String md5, @Body StudentsInfoRequest request);

    /**
     * IC cards
     * @return see {@link QueryIcListResult}
     */
    @POST("queryIcList") Observable<QueryIcListResult> queryIcListAction(@Header("md5") String md5, @Body QueryIcListRequest request);
}
