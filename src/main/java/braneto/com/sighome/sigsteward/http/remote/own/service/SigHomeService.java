package braneto.com.sighome.sigsteward.http.remote.own.service;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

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
import braneto.com.sighome.sigsteward.http.model.entity.request.DevicesListRequest;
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
import braneto.com.sighome.sigsteward.http.model.entity.result.DevicesListResult;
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

/**
 * retrofit2对于service界面定义使用注解,所有的方法需要在特定的网络请求方式之后
 */

public interface SigHomeService
{
    /**
     * 设备初始化接口
     *
     * @return 参考{@link DeviceInitResult}
     */
    @POST("cmdid=5350") Observable<DeviceInitResult> deviceInitAction(@Header("md5") String md5, @Body DeviceInitRequest request);

    /**
     * 检查APP有没有新版本
     *
     * @return 参考{@link AppVersionResult}
     */
    @POST("cmdid=5111") Observable<AppVersionResult> checkAppVersionAction(@Header("md5") String md5, @Body AppVersionRequest request);

    /**
     * 检查固件有没有新版本
     *
     * @return 参考{@link CheckRouterUpdateResult}
     */
    @POST("cmdid=5112") Observable<CheckRouterUpdateResult> checkRouterUpdateAction(@Header("md5") String md5, @Body CheckRouterUpdateRequest request);

    /**
     *查询网关轮询出来的门锁设备
     * @return 参考{{@link DevicesListResult}}
     */
    @POST("cmdid=5351") Observable<DevicesListResult> devicesListAction(@Header("md5") String md5, @Body DevicesListRequest request);

    /**
     * 取消升级
     * @return 参考{{@link CancelUpdateResult}}
     */
    @POST("cmdid=3003") Observable<CancelUpdateResult> cancelUpdateAction(@Header("md5") String md5,@Body CancelUpdateRequest request);

    /**
     * 获取需要远程升级的设备列表
     * @return 参考{{@link DeviceNeedRomoteUpdateResult}}
     */
    @POST("cmdid=5112") Observable<DeviceNeedRomoteUpdateResult> queryNeedUpdateDeviceAction(@Header("md5") String md5, @Body DeviceNeedRomoteUpdateRequest request);

    /**
     * 请求下载文件信息（URL/MD5）
     * @return 参考{{@link RouterDownloadInfoResult}}
     */
    @POST("cmdid=1156") Observable<RouterDownloadInfoResult> queryRouterDownloadInfoAction(@Header("md5") String md5,@Body RouterDownloadInfoRequest request);

    /**
     * 通知设备开始升级
     * @return 参考{{@link NotifyDeviceUpdateResult}}
     */
    @POST("cmdid=5114") Observable<NotifyDeviceUpdateResult> notifyDeviceUpdateAction(@Header("md5") String md5,@Body NotifyDeviceUpdateRequest request);

    /**
     * 上报OTA升级结果
     * @return 参考{{@link SimpleResult}}
     */
    @POST("cmdid=5422") Observable<SimpleResult> otaResultAction(@Header("md5") String md5,@Body OTASuccessRequest request);

    /**
     * 服务器查询网关设置（wifi）
     * @return 参考{{@link GetWifiResult}}
     */
    @POST("cmdid=1103") Observable<GetWifiResult> getWifiAction(@Header("md5") String md5,@Body GetWifiRequest request);

    /**
     * APP向网关设置（wifi）
     * @return 参考{{@link SetWifiResult}}
     */
    @POST("cmdid=2200") Observable<SetWifiResult> setWifiAction(@Header("md5") String md5,@Body SetWifiRequest request);

    /**
     * APP查询网关当前连接设备
     * @return 参考{{@link QueryRouterDeviceResult}}
     */
    @POST("cmdid=1150") Observable<QueryRouterDeviceResult> queryRouterDeviceAction(@Header("md5") String md5,@Body QueryRouterDeviceRequest request);

