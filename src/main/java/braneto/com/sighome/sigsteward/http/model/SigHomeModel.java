package braneto.com.sighome.sigsteward.http.model;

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

/**
 * Sig接口接口类
 */
public interface SigHomeModel {

    //手机检查App版本
    Observable<AppVersionResult> checkAppVersionAction(String url, AppVersionRequest request);

    //手机改变锁的模式
    Observable<ChangeOfflineResult> changeLockModeAction(String url, ChangeOfflineRequest request);

    //手机检测绑定某个设备
    Observable<CheckBindResult> checkBindAction(String url, CheckBindRequest request);

    //APP取消升级
    Observable<CancelUpdateResult> cancelUpdateAction(String url, CancelUpdateRequest request);

    //手机绑定设备
    Observable<BindDeviceResult> bindDeviceAction(String url, BindDeviceRequest request);

    //手机解绑设备
    Observable<UnBindResult> unBindDeviceAction(String url, UnBindRequest request);

    //查询云端时间
    Observable<CloudTimeResult> cloudTimeAction(String url, CloudTimeRequest request);

    //APP修改次数密码
    Observable<SimpleResult> modifyNumCodeAction(String url, ModifyCodeTimeRequest request);

    //删除用户
    Observable<SimpleResult> userDeleteAction(String url, UserDeleteRequest request);

    //门锁获取状态接口
    Observable<GateLockStatusResult> getLockStatusAction(String url, GateLockStatusRequest request);

    //获取设备详情
    Observable<DeviceDetailsResult> getDeviceDetailsAction(String url, DeviceDetailsRequest request);

    //查询网关设备
    Observable<GateWayDeviceResult> gateWayDeviceAction(String url, GateWayDeviceRequest request);

    //门锁分享蓝牙钥匙
    Observable<ShareBlueKeyResult> shareBlueKeysAction(String url, AdminShareBluetoothKeyRequest request);

    //获取分享的蓝牙钥匙
    Observable<GetBluKeysResult> getBluKeysAction(String url, GetBluKeysRequest request);

    //恢复出厂设置蓝牙钥匙APP通知
    Observable<ResetedBluKeyNotifyResult> resetedBluKeyNotifyAction(String url, ResetedBluKeyNotifyRequest request);

    //删除离线设备
    Observable<DeleteOutlineDeviceResult> deleteOutlineDeviceAction(String url, DeleteOutlineDeviceRequest request);

    //手机检查路由器升级
    Observable<CheckRouterUpdateResult> checkRouterUpdateAction(String url, CheckRouterUpdateRequest request);

    //手机重启路由器
    Observable<RestartRouterResult> restartRouterAction(String url, RestartRouterRequest request);

    //手机查询路由器系统信息
    Observable<QueryRouterInfoResult> queryRouterInfoAction(String url, QueryRouterInfoRequest request);

    //手机查询路由器状态
    Observable<RouterStateResult> routerStateAction(String url, RouterStateRequest request);

    //手机设置开放时间状态
    Observable<SimpleResult> setOpenTimeStatusAction(String url, SetOpenTimeRequest request);

    //手机获取路由器Wi-Fi
    Observable<GetWifiResult> getWifiAction(String url, GetWifiRequest request);

    //手机设置路由器Wi-Fi
    Observable<SetWifiResult> setWifiAction(String url, SetWifiRequest request);

    //手机切换Wi-Fi
    Observable<SwitchWifiResult> switchWifiAction(String url, SwitchWifiRequest request);

    //查询路由器升级文件下载信息
    Observable<RouterDownloadInfoResult> queryRouterDownloadInfoAction(String url, RouterDownloadInfoRequest request);

    //查询路由器设备列表
    Observable<QueryRouterDeviceResult> queryRouterDeviceAction(String url, QueryRouterDeviceRequest request);

    //查询Wi-Fi定时
    Observable<QueryWifiTimingResult> queryWifiTimingAction(String url, QueryWifiTimingRequest request);

