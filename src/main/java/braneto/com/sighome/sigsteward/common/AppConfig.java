/*
 * Holds app-wide settings as public static fields that callers read directly by name: auth flags,
 * timing values, storage and extra keys, server and Bluetooth command codes, action strings and
 * result codes. The class has no methods and no state beyond these fields, so no call order
 * applies. Only the four auth flags and DEFAULT_CODE_HEAD are non-final. Every other field is a
 * compile-time constant, which Java copies into each class that uses it, so a changed value only
 * takes effect once those classes are recompiled. Several names share one value, as noted where
 * they occur.
 */
package braneto.com.sighome.sigsteward.common;

public class AppConfig {

    /**
     * The four auth flags are non-final and start as true, so any code can switch a way of opening
     * on or off at runtime. The change applies to the whole process, and the class does not save
     * it, so the flags are true again each time the class is loaded.
     */
    public static boolean BLUE_AUTH = true;
    public static boolean ICCARD_AUTH = true;
    public static boolean FINGER_AUTH = true;
    public static boolean NUMCODE_AUTH = true;

    /**
     * The value is in milliseconds: 8000 / 1000 gives the 8 seconds in the note, so a new interval
     * must also be written in milliseconds.
     */
    public static final int REQUEST_ROUTER_STATE_INTERVAL = 8000;//请求路由器状态时间间隔；8秒

    public static final String APARTMENTLISTBEAN = "ApartmentListBean";
    /**
     * Store names and keys are matched as exact text, so renaming any of these values after data
     * has been saved leaves the earlier values unreachable under the new name.
     */
    public static final String SHAREDPREFERENCE_NAME = "user_data";

    public static final String KEY_USER_NAME = "userName";
    public static final String KEY_USER_PWD = "userPwd";
    public static final String KEY_PHONE_NUM = "phoneNum";

    /**
     * These server setting keys are matched by their exact text, so each spelling, CONTRAL
     * included, must stay as it is for saved settings to be found again.
     */
    public static final String SAMS_ADDRESS = "sams_address";
    public static final String SAMS_PORT = "sams_port";
    public static final String CONTRAL_ADDRESS = "contral_address";
    public static final String CONTRAL_PORT = "contral_port";
    public static final String SERVER_NAME = "server_name";

    public static final String ADDRESS_TYPE = "address_type";
    public static final String LOCK = "lock";

    /**
     * Extra keys are matched by their value, not by the field name, so a sender and a receiver
     * must use the same constant, and two fields with equal values address the same extra.
     */
    public static final String EXTRA_APARTID = "extra_apartid";
    public static final String EXTRA_DEVICE_USER = "extra_device_user";
    public static final String EXTRA_DEVICEID = "extra_deviceid";
    public static final String EXTRA_PLACE_NAME = "extra_place_name";
    /**
     * Unlike most of its neighbours, this key has no extra_ prefix and differs from its field
     * name. EXTRA_MAC, EXTRA_SN, EXTRA_VERSION and EXTRA_RESULT also drop the prefix.
     */
    public static final String EXTRA_HOUSE_NUM = "apart";
    public static final String EXTRA_IS_ADMIN = "extra_is_admin";
    public static final String EXTRA_MAC = "mac";
    public static final String EXTRA_SN = "sn";
    public static final String EXTRA_LOCK_MAC = "extra_lock_mac";
    public static final String EXTRA_LOCK_SN = "extra_lock_sn";
    public static final String EXTRA_BIND_RESULT = "extra_bind_result";
    /**
     * Has the same value as EXTRA_GATEBAN_STATUS on the next line, so writing under either name
     * sets one extra and reading either name returns it.
     */
    public static final String EXTRA_OPENDOOR_STATUS = "extra_gateban_status";
    public static final String EXTRA_GATEBAN_STATUS = "extra_gateban_status";
    public static final String EXTRA_FAILED_CODE = "extra_failed_code";
    public static final String EXTRA_OTA_PROGRESS = "extra_ota_progress";
    public static final String EXTRA_SET_OPENTIME_STATUS = "extra_set_opentime_status";
    public static final String EXTRA_SET_CODEKEY_STATUS = "extra_set_codekey_status";
    public static final String EXTRA_CODEKEY_INDEX = "extra_codekey_index";
    public static final String EXTRA_CODEKEY_VALUE = "extra_codekey_value";
    public static final String EXTRA_CODEKEY_TYPE = "extra_codekey_type";
    public static final String EXTRA_DUE_TIME = "extra_due_time";