    /**
     * APP查询网关元信息
     * @return 参考{{@link QueryRouterInfoResult}}
     */
    @POST("cmdid=1100") Observable<QueryRouterInfoResult> queryRouterInfoAction(@Header("md5") String md5,@Body QueryRouterInfoRequest request);

    /** APP查询网关状态
     * @return 参考{{@link RouterStateResult}}
     */
    @POST("cmdid=1104") Observable<RouterStateResult> routerStateAction(@Header("md5") String md5,@Body RouterStateRequest request);

    /**
     * 重启网关
     * @return 参考{{@link RestartRouterResult}}
     */
    @POST("cmdid=3000") Observable<RestartRouterResult> restartRouterAction(@Header("md5") String md5, @Body RestartRouterRequest request);

    /**
     * APP向服务器发送token
     * @return 参考{{@link SimpleResult}}
     */
    @POST("cmdid=5115") Observable<SimpleResult> pushTokenSetAction(@Header("md5") String md5, @Body PushTokenRequest request);

    /**
     * 管理员发送蓝牙钥匙给普通用户
     * @return 参考{{@link ShareBlueKeyResult}}
     */
    @POST("cmdid=5353") Observable<ShareBlueKeyResult> shareBlueKeysAction(@Header("md5") String md5, @Body AdminShareBluetoothKeyRequest request);

    /**
     * 分享NB-IOT锁控制权限给APP
     * @return 参考{{@link SimpleResult}}
     */
    @POST("cmdid=3012") Observable<SimpleResult> shareLockBleAction(@Header("md5") String md5, @Body ShareLockBleKeyRequest request);

    /**
     * 查询NB-IOT门锁列表
     * @return 参考{{@link GateWayDeviceResult}}
     */
    @POST("cmdid=5414") Observable<GateWayDeviceResult> gateWayDeviceAction(@Header("md5") String md5, @Body GateWayDeviceRequest request);

    /**
     * 普通用户跟服务器将管理员分享的蓝牙钥匙下载下来
     * @return 参考{{@link DownBluetoothKeysResult}}
     */
    @POST("cmdid=5352") Observable<DownBluetoothKeysResult> downBluetoothKeysAction(@Header("md5") String md5, @Body DownBluetoothKeysRequest request);

    /**
     * 用户重置锁体,普通用户获取蓝牙钥匙
     * @return 参考{{@link GetBluKeysResult}}
     */
    @POST("cmdid=5357") Observable<GetBluKeysResult> getBluKeysAction(@Header("md5") String md5, @Body GetBluKeysRequest request);

    /**
     * 用户重置锁体,获取到蓝牙钥匙后通知服务器
     * @return 参考{{@link ResetedBluKeyNotifyResult}}
     */
    @POST("cmdid=5356") Observable<ResetedBluKeyNotifyResult> resetedBluKeyNotifyAction(@Header("md5") String md5, @Body ResetedBluKeyNotifyRequest request);

    /**
     * app重置锁体
     * @return 参考{{@link ResetBluKeyResult}}
     */
    @POST("cmdid=5355") Observable<ResetBluKeyResult> resetBluKeyAction(@Header("md5") String md5, @Body ResetBlurtoothKeyRequest request);

    /**
     * app取消普通用户的蓝牙钥匙
     * @return 参考{{@link SimpleResult}}
     */
    @POST("cmdid=5354") Observable<SimpleResult> cancelShareKeyAction(@Header("md5") String md5, @Body CancelShareKeyRequest request);

    /**
     * app删除NB-IOT门锁
     * @return 参考{{@link DeleteOutlineDeviceResult}}
     */
    @POST("cmdid=3011") Observable<DeleteOutlineDeviceResult> deleteOutlineDeviceAction(@Header("md5") String md5, @Body DeleteOutlineDeviceRequest request);

    /**
     * app重置锁控密钥
     * @return 参考{{@link ResetLockBleKeyResult}}
     */
    @POST("cmdid=3013") Observable<ResetLockBleKeyResult> resetLockBleKeyAction(@Header("md5") String md5, @Body ResetLockBleKeyRequest request);

