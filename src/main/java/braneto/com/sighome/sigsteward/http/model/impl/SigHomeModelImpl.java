/*
 * Adapts the SigHomeModel interface onto a remote service. Each interface method takes an access
 * token and a typed request and returns an rx Observable of a typed result, with no logic of its
 * own. The constructor fills two static fields: a SigHomeService taken from the inherited
 * RetrofitHelper, and a new PublicModelImpl. Four calls (server time, start page, address list and
 * app version) go to the PublicModel, and the rest go to the SigHomeService method of the same
 * name. Because both fields are static, all instances share whatever the most recent constructor
 * call stored, and a method called before any construction finds a null field.
 */
package braneto.com.sighome.sigsteward.http.model.impl;

import rx.Observable;

import braneto.com.sighome.sigsteward.http.model.PublicModel;
import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.AddCodeKeyRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.AddNetLockCodeKeyRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.AddressListRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.AdminShareBluetoothKeyRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.AlarmSetRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.AlarmStatusRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.AppLocationRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.AppVersionRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.BindDeviceRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.CancelLockBleKeyRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.CancelMessageRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.CancelShareKeyRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.CancelUpdateRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.CardNumUpRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.CardStatusRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.ChangeOfflineRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.CheckBindRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.CheckPortkeyBlackRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.CheckRouterUpdateRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.CloudTimeRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.CurAppRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.DPIStatusRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.DeleteCodeKeyRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.DeleteNetLockCodeRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.DeleteOutlineDeviceRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.DeviceDetailsRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.DeviceInitRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.DeviceNeedRomoteUpdateRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.DownBluetoothKeysRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.FingerAddRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.FingerDeleteRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.FingerRecordRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.GateLockStatusRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.GateOpenRecordsRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.GateWayDeviceRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.GetBluKeysRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.GetHardwareVersionRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.GetNetSettingRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.GetOpenTimeRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.GetStartPageRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.GetUseridRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.GetWifiRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.ICCardAddRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.ICCardDeleteRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.ICCardRecordRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.InitNBLockRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.ModifyBluKeyPermisRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.ModifyCodeTimeRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.ModifyFingerRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.ModifyICCardRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.ModifyLockBleKeyRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.ModifyNetLockCodeKeyRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.NetLockSavingModeRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.NotifyCodeSuccessRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.NotifyDeviceUpdateRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.NumCodeRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.OTASuccessRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.OnceCodeRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.PortkeyBlackUploadRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.PushTokenRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.QueryOnceKeyRecordsRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.QueryRouterDeviceRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.QueryRouterInfoRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.QuerySavingModeRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.QueryWifiTimingRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.RemoteLockRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.RemoteModifyFingerRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.RemoteModifyIcRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.ResetAesRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.ResetBlurtoothKeyRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.ResetLockBleKeyRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.ResetedBluKeyNotifyRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.RestartRouterRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.RouterDownloadInfoRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.RouterStateRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.SetOpenTimeRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.SetWifiRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.ShareLockBleKeyRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.SwitchWifiRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.SynRecordRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.UnBindRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.UnSendMessagesRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.UpBLESavingModeRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.UpClickAdRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.UpOpenRecordRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.UserDeleteRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.AddCodeKeyResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.AddressListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.AlarmStatusResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.AppVersionResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.BindDeviceResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.CancelUpdateResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.ChangeOfflineResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.CheckBindResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.CheckRouterUpdateResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.CloudTimeResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.CurAppResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.DPIStatusResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.DeleteOutlineDeviceResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.DeviceDetailsResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.DeviceInitResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.DeviceNeedRomoteUpdateResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.DownBluetoothKeysResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.FingerAddResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.FingerRecordResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.GateLockStatusResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.GateOpenRecordsResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.GateWayDeviceResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.GetBluKeysResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.GetHardwareVersionResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.GetNetSettingResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.GetStartPageResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.GetUseridResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.GetWifiResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.ICCardAddResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.ICCardRecordResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.NotifyDeviceUpdateResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.NumCodeResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.OpenTimeStatusResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryBLESavingResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryOnceKeyRecResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryRouterDeviceResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryRouterInfoResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryWifiTimingResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.ResetAesResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.ResetBluKeyResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.ResetLockBleKeyResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.ResetedBluKeyNotifyResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.RestartRouterResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.RouterDownloadInfoResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.RouterStateResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.SetWifiResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.ShareBlueKeyResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.SwitchWifiResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.UnBindResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.UnSendMessagesResult;
import braneto.com.sighome.sigsteward.http.remote.RetrofitHelper;
import braneto.com.sighome.sigsteward.http.remote.own.service.SigHomeService;

/**
 * SigHomeService is named both as RetrofitHelper's type argument and as the class passed to
 * getRetrofit in the constructor. The methods below add no threading, retry, caching or response
 * checks; any of that lives in the service, the PublicModel or the subscriber.
 */
public class SigHomeModelImpl extends RetrofitHelper<SigHomeService> implements SigHomeModel {