    public static final String EXTRA_START_TIME = "extra_start_time";
    public static final String EXTRA_END_TIME = "extra_end_time";
    public static final String EXTRA_RULE = "extra_rule";

    public static final String EXTRA_GATEBAN = "extra_gateban";
    public static final String EXTRA_GATEBAN_KEY = "extra_gateban_key";

    public final static  String EXTRA_USERID = "extra_userid";
    public final static  String EXTRA_NOTE_ID = "extra_note_id";
    public static final String EXTRA_VERSION = "version";

    //收到服务器推送状态回调
    public static final String EXTRA_STATUS = "extra_status";
    public static final String EXTRA_WRITE_SUCCESS = "extra_write_success";
    public static final String EXTRA_AMMETER_SWITCH = "extra_ammeter_switch";
    public static final String EXTRA_RESULT = "result";

    public static final String ACTION_ROUTER_UPDATE_SUCCESS = "action_router_update_success";

    /**
     * Command codes are stored as decimal digit strings rather than ints, so they match with
     * String.equals, and a numeric code must be turned into text before it is compared.
     */
    public static final String CMD_ROUTER_DOWNLOAD_INFO = "1156";
    public static final String CMD_ROUTER_INFO = "1100";//获取路由器信息
    public static final String CMD_DEVICES_INFO = "1150";
    public static final String CMD_ALARM_STATUS = "5495";  //告警状态提醒
    public static final String CMD_CARD_STATUS = "5496";  //门禁刷卡状态提醒
    public static final String CMD_CARDNUM_UP =  "5493"; //蓝牙上传卡号指令
     public static final String CMD_WIFI_CONFIGURE = "1103";//选择要配置的wifi
    public static final String CMD_ROUTER_STATE = "1104";//路由器连接状态
    public static final String CMD_CURRENT_APPS = "1151"; //获取路由器app进程信息
    public static final String CMD_QUERY_WIFI_TIMING = "1106";// 查询wifi定时信息
    public static final String CMD_REBOOT_ROUTER = "3000";//重启路由器
    /**
     * CMD_CHECK_ROUTER_UPDATE and CMD_DEVICE_UPDATE_NEED both hold 5112, so code that matches on
     * this value cannot tell which of the two names was meant.
     */
    public static final String CMD_CHECK_ROUTER_UPDATE = "5112";  //向服务器获取APP版本更新分支
    public static final String CMD_DEVICE_UPDATE_NEED = "5112";
    public static final String CMD_NOTIFY_UPDATE = "5114";  //服务器向路由器发通知更新消息
    public static final String CMD_CANCEL_DOWNLOAD = "3003";

