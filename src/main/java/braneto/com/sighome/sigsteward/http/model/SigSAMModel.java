/*
 * Declares the asynchronous calls the app makes to its management backend. Each method takes a
 * session string and one request entity, and returns an RxJava Observable that emits the matching
 * result entity to its subscribers. Query calls return result types specific to the data asked
 * for, while the bind, replace, unbind and update calls return SimpleResult. The caller supplies
 * the session on every call. Some request entities, such as ChangeRoomRequest and
 * ChangeCardnumRequest, also capture a session id when they are built, so a session can travel
 * both as an argument and inside the body.
 */
package braneto.com.sighome.sigsteward.http.model;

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

public interface SigSAMModel {

    Observable<GetBuildByVillageResult> getBuildByVillageAction(String jsessionid, GetBuildByVillageRequest request);

    /**
     * Login takes a session string as its first argument like every other call here, so the caller
     * must already hold one at this point.
     */
    Observable<LoginResult> loginAction(String jsessionid, LoginRequest request);

    /**
     * Sends a PushTokenRequest and reports only success or failure through SimpleResult, not typed
     * data.
     */
    Observable<SimpleResult> insertOperatorToken(String jsessionid, PushTokenRequest tokenRequest);

    Observable<QueryVillageListResult> queryVillageListAction(String jsessionid, QueryVillageListRequest request);

    Observable<QueryRoomListResult> queryRoomListAction(String jsessionid, QueryRoomListRequest request);

    Observable<QueryApartContractsResult> queryApartContractsAction(String jsessionid, QueryApartContractsRequest request);

    Observable<QueryRenterListResult> queryRenterListAction(String jsessionid, QueryRenterListRequest request);

    /**
     * Alarm queries are built from HouseWarnRequest and answered with HouseWarnResult, so search
     * by these entity types when tracing this call.
     */
    Observable<HouseWarnResult> queryAlarmListAction(String jsessionid, HouseWarnRequest request);

    Observable<QueryBuildFloorResult> queryBuildFloorAction(String jsessionid, QueryBuildFloorRequest request);

    Observable<QueryApartTenementResult> queryTenementAction(String jsessionid, QueryApartTenementRequest request);

    /**
     * Door-lock binding and gateway binding share the DoorLockBindRequest type, so one request
     * shape serves both. Only the method called decides which operation runs.
     */
    Observable<SimpleResult> doorLockBindAction(String jsessionid, DoorLockBindRequest request);

    Observable<SimpleResult> gatewayBindAction(String jsessionid, DoorLockBindRequest request);

    /**
     * Listing unbound devices uses the UnBindLocksRequest and UnBindLocksResult pair, while
     * unbinding a room lock goes through unBindRoomLockAction with UnbindRoomLockRequest.
     */
    Observable<UnBindLocksResult> listUnboundDeviceAction(String jsessionid, UnBindLocksRequest request);

    Observable<SimpleResult> doorLockReplaceAction(String jsessionid, ChangeLockRequest changeLockRequest);

    /**
     * The first parameter is named sessionid here but plays the same role as jsessionid.
     * ChangeRoomRequest also fills its own sessionid from BaseApplication.getSessionId when it is
     * constructed.
     */
    Observable<SimpleResult> doAppChangeHouse(String sessionid, ChangeRoomRequest request);

    Observable<SimpleResult> unBindRoomLockAction(String jsessionid, UnbindRoomLockRequest lockRequest);

    Observable<NfcIdsResult> nfcIDsListAction(String jsessionid, NfcIdsRequest nfcIdsRequest);

    /**
     * ChangeCardnumRequest captures BaseApplication.getSessionId at construction, so the body can
     * hold an older session than the argument if the session changed after the request was built.
     */
    Observable<SimpleResult> changeCardnumAction(String jsessionid, ChangeCardnumRequest changeCardnumRequest);

    Observable<StudentsResult> queryStudentsAction(String jsessionid, StudentsInfoRequest infoRequest);

    Observable<QueryIcListResult> queryIcListAction(String sessionId, QueryIcListRequest request);

}