    /**
     * Public and static, so it is shared by every instance and can be read directly by other
     * classes. It stays null until the first constructor call, and each later construction
     * replaces it, so all instances then use the newest service object.
     */
    public static SigHomeService userService;
    /**
     * Package-private static holder for the PublicModel that serves the four shared calls. Like
     * userService, it is null before the first construction and replaced by each one.
     */
    static PublicModel publicModel;

    /**
     * Must run at least once before any method is used, since every method dereferences one of the
     * static fields. Building a second instance also changes what earlier instances call, because
     * the fields are not per instance.
     */
    public SigHomeModelImpl() {
        // Asks the inherited getRetrofit helper for a SigHomeService implementation, passing the
        // class literal so the helper knows which interface to serve.
        userService = getRetrofit(SigHomeService.class);
        // A fresh PublicModelImpl is made on each construction and stored in the shared field;
        // only the four methods routed through publicModel use it.
        publicModel = new PublicModelImpl();
    }


    /**
     * 报警状态
     */
    @Override
    public Observable<AlarmStatusResult> alarmStatusAction(String accessToken, AlarmStatusRequest alarmStatusRequest) {
        // Token and request go through unchanged, and the Observable of AlarmStatusResult comes
        // straight from the service, so status parsing and error signalling happen there or in the
        // subscriber.
        return userService.alarmStatusAction(accessToken, alarmStatusRequest);
    }

    /**
     * 取消发送消息
     */
    @Override
    public Observable<SimpleResult> CancelSendMessagesAction(String accessToken, CancelMessageRequest cancelMessageRequest) {
        // The name starts with a capital letter on both the interface and the service; renaming
        // one side alone breaks either the override or the call.
        return userService.CancelSendMessagesAction(accessToken, cancelMessageRequest);
    }

    /**
     * 未发送消息记录
     */
    @Override
    public Observable<UnSendMessagesResult> unSendMessagesAction(String accessToken, UnSendMessagesRequest unSendMessagesRequest) {
        // Returns UnSendMessagesResult, while the cancel call above, taking a
        // CancelMessageRequest, returns only SimpleResult.
        return userService.unSendMessagesAction(accessToken, unSendMessagesRequest);
    }

    /**
     * 上传mifare状态
     */
    @Override
    public Observable<SimpleResult> cardStatusUpAction(String accessToken, CardStatusRequest cardStatusRequest) {
        // Status upload returns SimpleResult, the same shared type that many other calls in this
        // class return.
        return userService.cardStatusUpAction(accessToken, cardStatusRequest);
    }

    /**
     * 上传mifare数量
     */
    @Override
    public Observable<SimpleResult> cardNumUpAction(String accessToken, CardNumUpRequest cardNumUpRequest) {
        // Kept apart from cardStatusUpAction: this one sends a CardNumUpRequest, so count and
        // status uploads are two independent requests.
        return userService.cardNumUpAction(accessToken, cardNumUpRequest);
    }

    /**
     * 设置报警
     */
    @Override
    public Observable<SimpleResult> alarmSetAction(String accessToken, AlarmSetRequest alarmSetRequest) {
        // Write counterpart of alarmStatusAction; it takes AlarmSetRequest and returns
        // SimpleResult rather than AlarmStatusResult.
        return userService.alarmSetAction(accessToken, alarmSetRequest);
    }

    /**
     * NB锁初始化
     */
    @Override
    public Observable<SimpleResult> initNBLockAction(String accessToken, InitNBLockRequest initNBLockRequest) {
        // Goes to the SigHomeService; the general deviceInitAction further down is a different
        // call with its own request and DeviceInitResult.
        return userService.initNBLockAction(accessToken, initNBLockRequest);
    }

    /**
     * 获取服务器时间
     */
    @Override
    public Observable<CloudTimeResult> cloudTimeAction(String accessToken, CloudTimeRequest cloudTimeRequest) {
        // Routed through publicModel rather than userService, so the time comes from the
        // PublicModelImpl built in the constructor; swapping the SigHomeService does not affect
        // it.
        return publicModel.cloudTimeAction(accessToken, cloudTimeRequest);
    }


    /**
     * 广告点击记录
     */
    @Override
    public Observable<SimpleResult> upClickAdAction(String accessToken, UpClickAdRequest upClickAdRequest) {
        // The ad-click upload goes to userService, although the neighbouring start-page call goes
        // to publicModel.
        return userService.upClickAdAction(accessToken, upClickAdRequest);
    }

    /**
     * 获取app启动页
     */
    @Override
    public Observable<GetStartPageResult> getStartPageAction(String accessToken, GetStartPageRequest getStartPageRequest) {
        // Second of the four calls delegated to publicModel; the GetStartPageResult returned is
        // whatever that model emits.
        return publicModel.getStartPageAction(accessToken, getStartPageRequest);
    }

    /**
     * 获取dpi状态
     */
    @Override
    public Observable<DPIStatusResult> getDpiStatusAction(String accessToken, DPIStatusRequest dpiStatusRequest) {
        // Plain pass-through to the service; nothing in this class reads or caches the
        // DPIStatusResult.
        return userService.getDpiStatusAction(accessToken, dpiStatusRequest);
    }