    public static final String CMD_GATEWAY_DEVICE = "5414";  //网关查询设备列表
    /**
     * Holds the same 5232 as CMD_BIND_ROUTER further down, so both names stand for one command
     * value.
     */
    public static final String CMD_BIND_DEVICE_CODE = "5232";  //开始绑定设备
    public static final String CMD_UNBUND_DEVICE_CODE = "5233";  //解绑设备
    public static final String CMD_DEVICE_INIT_CODE = "5350";  //锁激活成功后发送网关初始化子设备列表
    public static final String CMD_SHARE_BLURTOOHKEY_CODE = "5353";  //分享蓝牙钥匙
    public static final String CMD_RESETED_KEY_NOTIFY_CODE = "5356";  //重置密码通知
    public static final String CMD_BLURTOOH_KEYS_CODE = "5352";  //上传蓝牙钥匙（批量）
    public static final String CMD_GET_BLUKEYS_CODE = "5357";  //获取初始化蓝牙钥匙（批量）
    public static final String CMD_DEVICESLIST_CODE = "5351";  //获取设备列表
    public static final String CMD_DEVICEDETAILS_CODE = "5361";
    public static final String CMD_LOCK_STATUS_CODE = "5367";  //上传锁状况信息（电量，开关状态，电池电量百分比，信号强度，锁状态，绑定状态，日期）
    public static final String CMD_UP_OPEN_RECORD_CODE = "5362";  //上传开锁记录
    public static final String CMD_OPEN_RECORDS_CODE = "5365";
    public static final String CMD_SET_OPENTIME = "3029";//设置开门时间
    public static final String CMD_GET_OPENTIME = "5473";//查看开门时间上传
    public static final String CMD_DELETE_DEVICE = "3011";  //删除设备（控制）
    public static final String CMD_SHARE_LOCK_BLUEKEY = "3012";
    public static final String CMD_RESET_LOCK_BLUEKEY = "3013";
    public static final String CMD_RESET_NETLOCK_AES = "3014";  //创建并发送AESKEY给锁
    public static final String CMD_CANCLE_LOCK_BLUEKEY = "3016";
    public static final String CMD_MODIFY_LOCK_BLUEKEY = "3018";
    public static final String CMD_NETLOCK_SAVINGMODE_SET = "3022";
    public static final String CMD_INIT_NB_LOCK = "5383";  //向server申请设备转换密钥-nb锁上线初始化
    public static final String CMD_REMOTE_LOCK = "2060";//远程开门

    /**
     * The codes here sit in the 5490s, next to the alarm, card and card-number codes 5493 to 5496
     * declared higher up. Codes are spread through the class and some already repeat, so check the
     * whole class before adding a new one.
     */
    public static final String CMD_UNSEND_MESSAGES = "5490";   //查询消息数量
    public static final String CMD_MESSAGE_CANCEL = "5491";    //消息推送回执
    public static final String CMD_GET_START_PAGE = "5431";    //服务器启动页

    public static final String CMD_REPORT_LOCATION = "5200";    //上报经纬度
    public static final String CMD_CHECK_BIND_ROUTER = "5220";  //下载设备

    public static final String CMD_BIND_ROUTER = "5232";  //选择路由器

    //openserver 云端发送推送cmd命令
    public static final String CMD_NUMCODE_CODE = "5364";  //获取开关记录状态
    public static final String CMD_NOTIFY_CODEKEY_SUCCESS = "5377";//密码设置完成通知
    public static final String CMD_SYN_RECORD_CODE = "5458";  //获取全局记录同步
    public static final String CMD_ONCE_CODE = "5456";  //设置一次性密码
    public static final String CMD_ONCE_CODE_REC = "5459";  //一次性密码注册成功时通知服务器记录

    //报警功能提醒消息推送
    public static final String CMD_ALARM_SET = "3036";  //门未关好