    /**
     * app取消锁控制权限
     * @return 参考{{@link SimpleResult}}
     */
    @POST("cmdid=3016") Observable<SimpleResult> cancelLockBleAction(@Header("md5") String md5, @Body CancelLockBleKeyRequest request);

    /**
     * app修改蓝牙钥匙权限
     * @return 参考{{@link SimpleResult}}
     */
    @POST("cmdid=5359") Observable<SimpleResult> modifyBluKeyPermisAction(@Header("md5") String md5, @Body ModifyBluKeyPermisRequest request);

    /**
     * app修改锁控制权限
     * @return 参考{{@link SimpleResult}}
     */
    @POST("cmdid=3018") Observable<SimpleResult> modifyLockBleAction(@Header("md5") String md5, @Body ModifyLockBleKeyRequest request);

    /**
     * 批量获取门锁开关门记录
     * @return 参考{{@link GateOpenRecordsResult}}
     */
    @POST("cmdid=5365") Observable<GateOpenRecordsResult> getOpenRecordsAction(@Header("md5") String md5, @Body GateOpenRecordsRequest request);

    /**
     * 获取门锁的开关门状态
     * @return 参考{{@link GateLockStatusResult}}
     */
    @POST("cmdid=5367") Observable<GateLockStatusResult> getLockStatusAction(@Header("md5") String md5, @Body GateLockStatusRequest request);

    /**
     * 上传开关门记录到服务器
     * @return 参考{{@link SimpleResult}}
     */
    @POST("cmdid=5362") Observable<SimpleResult> upOpenRecordAction(@Header("md5") String md5, @Body UpOpenRecordRequest request);

    /**
     * 获取门锁的详细信息
     * @return 参考{{@link DeviceDetailsResult}}
     */
    @POST("cmdid=5361") Observable<DeviceDetailsResult> getDeviceDetailsAction(@Header("md5") String md5, @Body DeviceDetailsRequest request);

    /**
     * 更新APP当前位置到服务器
     * @return 参考{{@link SimpleResult}}
     */
    @POST("cmdid=5200") Observable<SimpleResult> reportLocationAction(@Header("md5") String md5, @Body AppLocationRequest request);

    /**
     * 查询是否绑过设备
     * @return 参考{{@link CheckBindResult}}
     */
    @POST("cmdid=5220") Observable<CheckBindResult> checkBindAction(@Header("md5") String md5, @Body CheckBindRequest request);

    /**
     * 上报设备绑定信息
     * @return 参考{{@link BindDeviceResult}}
     */
    @POST("cmdid=5232") Observable<BindDeviceResult> bindDeviceAction(@Header("md5") String md5, @Body BindDeviceRequest request);

    /**
     * 取消设备绑定信息
     * @return 参考{{@link UnBindResult}}
     */
    @POST("cmdid=5233") Observable<UnBindResult> unBindDeviceAction(@Header("md5") String md5, @Body UnBindRequest request);

    /**
     * 获取服务器的时间
     * @return 参考{{@link CloudTimeResult}}
     */
    @POST("cmdid=5418") Observable<CloudTimeResult> cloudTimeAction(@Header("md5") String md5, @Body CloudTimeRequest request);

    /**
     * 普通用户的临时密码
     * @return 参考{{@link AddCodeKeyResult}}
     */
    @POST("cmdid=5374") Observable<AddCodeKeyResult> addCodeKeyAction(@Header("md5") String md5, @Body AddCodeKeyRequest request);

    /**
     * 网关删除普通用户的临时密码
     * @return 参考{{@link SimpleResult}}
     */
    @POST("cmdid=5375") Observable<SimpleResult> deleteCodeKeyAction(@Header("md5") String md5, @Body DeleteCodeKeyRequest request);

    /**
     * 网关通知服务器临时密码录入成功
     * @return 参考{{@link SimpleResult}}
     */
    @POST("cmdid=5377") Observable<SimpleResult> notifyCodeSuccessAction(@Header("md5") String md5, @Body NotifyCodeSuccessRequest request);