    /**
     * 获取设备列表
     */
    @Override
    public Observable<GateWayDeviceResult> gateWayDeviceAction(String accessToken, GateWayDeviceRequest gateWayDeviceRequest) {
        // Uses GateWayDeviceRequest. queryRouterDeviceAction below is a different service call
        // with its own request and QueryRouterDeviceResult type, though both are described as
        // device lists.
        return userService.gateWayDeviceAction(accessToken, gateWayDeviceRequest);
    }

    /**
     * 网关路由器是否已绑定
     */
    @Override
    public Observable<CheckBindResult> checkBindAction(String accessToken, CheckBindRequest checkBindRequest) {
        // Returns a dedicated CheckBindResult rather than SimpleResult, so the answer arrives in
        // that object.
        return userService.checkBindAction(accessToken, checkBindRequest);
    }

    /**
     * 路由器是否在线
     */
    @Override
    public Observable<RouterStateResult> routerStateAction(String accessToken, RouterStateRequest routerStateRequest) {
        // Online check only; queryRouterInfoAction further down is the separate call that returns
        // QueryRouterInfoResult.
        return userService.routerStateAction(accessToken, routerStateRequest);
    }

    /**
     * 删除离线设备
     */
    @Override
    public Observable<DeleteOutlineDeviceResult> deleteOutlineDeviceAction(String accessToken, DeleteOutlineDeviceRequest deleteOutlineDeviceRequest) {
        // The deletion request has its own DeleteOutlineDeviceResult instead of SimpleResult.
        return userService.deleteOutlineDeviceAction(accessToken, deleteOutlineDeviceRequest);
    }

    /**
     * 设备列表
     */
    @Override
    public Observable<QueryRouterDeviceResult> queryRouterDeviceAction(String accessToken, QueryRouterDeviceRequest queryRouterDeviceRequest) {
        // Separate from gateWayDeviceAction above despite the similar description; choose by the
        // request type the caller holds.
        return userService.queryRouterDeviceAction(accessToken, queryRouterDeviceRequest);
    }

    /**
     * 检查路由器更新
     */
    @Override
    public Observable<CheckRouterUpdateResult> checkRouterUpdateAction(String accessToken, CheckRouterUpdateRequest checkRouterUpdateRequest) {
        // Related calls are queryRouterDownloadInfoAction and cancelUpdateAction further down,
        // each a separate request; this class enforces no order among them.
        return userService.checkRouterUpdateAction(accessToken, checkRouterUpdateRequest);
    }

    /**
     * 上传APP位置信息
     */
    @Override
    public Observable<SimpleResult> reportLocationAction(String accessToken, AppLocationRequest appLoactionRequest) {
        // The parameter name is kept as written. It is an AppLocationRequest passed on unchanged,
        // and the reply is SimpleResult.
        return userService.reportLocationAction(accessToken, appLoactionRequest);
    }

    /**
     * 获取路由器info
     */
    @Override
    public Observable<QueryRouterInfoResult> queryRouterInfoAction(String accessToken, QueryRouterInfoRequest queryRouterInfoRequest) {
        // Token and QueryRouterInfoRequest are forwarded as they are; no fields are filled or
        // checked here.
        return userService.queryRouterInfoAction(accessToken, queryRouterInfoRequest);
    }

    /**
     * 重启路由器
     */
    @Override
    public Observable<RestartRouterResult> restartRouterAction(String accessToken, RestartRouterRequest restartRouterRequest) {
        // The restart is only requested through the service. This class does not track the
        // router's state afterwards; it just returns the RestartRouterResult stream.
        return userService.restartRouterAction(accessToken, restartRouterRequest);
    }

    /**
     * 获取当前使用的app
     */
    @Override
    public Observable<CurAppResult> getCurAppAction(String accessToken, CurAppRequest curAppRequest) {
        // Forwarded unchanged; the CurAppResult reaches the caller as the service emits it.
        return userService.getCurAppAction(accessToken, curAppRequest);
    }

    /**
     * 获取实时网络设置
     */
    @Override
    public Observable<GetNetSettingResult> getNetSettingAction(String accessToken, GetNetSettingRequest getNetSettingRequest) {
        // This class only makes the call; how current the returned GetNetSettingResult is depends
        // on the service side.
        return userService.getNetSettingAction(accessToken, getNetSettingRequest);
    }

    /**
     * 查询wifi定时
     */
    @Override
    public Observable<QueryWifiTimingResult> queryWifiTimingAction(String accessToken, QueryWifiTimingRequest queryWifiTimingRequest) {
        // Returns QueryWifiTimingResult; the switch and configuration calls below take their own
        // request types.
        return userService.queryWifiTimingAction(accessToken, queryWifiTimingRequest);
    }

    /**
     * 路由器开关
     */
    @Override
    public Observable<SwitchWifiResult> switchWifiAction(String accessToken, SwitchWifiRequest switchWifiRequest) {
        // Switching and configuration are separate calls: SwitchWifiRequest here, SetWifiRequest
        // in setWifiAction.
        return userService.switchWifiAction(accessToken, switchWifiRequest);
    }