    //锁设置时间时提醒消息推送
    public static final String CMD_ADD_NETLOCK_CODEKEY = "3015";//添加锁上密码的效验或者设置
    /**
     * Holds the same 404 as HTTP_RESPONSE_ERROR_OFFLINE. ERROR_CODE_ALREADY_BIND also equals
     * HTTP_RESPONSE_ERROR_BINDED_BY_OTHERS at 121, so each pair is interchangeable wherever its
     * value is compared.
     */
    public static final String ERROR_CODE_OFFLINE = "404";  //离线指令返回
    public static final String ERROR_CODE_ALREADY_BIND = "121";  //已经绑定过其他房间指令返回
    public static final String ERROR_CODE_LOST = "150";  //设备已丢失提示
    public static final String CMD_SET_PUSH_TOKEN = "5115";  //设置pushtoken到服务器
    public static final String CMD_OTA_SUCCESS = "5422";  //ota升级成功
    public static final String CMD_CLOUD_TIME = "5418";  //异常断电后，上传断电时间，网关设备同步时间到openserver
    public static final String CMD_HARDWARE_VERSION = "5417";  //路由器上传硬件升级日志
    public static final String CMD_APP_VERSION_CHECK = "5111";  //获取app升级状态
    public static final String CMD_DELETE_NETLOCK_CODEKEY = "3017";  //删除锁上的密码
    public static final String CMD_MODIFY_NETLOCK_CODEKEY = "3019";  //修改锁上面的密码
    public static final String CMD_MODIFY_BLUKEY_PER_CODE = "5359";  //修改服务器蓝牙钥匙
    public static final String CMD_MODIFY_FINGER = "5476";  //修改服务器指纹
    public static final String CMD_MODIFY_ICCARD = "5474";  //修改服务器ic卡
    public static final String CMD_MODIFY_NUMCODE = "5475";  //修改服务器密码
    public static final String CMD_CHECK_CODEKEY = "5376";   //密码验证
    public static final String CMD_ADD_CODEKEY = "5374";  //添加密码
    public static final String CMD_DELETE_CODEKEY = "5375";  //删除密码
    public static final String CMD_RESET_KEY_CODE = "5355";  //重置钥匙
    public static final String CMD_CANCEL_SHAREKEY_CODE = "5354";
    public static final String CMD_ADDRESS_LIST = "5478";
    public static final String CMD_CHECK_PORTKEY_BLACK = "5449";//门锁密码黑名单查询
    public static final String CMD_PORTKEY_BLACK_UPLOAD = "5443";//门锁密码黑名单上传
    public static final String CMD_UPLOAD_BLE_SAVING_MODE = "5450";
    public static final String CMD_QUERY_BLE_SAVING_MODE = "5451";
    public static final String CMD_PORTKEY_CHANGE_LOCK_MODE = "5461";//密码修改通知
    public static final String CMD_DPI_STATUS = "5480";
    public static final String CMD_UP_CLICK_AD = "5479";
    public static final String CMD_FINGER_ADD = "3025";
    public static final String CMD_FINGER_DELETE = "3026";
    public static final String CMD_FINGER_RECORD = "5453";
    public static final String CMD_ICCARD_ADD = "3023";
    public static final String CMD_ICCARD_DELETE = "3024";
    public static final String CMD_ICCARD_RECORD = "5452";
    public static final String CMD_REMOTE_MODIFY_FINGER = "3032";
    public static final String CMD_REMOTE_MODIFY_ICCARD = "3031";
    public static final String CMD_USER_DELETE = "3028";
    public static final String CMD_GETUSERID = "5470";





    public static final String CMD_SUBMIT_WIFI_SETTING = "2200";  //提交wifi名字和密码
    public static final String CMD_WIFI_SWITCH =  "2202";  //某一路灯光进入wifi模式
    public static final String CMD_NET_TYPE = "1101";   //进入网络配置界面



    /**
     * The fixed address for router network setup uses plain HTTP. The server address below uses
     * HTTPS and names an explicit port.
     */
    public static final String URL_ROUTER_ADDRESS = "http://router.example/cgi-bin/luci";//路由器配网固定地址

    public static final String  CONNECTNOW = "connectnow";

     /**
      * The base includes scheme and port but no path, so callers append any path themselves.
      */
     public static final String  URL_DOMAIN_ADDRESS = "https://cloud.example:7443";//后台服务器地址（正式地址）

    public static final long DELAY_TIME = 10000;
    public static final String RELEASE_ROUTER_ACTION = "release.router.action";