    //获取DPI状态
    Observable<DPIStatusResult> getDpiStatusAction(String url, DPIStatusRequest request);

    //门锁上传OTA升级结果
    Observable<SimpleResult> otaResultAction(String url, OTASuccessRequest request);

    //设备是否需要远程升级
    Observable<DeviceNeedRomoteUpdateResult> queryNeedUpdateDeviceAction(String url, DeviceNeedRomoteUpdateRequest request);

    //网关端初始化通知服务器端
    Observable<DeviceInitResult> deviceInitAction(String url, DeviceInitRequest request);

    //通知设备升级
    Observable<NotifyDeviceUpdateResult> notifyDeviceUpdateAction(String url, NotifyDeviceUpdateRequest request);

    //查询硬件版本
    Observable<GetHardwareVersionResult> getVersionAction(String url, GetHardwareVersionRequest request);

    //查询当前应用程序
    Observable<CurAppResult> getCurAppAction(String url, CurAppRequest request);

    //设置推送Token
    Observable<SimpleResult> pushTokenSetAction(String url, PushTokenRequest request);

    //获取开机页
    Observable<GetStartPageResult> getStartPageAction(String url, GetStartPageRequest request);

    //获取用户ID
    Observable<GetUseridResult> getUseridAction(String url, GetUseridRequest request);

    //批量下载蓝牙钥匙
    Observable<DownBluetoothKeysResult> downBluetoothKeysAction(String url, DownBluetoothKeysRequest request);

    //重置蓝牙钥匙
    Observable<ResetBluKeyResult> resetBluKeyAction(String url, ResetBlurtoothKeyRequest request);

    //查询门锁开锁记录
    Observable<GateOpenRecordsResult> getOpenRecordsAction(String url, GateOpenRecordsRequest request);

    //上传app点击广告记录
    Observable<SimpleResult> upClickAdAction(String url, UpClickAdRequest request);

    //通知服务器密码设置成功
    Observable<SimpleResult> notifyCodeSuccessAction(String url, NotifyCodeSuccessRequest request);

    //查询地址列表
    Observable<AddressListResult> addressListsAction(String url, AddressListRequest request);

    //上传黑名单
    Observable<SimpleResult> portkeyBlackUploadAction(String url, PortkeyBlackUploadRequest request);

    //查询是否在黑名单中
    Observable<SimpleResult> checkPortkeyBlack(String url, CheckPortkeyBlackRequest request);

    //上报App位置
    Observable<SimpleResult> reportLocationAction(String url, AppLocationRequest request);

    //查询指纹记录
    Observable<FingerRecordResult> getFingerRecordAction(String url, FingerRecordRequest request);

    //获取开放时间状态
    Observable<OpenTimeStatusResult> getOpenTimeStatusAction(String url, GetOpenTimeRequest request);

    //NB锁初始化
    Observable<SimpleResult> initNBLockAction(String url, InitNBLockRequest request);

    //修改指纹
    Observable<SimpleResult> modifyFingerAction(String url, ModifyFingerRequest request);

    //设置报警
    Observable<SimpleResult> alarmSetAction(String url, AlarmSetRequest request);

    //查询报警状态
    Observable<AlarmStatusResult> alarmStatusAction(String url, AlarmStatusRequest request);

    //添加指纹
    Observable<FingerAddResult> fingerAddAction(String url, FingerAddRequest request);

    //删除指纹
    Observable<SimpleResult> fingerDeleteAction(String url, FingerDeleteRequest request);

    //获取网络设置
    Observable<GetNetSettingResult> getNetSettingAction(String url, GetNetSettingRequest request);

    //查询蓝牙省电模式
    Observable<QueryBLESavingResult> queryBLESavingAction(String url, QuerySavingModeRequest request);

    //上传蓝牙省电模式
    Observable<SimpleResult> upLoadBLESavingAction(String url, UpBLESavingModeRequest request);