    /**
     * 设置路由器配置
     */
    @Override
    public Observable<SetWifiResult> setWifiAction(String accessToken, SetWifiRequest setWifiRequest) {
        // Write call paired with getWifiAction below, which takes a GetWifiRequest and returns
        // GetWifiResult.
        return userService.setWifiAction(accessToken, setWifiRequest);
    }

    /**
     * 获取路由器配置
     */
    @Override
    public Observable<GetWifiResult> getWifiAction(String accessToken, GetWifiRequest getWifiRequest) {
        // Read side of the router configuration. Nothing here caches it, so each call goes to the
        // service again.
        return userService.getWifiAction(accessToken, getWifiRequest);
    }

    /**
     * 获取路由器的下载信息
     */
    @Override
    public Observable<RouterDownloadInfoResult> queryRouterDownloadInfoAction(String accessToken, RouterDownloadInfoRequest routerDownloadInfoRequest) {
        // Returns RouterDownloadInfoResult. This class does not connect it to
        // checkRouterUpdateAction or cancelUpdateAction; any ordering between them is the
        // caller's.
        return userService.queryRouterDownloadInfoAction(accessToken, routerDownloadInfoRequest);
    }

    /**
     * 取消路由器更新
     */
    @Override
    public Observable<CancelUpdateResult> cancelUpdateAction(String accessToken, CancelUpdateRequest cancelUpdateRequest) {
        // The cancel reply comes back as CancelUpdateResult rather than SimpleResult.
        return userService.cancelUpdateAction(accessToken, cancelUpdateRequest);
    }

    /**
     * 用户地址列表查询
     */
    @Override
    public Observable<AddressListResult> addressListsAction(String accessToken, AddressListRequest addressListRequest) {
        // Third call routed to publicModel, so user address lists bypass userService entirely.
        return publicModel.addressListsAction(accessToken, addressListRequest);
    }

    /**
     * 远程修改IC卡
     */
    @Override
    public Observable<SimpleResult> remoteModifyICAction(String accessToken, RemoteModifyIcRequest remoteModifyIcRequest) {
        // Sent through userService with RemoteModifyIcRequest; the validity change is the separate
        // modifyICCardAction below, with ModifyICCardRequest.
        return userService.remoteModifyICAction(accessToken, remoteModifyIcRequest);
    }

    /**
     * 远程修改指纹信息
     */
    @Override
    public Observable<SimpleResult> remoteModifyFingerAction(String accessToken, RemoteModifyFingerRequest remoteModifyFingerRequest) {
        // Fingerprint counterpart of remoteModifyICAction; modifyFingerAction below handles the
        // description and uses a different request.
        return userService.remoteModifyFingerAction(accessToken, remoteModifyFingerRequest);
    }

    /**
     * 修改IC卡有效期
     */
    @Override
    public Observable<SimpleResult> modifyICCardAction(String accessToken, ModifyICCardRequest modifyICCardRequest) {
        // Both IC card modify calls return SimpleResult; pick by request type,
        // RemoteModifyIcRequest or ModifyICCardRequest.
        return userService.modifyICCardAction(accessToken, modifyICCardRequest);
    }

    /**
     * 修改密码有效期
     */
    @Override
    public Observable<SimpleResult> modifyNumCodeAction(String accessToken, ModifyCodeTimeRequest modifyCodeTimeRequest) {
        // Uses ModifyCodeTimeRequest even though the method name says NumCode; the request type
        // decides what the service receives.
        return userService.modifyNumCodeAction(accessToken, modifyCodeTimeRequest);
    }

    /**
     * 修改指纹描述
     */
    @Override
    public Observable<SimpleResult> modifyFingerAction(String accessToken, ModifyFingerRequest modifyFingerRequest) {
        // The description change goes through ModifyFingerRequest, while the remote fingerprint
        // change above uses RemoteModifyFingerRequest.
        return userService.modifyFingerAction(accessToken, modifyFingerRequest);
    }

    /**
     * 同步记录
     */
    @Override
    public Observable<SimpleResult> synRecordAction(String accessToken, SynRecordRequest synRecordRequest) {
        // Forwards a SynRecordRequest; upOpenRecordAction further down is a different upload with
        // UpOpenRecordRequest.
        return userService.synRecordAction(accessToken, synRecordRequest);
    }

    /**
     * 修改蓝牙钥匙权限
     */
    @Override
    public Observable<SimpleResult> modifyLockBleAction(String accessToken, ModifyLockBleKeyRequest modifyLockBleKeyRequest) {
        // Shares its description with modifyBluKeyPermisAction below, but the two are different
        // service calls, taking ModifyLockBleKeyRequest and ModifyBluKeyPermisRequest
        // respectively.
        return userService.modifyLockBleAction(accessToken, modifyLockBleKeyRequest);
    }