    /**
     * These ids are kept as digit strings, not numbers, so they are passed as text.
     */
    public static final String APP_ID = "15";
    public static final String DEFAULT_ROUTER_TYPE = "6";
    public static final String DEFAULT_GATEWAY_TYPE = "8";

    /** 底盒蓝牙模块接收到的数据是否是100ms加密或者解密 */
    public static final int BLUETOOHT_VERSION = 0;

    /**
     * Bluetooth lock command numbers run from 1 to 34 but are scattered across the class and leave
     * gaps. No two BLECMD_ fields share a value, so a new command must pick a number that no
     * existing BLECMD_ field uses.
     */
    public static final int BLECMD_SET_SECRETKEY = 1;//AES秘钥编码指令
    public static final int BLECMD_SET_BLUEKEY = 2;//设置蓝牙钥匙
    public static final int BLECMD_OPEN_DOOR = 3;//开门
    public static final int BLECMD_SET_CODEKEY = 4;//设置数字密码
    public static final int BLECMD_SET_BLACK = 8;//解绑
    public static final int BLECMD_SAVING_MODE = 9;//蓝牙节能模式
    public static final int BLECMD_PERIPHERALKEY_SET = 11;//设置周边密码
    public static final int BLECMD_UPDATE_VERSION = 12;//UPDATE版本的操作

    public static final int BLECMD_MODIFY_TIME = 32;//设置当前的日期
    public static final int BLECMD_READ_VERSION = 33;//读取锁的app版本

    public static final int BLECMD_RESET_LOCK = 28;//重置锁
    /**
     * Zero marks a successful reply. BLE_NEED_SYNCHRO_TIME is a separate reply value, 135.
     */
    public static final int BLE_RESPONSE_SUCCESS = 0;
    public static final int BLECMD_SET_OPEN_TIME = 31;//设置开门时间

    public static final int BLECMD_SET_CODEKEY_TIME = 30;//设置超级管理员密码及时间

    public static final int BLECMD_SET_PERSON_CODE = 20;//设置普通用户密码及时间
    public static final int BLECMD_SET_PERSON_FINGER = 21;//设置普通用户指纹
    public static final int BLECMD_SET_PERSON_ICCARD = 22;//设置普通用户IC卡
    public static final int BLECMD_SET_PERSON_DELETE = 23;//删除普通用户密码指纹IC卡
    public static final int BLECMD_SET_PERSON_OPENMODE = 24;//设置普通用户开门方式
    public static final int BLECMD_SET_PERSON_SETTIME = 25;//设置普通用户有效时间

    public static final String RESET_LOCK_ACTION = "sigsteward_reset_lock_action";
    public static final String OTA_PROGRESS_ACTION = "sigsteward_ota_progress_action";
    public static final String OTA_UPDATE_FAILED_ACTION = "sigsteward_ota_update_failed_action";

    //固件版本升级失败原因
    //固件类型不匹配
    public static final int OTA_FIALED_NOSUPPORT = 1;
    /**
     * The failure reasons are 1 and 2, so a value of 0 matches neither of them.
     */
    public static final int OTA_FIALED_OTHER = 2;


    public static final int BLE_NEED_SYNCHRO_TIME = 135;//数据发送校验失败，强制要求同步时间
    public static final int BLE_MASTER_VERSION = 35;

    /**
     * These tenant-password operation codes reuse values from the command group: 1 to 4 equal
     * BLECMD_SET_SECRETKEY through BLECMD_SET_CODEKEY, and 10 equals BLECMD_GET_MAC. They can only
     * be told apart by where they are used, not by value.
     */
    public static final int BLE_SET_CODE_ADD = 1;//租户密码的增加
    public static final int BLE_SET_CODE_DELETE = 2;//租户密码的删除
    public static final int BLE_SET_CODE_CHANGE = 3;//租户密码的修改
    public static final int BLE_SET_CODE_CLEAR = 4;//租户密码的全部清除
    public static final int BLE_SET_CODE_MODIFY = 10;