    /**
     * 切换门锁的离线工作模式
     * @return 参考{{@link ChangeOfflineResult}}
     */
    @POST("cmdid=5461") Observable<ChangeOfflineResult> changeLockModeAction(@Header("md5") String md5, @Body ChangeOfflineRequest request);

    /**
     * 查询历史生效的临时密码
     * @return 参考{{@link NumCodeResult}}
     */
    @POST("cmdid=5364") Observable<NumCodeResult> numCodeAction(@Header("md5") String md5, @Body NumCodeRequest request);

    /**
     * 上传一次性密码
     * @return 参考{{@link SimpleResult}}
     */
    @POST("cmdid=5456") Observable<SimpleResult> onceCodeAction(@Header("md5") String md5, @Body OnceCodeRequest request);

    /**
     * 批量上传一次性密码开关门记录
     * @return 参考{{@link SimpleResult}}
     */
    @POST("cmdid=5458") Observable<SimpleResult> synRecordAction(@Header("md5") String md5, @Body SynRecordRequest request);

    /**
     * 查询一次性密码开关门记录
     * @return 参考{{@link QueryOnceKeyRecResult}}
     */
    @POST("cmdid=5459") Observable<QueryOnceKeyRecResult> queryOnceKeyRecordAction(@Header("md5") String md5, @Body QueryOnceKeyRecordsRequest request);

    /**
     * 查询绑定过的设备
     * @return 参考{{@link AddressListResult}}
     */
    @POST("cmdid=5478") Observable<AddressListResult> addressListsAction(@Header("md5") String md5, @Body AddressListRequest request);

    /**
     * 点击广告
     * @return 参考{{@link SimpleResult}}
     */
    @POST("cmdid=5479") Observable<SimpleResult> upClickAdAction(@Header("md5") String md5, @Body UpClickAdRequest request);

    /**
     * 通知服务器设置NB-IOT门锁
     * @return 参考{{@link SimpleResult}}
     */
    @POST("cmdid=5383") Observable<SimpleResult> initNBLockAction(@Header("md5") String md5, @Body InitNBLockRequest request);

    /**
     * 远程开锁
     * @return 参考{{@link SimpleResult}}
     */
    @POST("cmdid=2060") Observable<SimpleResult> remoteLockAction(@Header("md5") String md5, @Body RemoteLockRequest request);

    /**
     * 检查锁的省电模式
     * @return 参考{{@link QueryBLESavingResult}}
     */
    @POST("cmdid=5451") Observable<QueryBLESavingResult> queryBLESavingAction(@Header("md5") String md5, @Body QuerySavingModeRequest request);

    /**
     * 向锁发送省电模式
     * @return 参考{{@link SimpleResult}}
     */
    @POST("cmdid=3022") Observable<SimpleResult> netLockSavingModeSetAction(@Header("md5") String md5, @Body NetLockSavingModeRequest request);

    /**
     * 向服务器上传门锁省电属性
     * @return 参考{{@link SimpleResult}}
     */
    @POST("cmdid=5450") Observable<SimpleResult> upLoadBLESavingAction(@Header("md5") String md5, @Body UpBLESavingModeRequest request);

    /**
     * 开启门锁本地开关门信息判断
     * @return 参考{{@link SimpleResult}}
     */
    @POST("cmdid=5443") Observable<SimpleResult> portkeyBlackUploadAction(@Header("md5") String md5, @Body PortkeyBlackUploadRequest request);

    /**
     * 查询是否已开启门锁本地开关门信息判断
     * @return 参考{{@link SimpleResult}}
     */
    @POST("cmdid=5449") Observable<SimpleResult> checkPortkeyBlack(@Header("md5") String md5, @Body CheckPortkeyBlackRequest request);

    /**
     * Wi-Fi恢复出厂,服务器发送AES
     * @return 参考{{@link ResetAesResult}}
     */
    @POST("cmdid=3014") Observable<ResetAesResult> resetNetLockAESAction(@Header("md5") String md5, @Body ResetAesRequest request);