    /**
     * 取消与用户的分享
     */
    @Override
    public Observable<SimpleResult> cancelLockBleAction(String accessToken, CancelLockBleKeyRequest cancelLockBleKeyRequest) {
        // cancelShareKeyAction further down is a separate service call with a
        // CancelShareKeyRequest, so the two are not interchangeable.
        return userService.cancelLockBleAction(accessToken, cancelLockBleKeyRequest);
    }

    /**
     * 分享蓝牙钥匙给用户
     */
    @Override
    public Observable<SimpleResult> shareLockBleAction(String accessToken, ShareLockBleKeyRequest shareLockBleKeyRequest) {
        // Same description as shareBlueKeysAction below, but this one takes ShareLockBleKeyRequest
        // and returns SimpleResult. That one takes AdminShareBluetoothKeyRequest and returns
        // ShareBlueKeyResult.
        return userService.shareLockBleAction(accessToken, shareLockBleKeyRequest);
    }

    /**
     * 修改临时密码有效期
     */
    @Override
    public Observable<SimpleResult> modifyNetLockCodekeyAction(String accessToken, ModifyNetLockCodeKeyRequest modifyNetLockCodeKeyRequest) {
        // One of three NetLock code-key calls (add, modify, delete), each taking its own request
        // and returning SimpleResult.
        return userService.modifyNetLockCodekeyAction(accessToken, modifyNetLockCodeKeyRequest);
    }

    /**
     * 添加临时密码
     */
    @Override
    public Observable<SimpleResult> addNetLockCodekeyAction(String accessToken, AddNetLockCodeKeyRequest addNetLockCodeKeyRequest) {
        // Returns SimpleResult, unlike addCodeKeyAction below, which returns AddCodeKeyResult.
        return userService.addNetLockCodekeyAction(accessToken, addNetLockCodeKeyRequest);
    }

    /**
     * 删除临时密码
     */
    @Override
    public Observable<SimpleResult> deleteNetLockCodekeyAction(String accessToken, DeleteNetLockCodeRequest deleteNetLockCodeRequest) {
        // Shares its description with deleteCodeKeyAction below. They differ by request type:
        // DeleteNetLockCodeRequest here, DeleteCodeKeyRequest there.
        return userService.deleteNetLockCodekeyAction(accessToken, deleteNetLockCodeRequest);
    }

    /**
     * 获取用户密码编号
     */
    @Override
    public Observable<NumCodeResult> numCodeAction(String accessToken, NumCodeRequest numCodeRequest) {
        // Returns NumCodeResult from the service without reading it; any numbering logic lives
        // outside this class.
        return userService.numCodeAction(accessToken, numCodeRequest);
    }

    /**
     * 通知服务器密码下发成功
     */
    @Override
    public Observable<SimpleResult> notifyCodeSuccessAction(String accessToken, NotifyCodeSuccessRequest notifyCodeSuccessRequest) {
        // Sends a confirmation through NotifyCodeSuccessRequest; this class does not check whether
        // a matching code was added first.
        return userService.notifyCodeSuccessAction(accessToken, notifyCodeSuccessRequest);
    }

    /**
     * 删除临时密码
     */
    @Override
    public Observable<SimpleResult> deleteCodeKeyAction(String accessToken, DeleteCodeKeyRequest deleteCodeKeyRequest) {
        // Same description as deleteNetLockCodekeyAction; choose by request type.
        return userService.deleteCodeKeyAction(accessToken, deleteCodeKeyRequest);
    }

    /**
     * 添加新临时密码
     */
    @Override
    public Observable<AddCodeKeyResult> addCodeKeyAction(String accessToken, AddCodeKeyRequest addCodeKeyRequest) {
        // Unlike addNetLockCodekeyAction and onceCodeAction, which return SimpleResult, this add
        // call returns AddCodeKeyResult.
        return userService.addCodeKeyAction(accessToken, addCodeKeyRequest);
    }

    /**
     * 远程开关锁
     */
    @Override
    public Observable<SimpleResult> remoteLockAction(String accessToken, RemoteLockRequest remoteLockRequest) {
        // One call covers both open and close. The RemoteLockRequest is forwarded unread, and only
        // SimpleResult comes back.
        return userService.remoteLockAction(accessToken, remoteLockRequest);
    }

    /**
     * 修改蓝牙钥匙权限
     */
    @Override
    public Observable<SimpleResult> modifyBluKeyPermisAction(String accessToken, ModifyBluKeyPermisRequest modifyBluKeyPermisRequest) {
        // Same description as modifyLockBleAction above, but with a different request type and
        // service method.
        return userService.modifyBluKeyPermisAction(accessToken, modifyBluKeyPermisRequest);
    }

    /**
     * 上传门锁黑名单
     */
    @Override
    public Observable<SimpleResult> portkeyBlackUploadAction(String accessToken, PortkeyBlackUploadRequest portKeyUploadRequest) {
        // Forwards the PortkeyBlackUploadRequest as given; checkPortkeyBlack further down queries
        // with a separate request type.
        return userService.portkeyBlackUploadAction(accessToken, portKeyUploadRequest);
    }