    /**
     * These keys are camel case, unlike the snake-case extra keys above, and the exact text must
     * match on both sides.
     */
    public static final String OPERATE_ID = "operId";
    public static final String ORIGIN_PASS = "originPass";

    /**
     * 3 * 1000 is 3000. The factor of 1000 matches a millisecond count, which gives 3 seconds.
     */
    public static final long SEARCH_DELAY_TIME = 3 * 1000;
    /**
     * These two are plain 2 and 10 with no factor of 1000, so they are not on the same scale as
     * SEARCH_DELAY_TIME and LOCK_TIME.
     */
    public static final long OPEN_GATE_DELAY_TIME = 2;
    public static final long OPEN_LOCK_DELAY_TIME = 10;
    /**
     * 5 * 60 * 1000 = 300000, which is 5 minutes in milliseconds. The product is computed in int,
     * well within range, before it is widened to long.
     */
    public static final long LOCK_TIME = 5 * 60 * 1000;

    /**
     * Non-final, so code can replace this default at runtime. Because it is not a compile-time
     * constant, other classes read its current value rather than a copy fixed when they were
     * compiled.
     */
    public static String DEFAULT_CODE_HEAD = "505700013FC80EF2D47E";

    /**
     * More BLECMD_ numbers from the same group: 10, 13, 14, 15, 26, 27 and 34. None of them
     * repeats a value declared above.
     */
    public static final int BLECMD_MASTER_UPDATE = 27;
    public static final int BLECMD_GET_MAC = 10;
    public static final int BLECMD_SET_NFC = 15;
    public static final int BLECMD_SET_SOME_NFC = 14;
    public static final int BLECMD_INSPECTION = 34;
    public static final int BLECMD_CANCEL_UPDATE = 13;

    public static final int BLECMD_OPENRECORD_SYN = 26;

    /**
     * Action strings are matched as exact text. GATEBAN_MASTER_VERSION_ACTION uses a different
     * prefix from its neighbours, and SYN_RECORD_STATUS_ACTION, MASTER_UPDATE_STATUS_ACTION and
     * the GATELOCK actions join the prefix without an underscore, so copy each value exactly.
     */
    public static final String GATEBAN_FOUND_DEVICE_ACTION = "sigsteward_gateban_found_device_action";
    public static final String GATEBAN_BIND_STATUS_ACTION  = "sigsteward_gateban_bind_status_action";
    public static final String GATEBAN_OPEN_STATUS_ACTION  = "sigsteward_gateban_open_status_action";
    public static final String GATEBAN_MASTER_VERSION_ACTION = "sigapartment_gateban_master_version";
    public static final String GATEBAN_MODIFY_TIME_ACTION = "sigsteward_modify_time_action";
    public static final String GATEBAN_ONE_SUCCESS_ACTION = "sigsteward_gateban_one_success_action";
    public static final String GATEBAN_INSPECTION_ACTION = "sigsteward_gateban_inspection_action";

    public static final String SYN_RECORD_STATUS_ACTION = "sigstewardsyn_record_status_action";
    public static final String SAVING_MODE_STATUS_ACTION = "sigsteward_saving_mode_status_action";
    /**
     * The status values run from 0 to 5 with no gaps, so their numeric order follows the
     * declaration order from FOUND to BIND_DEVICE.
     */
    public static final int GATEBAN_STATUS_FOUND = 0;
    public static final int GATEBAN_STATUS_CONNECTED_DEVICE = 1;
    public static final int GATEBAN_STATUS_CREATE_KEY = 2;
    public static final int GATEBAN_STATUS_SEND_KEY = 3;
    public static final int GATEBAN_STATUS_SET_KEY = 4;
    public static final int GATEBAN_STATUS_BIND_DEVICE = 5;