    /**
     * 查询网关的批量升级版本号
     * @return 参考{{@link GetHardwareVersionResult}}
     */
    @POST("cmdid=5417") Observable<GetHardwareVersionResult> getVersionAction(@Header("md5") String md5, @Body GetHardwareVersionRequest request);

    /**
     * 门锁远程修改锁密码
     * @return 参考{{@link SimpleResult}}
     */
    @POST("cmdid=5475") Observable<SimpleResult> modifyNumCodeAction(@Header("md5") String md5, @Body ModifyCodeTimeRequest request);

    /**
     * 门锁删除动态密码
     * @return 参考{{@link SimpleResult}}
     */
    @POST("cmdid=3017") Observable<SimpleResult> deleteNetLockCodekeyAction(@Header("md5") String md5, @Body DeleteNetLockCodeRequest request);

    /**
     * 门锁增加动态密码
     * @return 参考{{@link SimpleResult}}
     */
    @POST("cmdid=3015") Observable<SimpleResult> addNetLockCodekeyAction(@Header("md5") String md5, @Body AddNetLockCodeKeyRequest request);

    /**
     * 门锁修改动态密码
     * @return 参考{{@link SimpleResult}}
     */
    @POST("cmdid=3019") Observable<SimpleResult> modifyNetLockCodekeyAction(@Header("md5") String md5, @Body ModifyNetLockCodeKeyRequest request);

    /**
     * 修改指纹
     * @return 参考{{@link SimpleResult}}
     */
    @POST("cmdid=5476") Observable<SimpleResult> modifyFingerAction(@Header("md5") String md5, @Body ModifyFingerRequest request);

    /**
     * 修改IC卡
     * @return 参考{{@link SimpleResult}}
     */
    @POST("cmdid=5474") Observable<SimpleResult> modifyICCardAction(@Header("md5") String md5, @Body ModifyICCardRequest request);

    /**
     * 取消发送消息
     * @return 参考{{@link SimpleResult}}
     */
    @POST("cmdid=5491") Observable<SimpleResult> CancelSendMessagesAction(@Header("md5") String md5, @Body CancelMessageRequest request);

    /**
     * 获取用户ID
     * @return 参考{{@link GetUseridResult}}
     */
    @POST("cmdid=5470") Observable<GetUseridResult> getUseridAction(@Header("md5") String md5, @Body GetUseridRequest request);

    /**
     * 获取启动页
     * @return 参考{{@link GetStartPageResult}}
     */
    @POST("cmdid=5431") Observable<GetStartPageResult> getStartPageAction(@Header("md5") String md5, @Body GetStartPageRequest request);

    /**
     * 注销账号
     * @return 参考{{@link SimpleResult}}
     */
    @POST("cmdid=3028") Observable<SimpleResult> userDeleteAction(@Header("md5") String md5, @Body UserDeleteRequest request);

    /**
     * 用户远程编辑指纹
     * @return 参考{{@link SimpleResult}}
     */
    @POST("cmdid=3032") Observable<SimpleResult> remoteModifyFingerAction(@Header("md5") String md5, @Body RemoteModifyFingerRequest request);

    /**
     * 用户远程编辑IC卡
     * @return 参考{{@link SimpleResult}}
     */
    @POST("cmdid=3031") Observable<SimpleResult> remoteModifyICAction(@Header("md5") String md5, @Body RemoteModifyIcRequest request);

    /**
     * 上传卡号
     * @return 参考{{@link SimpleResult}}
     */
    @POST("cmdid=5493") Observable<SimpleResult> cardNumUpAction(@Header("md5") String md5, @Body CardNumUpRequest request);

    /**
     * 上传卡状态
     * @return 参考{{@link SimpleResult}}
     */
    @POST("cmdid=5496") Observable<SimpleResult> cardStatusUpAction(@Header("md5") String md5, @Body CardStatusRequest request);

    /**
     * 删除IC卡
     * @return 参考{{@link SimpleResult}}
     */
    @POST("cmdid=3024") Observable<SimpleResult> deleteICCardAction(@Header("md5") String md5, @Body ICCardDeleteRequest request);