    /**
     * 上传用户开门记录
     */
    @Override
    public Observable<SimpleResult> upOpenRecordAction(String accessToken, UpOpenRecordRequest upOpenRecordRequest) {
        // Forwards the UpOpenRecordRequest; getOpenRecordsAction further down reads records
        // through GateOpenRecordsRequest.
        return userService.upOpenRecordAction(accessToken, upOpenRecordRequest);
    }

    /**
     * 检查是否在门锁黑名单中
     */
    @Override
    public Observable<SimpleResult> checkPortkeyBlack(String accessToken, CheckPortkeyBlackRequest checkPortkeyBlackRequest) {
        // The name lacks the Action suffix used elsewhere, on both the interface and the service,
        // and the answer comes back only as SimpleResult.
        return userService.checkPortkeyBlack(accessToken, checkPortkeyBlackRequest);
    }

    /**
     * 获取所有蓝牙钥匙
     */
    @Override
    public Observable<DownBluetoothKeysResult> downBluetoothKeysAction(String accessToken, DownBluetoothKeysRequest downBluetoothKeysRequest) {
        // Returns DownBluetoothKeysResult; getBluKeysAction further down is a separate call with
        // GetBluKeysRequest.
        return userService.downBluetoothKeysAction(accessToken, downBluetoothKeysRequest);
    }

    /**
     * 设备初始化
     */
    @Override
    public Observable<DeviceInitResult> deviceInitAction(String accessToken, DeviceInitRequest deviceInitRequest) {
        // Returns DeviceInitResult. bindDeviceAction follows as its own call, and this class
        // imposes no order between them.
        return userService.deviceInitAction(accessToken, deviceInitRequest);
    }

    /**
     * 绑定设备
     */
    @Override
    public Observable<BindDeviceResult> bindDeviceAction(String accessToken, BindDeviceRequest bindDeviceRequest) {
        // BindDeviceResult comes back from the service as is; unBindDeviceAction further down
        // takes UnBindRequest and returns UnBindResult.
        return userService.bindDeviceAction(accessToken, bindDeviceRequest);
    }

    /**
     * 获取门锁当前状态
     */
    @Override
    public Observable<GateLockStatusResult> getLockStatusAction(String accessToken, GateLockStatusRequest gateLockStatusRequest) {
        // Returns GateLockStatusResult. Nothing is polled here, so each status read is a new call
        // by the caller.
        return userService.getLockStatusAction(accessToken, gateLockStatusRequest);
    }

    /**
     * 分享蓝牙钥匙给用户
     */
    @Override
    public Observable<ShareBlueKeyResult> shareBlueKeysAction(String accessToken, AdminShareBluetoothKeyRequest adminShareBluetoothKeyRequest) {
        // Takes AdminShareBluetoothKeyRequest and returns ShareBlueKeyResult; compare
        // shareLockBleAction above, which shares the description.
        return userService.shareBlueKeysAction(accessToken, adminShareBluetoothKeyRequest);
    }

    /**
     * 获取用户的门锁通行记录
     */
    @Override
    public Observable<GateOpenRecordsResult> getOpenRecordsAction(String accessToken, GateOpenRecordsRequest gateOpenRecordsRequest) {
        // The request type is GateOpenRecordsRequest; uploading records goes through
        // upOpenRecordAction instead.
        return userService.getOpenRecordsAction(accessToken, gateOpenRecordsRequest);
    }

    /**
     * 远程设置网络锁节能
     */
    @Override
    public Observable<SimpleResult> netLockSavingModeSetAction(String accessToken, NetLockSavingModeRequest netLockSavingModeRequest) {
        // Sends a NetLockSavingModeRequest; the Bluetooth saving-mode schedule has its own query
        // and upload calls just below.
        return userService.netLockSavingModeSetAction(accessToken, netLockSavingModeRequest);
    }

    /**
     * 查询门锁蓝牙省电模式时间表
     */
    @Override
    public Observable<QueryBLESavingResult> queryBLESavingAction(String accessToken, QuerySavingModeRequest querySavingModeRequest) {
        // Request class QuerySavingModeRequest pairs with result QueryBLESavingResult; the names
        // differ, so search by both when tracing the call.
        return userService.queryBLESavingAction(accessToken, querySavingModeRequest);
    }

    /**
     * 上传门锁蓝牙省电模式时间表
     */
    @Override
    public Observable<SimpleResult> upLoadBLESavingAction(String accessToken, UpBLESavingModeRequest upBLESavingModeRequest) {
        // Upload side of the schedule read by queryBLESavingAction; it returns SimpleResult.
        return userService.upLoadBLESavingAction(accessToken, upBLESavingModeRequest);
    }

    /**
     * 获取当前设备信息
     */
    @Override
    public Observable<DeviceDetailsResult> getDeviceDetailsAction(String accessToken, DeviceDetailsRequest deviceDetailsRequest) {
        // DeviceDetailsRequest is forwarded and DeviceDetailsResult returned without any field
        // checks here.
        return userService.getDeviceDetailsAction(accessToken, deviceDetailsRequest);
    }