    //移动端上传本次开门记录
    Observable<SimpleResult> upOpenRecordAction(String url, UpOpenRecordRequest request);

    //取消发送消息
    Observable<SimpleResult> CancelSendMessagesAction(String url, CancelMessageRequest request);

    //查询未发送的消息
    Observable<UnSendMessagesResult> unSendMessagesAction(String url, UnSendMessagesRequest request);

    //添加动态码
    Observable<AddCodeKeyResult> addCodeKeyAction(String url, AddCodeKeyRequest request);

    //删除动态码
    Observable<SimpleResult> deleteCodeKeyAction(String url, DeleteCodeKeyRequest request);

    //添加IC卡
    Observable<ICCardAddResult> addICCardAction(String url, ICCardAddRequest request);

    //删除IC卡
    Observable<SimpleResult> deleteICCardAction(String url, ICCardDeleteRequest request);

    //修改IC卡
    Observable<SimpleResult> modifyICCardAction(String url, ModifyICCardRequest request);


    //查询IC卡记录
    Observable<ICCardRecordResult> getICCardRecordAction(String url, ICCardRecordRequest request);

    //NB锁添加动态码
    Observable<SimpleResult> addNetLockCodekeyAction(String url, AddNetLockCodeKeyRequest request);

    //NB锁删除动态码
    Observable<SimpleResult> deleteNetLockCodekeyAction(String url, DeleteNetLockCodeRequest request);

    //NB锁修改动态码
    Observable<SimpleResult> modifyNetLockCodekeyAction(String url, ModifyNetLockCodeKeyRequest request);

    //NB锁远程开锁
    Observable<SimpleResult> remoteLockAction(String url, RemoteLockRequest request);

    //NB锁设置省电模式
    Observable<SimpleResult> netLockSavingModeSetAction(String url, NetLockSavingModeRequest request);

    //同步记录
    Observable<SimpleResult> synRecordAction(String url, SynRecordRequest request);

    //上传卡号
    Observable<SimpleResult> cardNumUpAction(String url, CardNumUpRequest request);

    //手机远程修改指纹
    Observable<SimpleResult> remoteModifyFingerAction(String url, RemoteModifyFingerRequest request);

    //手机远程修改IC
    Observable<SimpleResult> remoteModifyICAction(String url, RemoteModifyIcRequest request);

    //上传卡状态
    Observable<SimpleResult> cardStatusUpAction(String url, CardStatusRequest request);

    //获取次数密码
    Observable<NumCodeResult> numCodeAction(String url, NumCodeRequest request);

    //一次性密码
    Observable<SimpleResult> onceCodeAction(String url, OnceCodeRequest request);

    //查询一次性密码记录
    Observable<QueryOnceKeyRecResult> queryOnceKeyRecordAction(String url, QueryOnceKeyRecordsRequest request);

    //修改蓝牙钥匙权限
    Observable<SimpleResult> modifyBluKeyPermisAction(String url, ModifyBluKeyPermisRequest request);

    //重置NB锁AES密钥
    Observable<ResetAesResult> resetNetLockAESAction(String url, ResetAesRequest request);

    //分享蓝牙锁钥匙
    Observable<SimpleResult> shareLockBleAction(String url, ShareLockBleKeyRequest request);

    //修改蓝牙锁钥匙
    Observable<SimpleResult> modifyLockBleAction(String url, ModifyLockBleKeyRequest request);

    //取消蓝牙锁钥匙
    Observable<SimpleResult> cancelLockBleAction(String url, CancelLockBleKeyRequest request);

    //重置蓝牙锁钥匙
    Observable<ResetLockBleKeyResult> resetLockBleKeyAction(String url, ResetLockBleKeyRequest request);

    //取消共享
    Observable<SimpleResult> cancelShareKeyAction(String url, CancelShareKeyRequest request);
}