    /**
     * 删除指纹
     * @return 参考{{@link SimpleResult}}
     */
    @POST("cmdid=3026") Observable<SimpleResult> fingerDeleteAction(@Header("md5") String md5, @Body FingerDeleteRequest request);

    /**
     * 添加IC卡
     * @return 参考{{@link ICCardAddResult}}
     */
    @POST("cmdid=3023") Observable<ICCardAddResult> addICCardAction(@Header("md5") String md5, @Body ICCardAddRequest request);

    /**
     * 添加指纹
     * @return 参考{{@link FingerAddResult}}
     */
    @POST("cmdid=3025") Observable<FingerAddResult> fingerAddAction(@Header("md5") String md5, @Body FingerAddRequest request);

    /**
     * 查询IC卡开关门记录
     * @return 参考{{@link ICCardRecordResult}}
     */
    @POST("cmdid=5452") Observable<ICCardRecordResult> getICCardRecordAction(@Header("md5") String md5, @Body ICCardRecordRequest request);

    /**
     * 查询指纹开关门记录
     * @return 参考{{@link FingerRecordResult}}
     */
    @POST("cmdid=5453") Observable<FingerRecordResult> getFingerRecordAction(@Header("md5") String md5, @Body FingerRecordRequest request);

    /**
     * 上报当前上网模式，协议：1-PPPoE，2-StaticIP，3-DHCP
     * @return 参考{{@link CurAppResult}}
     */
    @POST("cmdid=1151") Observable<CurAppResult> getCurAppAction(@Header("md5") String md5, @Body CurAppRequest request);

    /**
     * 获取当前Router的上网设置，协议：1-PPPoE，2-StaticIP，3-DHCP
     * @return 参考{{@link GetNetSettingResult}}
     */
    @POST("cmdid=1151") Observable<GetNetSettingResult> getNetSettingAction(@Header("md5") String md5, @Body GetNetSettingRequest request);

    /**
     * DPI功能
     * @return 参考{{@link DPIStatusResult}}
     */
    @POST("cmdid=5480") Observable<DPIStatusResult> getDpiStatusAction(@Header("md5") String md5, @Body DPIStatusRequest request);

    /**
     * 查询Wi-Fi定时
     * @return 参考{{@link QueryWifiTimingResult}}
     */
    @POST("cmdid=1106") Observable<QueryWifiTimingResult> queryWifiTimingAction(@Header("md5") String md5, @Body QueryWifiTimingRequest request);

    /**
     * Wi-Fi开关
     * @return 参考{{@link SwitchWifiResult}}
     */
    @POST("cmdid=2202") Observable<SwitchWifiResult> switchWifiAction(@Header("md5") String md5, @Body SwitchWifiRequest request);

    /**
     * 查询未发送的消息
     * @return 参考{{@link UnSendMessagesResult}}
     */
    @POST("cmdid=5490") Observable<UnSendMessagesResult> unSendMessagesAction(@Header("md5") String md5, @Body UnSendMessagesRequest request);

    /**
     * 设置连续开门时间
     * @return 参考{{@link SimpleResult}}
     */
    @POST("cmdid=3029") Observable<SimpleResult> setOpenTimeStatusAction(@Header("md5") String md5, @Body SetOpenTimeRequest request);

    /**
     * 获取连续开门时间
     * @return 参考{{@link OpenTimeStatusResult}}
     */
    @POST("cmdid=5473") Observable<OpenTimeStatusResult> getOpenTimeStatusAction(@Header("md5") String md5, @Body GetOpenTimeRequest request);

    /**
     * 查询报警状态
     * @return 参考{{@link AlarmStatusResult}}
     */
    @POST("cmdid=5495") Observable<AlarmStatusResult> alarmStatusAction(@Header("md5") String md5, @Body AlarmStatusRequest request);

    /**
     * 设置报警状态
     * @return 参考{{@link SimpleResult}}
     */
    @POST("cmdid=3036") Observable<SimpleResult> alarmSetAction(@Header("md5") String md5, @Body AlarmSetRequest request);
}