    /**
     * 查询当前用户下需要更新的设备
     */
    @Override
    public Observable<DeviceNeedRomoteUpdateResult> queryNeedUpdateDeviceAction(String accessToken, DeviceNeedRomoteUpdateRequest deviceNeedRomoteUpdateRequest) {
        // Returns DeviceNeedRomoteUpdateResult. The request and result names are spelled as
        // declared and must match the service signature.
        return userService.queryNeedUpdateDeviceAction(accessToken, deviceNeedRomoteUpdateRequest);
    }

    /**
     * 通知服务器单个设备下载成功
     */
    @Override
    public Observable<NotifyDeviceUpdateResult> notifyDeviceUpdateAction(String accessToken, NotifyDeviceUpdateRequest notifyDeviceUpdateRequest) {
        // Takes NotifyDeviceUpdateRequest and returns NotifyDeviceUpdateResult; otaResultAction
        // below is a separate report.
        return userService.notifyDeviceUpdateAction(accessToken, notifyDeviceUpdateRequest);
    }

    /**
     * 获取设备软硬件版本
     */
    @Override
    public Observable<GetHardwareVersionResult> getVersionAction(String accessToken, GetHardwareVersionRequest getHardwareVersionRequest) {
        // The method name is getVersionAction, but the request type is GetHardwareVersionRequest
        // and the reply is GetHardwareVersionResult.
        return userService.getVersionAction(accessToken, getHardwareVersionRequest);
    }

    /**
     * 上传设备OTA结果
     */
    @Override
    public Observable<SimpleResult> otaResultAction(String accessToken, OTASuccessRequest otaSuccessRequest) {
        // The OTASuccessRequest is forwarded unread, and the reply is SimpleResult.
        return userService.otaResultAction(accessToken, otaSuccessRequest);
    }

    /**
     * 重置门锁的aes key
     */
    @Override
    public Observable<ResetLockBleKeyResult> resetLockBleKeyAction(String accessToken, ResetLockBleKeyRequest resetLockBleKeyRequest) {
        // Distinct from resetNetLockAESAction below: this one uses ResetLockBleKeyRequest and
        // ResetLockBleKeyResult, that one ResetAesRequest and ResetAesResult.
        return userService.resetLockBleKeyAction(accessToken, resetLockBleKeyRequest);
    }

    /**
     * 重置蓝牙钥匙
     */
    @Override
    public Observable<ResetBluKeyResult> resetBluKeyAction(String accessToken, ResetBlurtoothKeyRequest resetBlurtoothKeyRequest) {
        // The result is ResetBluKeyResult; resetedBluKeyNotifyAction below is a separate notice
        // call that this class does not chain to this one.
        return userService.resetBluKeyAction(accessToken, resetBlurtoothKeyRequest);
    }

    /**
     * 同步蓝牙钥匙列表
     */
    @Override
    public Observable<GetBluKeysResult> getBluKeysAction(String accessToken, GetBluKeysRequest getBluKeysRequest) {
        // Returns GetBluKeysResult. It makes one service call each time and does not merge with
        // downBluetoothKeysAction's result.
        return userService.getBluKeysAction(accessToken, getBluKeysRequest);
    }

    /**
     * 通知服务器蓝牙钥匙重置成功
     */
    @Override
    public Observable<ResetedBluKeyNotifyResult> resetedBluKeyNotifyAction(String accessToken, ResetedBluKeyNotifyRequest resetedBluKeyNotifyRequest) {
        // Nothing inside this class links this notice to resetBluKeyAction; the caller decides
        // when to send it.
        return userService.resetedBluKeyNotifyAction(accessToken, resetedBluKeyNotifyRequest);
    }

    /**
     * 重置网络锁AES密钥
     */
    @Override
    public Observable<ResetAesResult> resetNetLockAESAction(String accessToken, ResetAesRequest resetAesRequest) {
        // Takes ResetAesRequest and returns ResetAesResult straight from the service.
        return userService.resetNetLockAESAction(accessToken, resetAesRequest);
    }

    /**
     * 取消钥匙分享
     */
    @Override
    public Observable<SimpleResult> cancelShareKeyAction(String accessToken, CancelShareKeyRequest cancelShareKeyRequest) {
        // Differs from cancelLockBleAction above by request type, CancelShareKeyRequest; both
        // return SimpleResult.
        return userService.cancelShareKeyAction(accessToken, cancelShareKeyRequest);
    }

    /**
     * 设置用户推送标识token
     */
    @Override
    public Observable<SimpleResult> pushTokenSetAction(String accessToken, PushTokenRequest pushTokenRequest) {
        // The push token travels inside PushTokenRequest; the accessToken argument is a separate
        // value passed first.
        return userService.pushTokenSetAction(accessToken, pushTokenRequest);
    }

    /**
     * app版本更新查询
     */
    @Override
    public Observable<AppVersionResult> checkAppVersionAction(String accessToken, AppVersionRequest appVersionRequest) {
        // Fourth and last call routed to publicModel, so version checks do not touch userService.
        return publicModel.checkAppVersionAction(accessToken, appVersionRequest);
    }

    /**
     * 解绑设备
     */
    @Override
    public Observable<UnBindResult> unBindDeviceAction(String accessToken, UnBindRequest unBindRequest) {
        // Returns UnBindResult rather than SimpleResult.
        return userService.unBindDeviceAction(accessToken, unBindRequest);
    }