    public static final String GATELOCK_SET_PERSONOL_CODE_ACTION = "sigstewardgatelock_set_personol_code_action";
    public static final String GATELOCK_SET_PERSONOL_FINGER_ACTION = "sigstewardgatelock_set_personol_finger_action";
    public static final String GATELOCK_SET_PERSONOL_ICCARD_ACTION = "sigstewardgatelock_set_personol_iccard_action";
    public static final String GATELOCK_SET_PERSONOL_DELETE_ACTION = "sigstewardgatelock_set_personol_delete_action";
    public static final String GATELOCK_SET_PERSONOL_SETTIME_ACTION = "sigstewardgatelock_set_personol_settime_action";

    public static final String GATEBAN_SET_BLUEKEY_ACTION  = "sigsteward_gateban_set_bluekey_action";
    public static final String GATEBAN_SET_AESKEY_ACTION  = "sigsteward_gateban_set_aeskey_action";
    public static final String GATEBAN_SET_CODEKEY_ACTION  = "sigsteward_gateban_set_codekey_action";
    public static final String GATEBAN_SET_OEPNTIME_ACTION  = "sigsteward_gateban_set_opentime_action";
    public static final String GATEBAN_SET_NFC_ACTION = "sigsteward_gateban_set_nfc_action";
    public static final String PERIPHERALKEY_SET_ACTION  = "sigsteward_peripheralkey_set_action";
    public static final String MASTER_UPDATE_STATUS_ACTION   = "sigstewardmaster_update_status_action";
    public static final String DEVICE_DELETE_ACTION   = "sigsteward_device_delete_action";
    public static final String GATEBAN_GET_MAC_ACTION  = "sigsteward_gateban_get_mac_action";
    /**
     * HTTP codes here are text. HTTP_NB_SET_SUCCESS is 209 and HTTP_RESPONSE_NO_RENTER is 22.
     */
    public static final String HTTP_NB_SET_SUCCESS = "209";
    public static final String HTTP_RESPONSE_NO_RENTER = "22"; // 派租人强制退房时
    public static final String DB_DEVICELIST = "deviceList";


    public static final String CAPTURE_TYPE = "capturetype";
    public static final String RSSI = "rssi";

    public static final String BIND_PHONE = "bindphone";
    public static final String BINDNOW = "bindnow";
    public static final String BIND_RESULT = "bindresult";
    /**
     * BINDED_BY_SELF at 131 and BINDED_BY_OTHERS at 121 are distinct values, and both are text.
     */
    public static final String HTTP_RESPONSE_ERROR_BINDED_BY_SELF = "131"; // 该设备是自己的
    public static final String HTTP_RESPONSE_ERROR_BINDED_BY_OTHERS = "121"; // 该设备被租客绑定了，什么也不能管
    /**
     * This is the only numeric HTTP code here. Comparing it with a text code needs a conversion:
     * String.valueOf(999) gives "999".
     */
    public static final int HTTP_PORTKEY_BLACK = 999;
    /**
     * "0" and "-1" are strings, so they compare by content rather than numerically, and "00" would
     * not equal "0".
     */
    public static final String HTTP_RESPONSE_ERROR_CODE = "0";
    public static final String HTTP_RESPONSE_ERROR_CODE_ERROR = "-1";
    public static final String HTTP_RESPONSE_ERROR_CODE_RELOGIN = "200";
    public static final String HTTP_RESPONSE_ERROR_OFFLINE = "404";
    // 通知栏ID
    public static final int NOTIFICATION_ID_BASE = 0;
    /**
     * Derived from the base: 0 + 1 = 1, so moving NOTIFICATION_ID_BASE shifts this id with it.
     */
    public static final int NOTIFICATION_ID_APPUPDATE = NOTIFICATION_ID_BASE + 1;

    /**
     * 10 * 1000 = 10000, which is 10 seconds in milliseconds, the same count as DELAY_TIME.
     */
    public static final long RESET_BLUETIME_OUT = 10 * 1000;
}