    /**
     * 门锁模式转换（线上转线下或线下转线上）
     */
    @Override
    public Observable<ChangeOfflineResult> changeLockModeAction(String accessToken, ChangeOfflineRequest changeOfflineRequest) {
        // One call handles either direction. The ChangeOfflineRequest is forwarded unread, and
        // ChangeOfflineResult comes back.
        return userService.changeLockModeAction(accessToken, changeOfflineRequest);
    }

    /**
     * 一次性临时密钥
     */
    @Override
    public Observable<SimpleResult> onceCodeAction(String accessToken, OnceCodeRequest onceCodeRequest) {
        // Returns SimpleResult only; queryOnceKeyRecordAction further down reads once-key records
        // through QueryOnceKeyRecordsRequest.
        return userService.onceCodeAction(accessToken, onceCodeRequest);
    }

    /**
     * 新增指纹
     */
    @Override
    public Observable<FingerAddResult> fingerAddAction(String accessToken, FingerAddRequest fingerAddRequest) {
        // Add returns FingerAddResult, while the matching delete below returns SimpleResult.
        return userService.fingerAddAction(accessToken, fingerAddRequest);
    }

    /**
     * 删除指纹
     */
    @Override
    public Observable<SimpleResult> fingerDeleteAction(String accessToken, FingerDeleteRequest fingerDeleteRequest) {
        // Forwards FingerDeleteRequest unchanged.
        return userService.fingerDeleteAction(accessToken, fingerDeleteRequest);
    }

    /**
     * 添加IC卡
     */
    @Override
    public Observable<ICCardAddResult> addICCardAction(String accessToken, ICCardAddRequest iCCardAddRequest) {
        // As with fingerprints, add returns a dedicated ICCardAddResult and delete returns
        // SimpleResult.
        return userService.addICCardAction(accessToken, iCCardAddRequest);
    }

    /**
     * 删除IC卡
     */
    @Override
    public Observable<SimpleResult> deleteICCardAction(String accessToken, ICCardDeleteRequest iCCardDeleteRequest) {
        // Forwards ICCardDeleteRequest unchanged; the reply type is SimpleResult.
        return userService.deleteICCardAction(accessToken, iCCardDeleteRequest);
    }

    /**
     * 获取用户id
     */
    @Override
    public Observable<GetUseridResult> getUseridAction(String accessToken, GetUseridRequest getUseridRequest) {
        // Returns GetUseridResult; the token is still required as the first argument, even for
        // this lookup.
        return userService.getUseridAction(accessToken, getUseridRequest);
    }

    /**
     * iccard执行记录
     */
    @Override
    public Observable<ICCardRecordResult> getICCardRecordAction(String accessToken, ICCardRecordRequest iCCardRecordRequest) {
        // IC card record query; getFingerRecordAction below is the fingerprint counterpart, with
        // its own request and result types.
        return userService.getICCardRecordAction(accessToken, iCCardRecordRequest);
    }

    /**
     * 指纹执行记录
     */
    @Override
    public Observable<FingerRecordResult> getFingerRecordAction(String accessToken, FingerRecordRequest fingerRecordRequest) {
        // FingerRecordRequest is forwarded and FingerRecordResult returned, without paging or
        // filtering in this class.
        return userService.getFingerRecordAction(accessToken, fingerRecordRequest);
    }

    /**
     * Forwards a UserDeleteRequest to the service method of the same name and returns
     * SimpleResult.
     */
    @Override
    public Observable<SimpleResult> userDeleteAction(String accessToken, UserDeleteRequest userDeleteRequest) {
        return userService.userDeleteAction(accessToken, userDeleteRequest);
    }

    /**
     * 查询一次性密钥密码
     */
    @Override
    public Observable<QueryOnceKeyRecResult> queryOnceKeyRecordAction(String accessToken, QueryOnceKeyRecordsRequest queryOnceKeyRecordsRequest) {
        // The request class is QueryOnceKeyRecordsRequest and the result is QueryOnceKeyRecResult,
        // with slightly different naming.
        return userService.queryOnceKeyRecordAction(accessToken, queryOnceKeyRecordsRequest);
    }

    /**
     * Read call for the open-time status: GetOpenTimeRequest in, OpenTimeStatusResult out, with no
     * caching.
     */
    @Override
    public Observable<OpenTimeStatusResult> getOpenTimeStatusAction(String accessToken, GetOpenTimeRequest getOpenTimeRequest) {
        return userService.getOpenTimeStatusAction(accessToken, getOpenTimeRequest);
    }

    /**
     * Write counterpart of getOpenTimeStatusAction, taking SetOpenTimeRequest; it returns
     * SimpleResult rather than OpenTimeStatusResult.
     */
    @Override
    public Observable<SimpleResult> setOpenTimeStatusAction(String accessToken, SetOpenTimeRequest setOpenTimeRequest) {
        return userService.setOpenTimeStatusAction(accessToken, setOpenTimeRequest);
    }
}
