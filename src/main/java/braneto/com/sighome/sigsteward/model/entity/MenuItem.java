/*
 * Describes the entries of a device menu and the actions they trigger. Each MenuItem carries a
 * display name, an icon resource, a menuCode and a type number. The static items below are built
 * once and grouped into ordered lists, one per lock variant, so the same object sits in several
 * lists. onClickAction switches on menuCode and does one of three things: starts an activity with
 * the room and device bean as extras, shows a toast, or calls into a hosting MenuItemActivity for
 * dialogs and requests. The static items call BaseApplication.getInstance().getString(...) while
 * the class initializes, so that call must work before MenuItem is first used.
 */
package braneto.com.sighome.sigsteward.model.entity;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.AppConfig;
import braneto.com.sighome.sigsteward.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryRoomListResult;
import braneto.com.sighome.sigsteward.model.activity.AlarmSetActiviity;
import braneto.com.sighome.sigsteward.model.activity.MenuItemActivity;
import braneto.com.sighome.sigsteward.model.activity.NbMessagesActivity;
import braneto.com.sighome.sigsteward.model.activity.SavingModeActivity;
import braneto.com.sighome.sigsteward.model.activity.SetOpenTimeActivity;
import braneto.com.sighome.sigsteward.model.activity.ShareAllActivity;
import braneto.com.sighome.sigsteward.model.activitysetting.NfcListActivity;
import braneto.com.sighome.sigsteward.model.activitysetting.OpenRecordActivity;
import braneto.com.sighome.sigsteward.model.activitysetting.RssiActivity;

public class MenuItem implements Serializable {

    /**
     * Action codes read by onClickAction; 20 is not defined. Codes with no case there, such as
     * CODE_WARN_RECD, CODE_SHARE_BLEKEY or CODE_MODIFY_NAME, make a click do nothing.
     */
    public static final int CODE_SHARE_RECD = 1;
    public static final int CODE_OPEN_RECD = 2;
    public static final int CODE_WARN_RECD = 3;
    public static final int CODE_SHARE_BLEKEY = 4;
    public static final int CODE_SHARE_CODEKEY = 5;
    public static final int CODE_MODIFY_NAME = 6;
    public static final int CODE_RESET_BLEKEY = 7;
    public static final int CODE_RESET_AES = 8;
    public static final int CODE_OPEN_SET = 9;
    public static final int CODE_UNBIND = 10;
    public static final int CODE_CHECK_VERSION = 11;
    public static final int CODE_MODIFY_CODEKEY = 12;
    public static final int CODE_KEY_SET = 13;
    public static final int CODE_SAVINGMODE_SET = 14;
    public static final int CODE_TEMPORARY_CODE = 15;
    public static final int CODE_IC_CONFIG = 16;
    public static final int CODE_ONEKEY_CHANGELOCK = 17;
    public static final int CODE_SYN_TIME = 18;
    public static final int CODE_OPENTIME_CODE = 19;
    public static final int CODE_NBMESSAGE = 21;
    public static final int CODE_ALARM_SET = 22;

    public String menuName;
    public int menuIcon;
    public int menuCode;
    /**
     * The static items below use 1, 3, 4, 5 and 6, and nothing in this class reads the value.
     */
    public int type;//菜单类别

    /**
     * Category 1 entries; both open record screens in onClickAction.
     */
    public static MenuItem shareRecdMenu = new MenuItem(BaseApplication.getInstance().getString(R.string.str_share_recods), R.mipmap.icon_sharerecords, CODE_SHARE_RECD, 1);
    public static MenuItem openRecdMenu = new MenuItem(BaseApplication.getInstance().getString(R.string.str_open_recods), R.mipmap.icon_open_records, CODE_OPEN_RECD, 1);

    /**
     * Category 4; a click asks a MenuItemActivity host for its config dialog.
     */
    public static MenuItem resetBlekeyMenu = new MenuItem(BaseApplication.getInstance().getString(R.string.str_reset_blekey), R.mipmap.icon_reset_blekeypng, CODE_RESET_BLEKEY, 4);
    /**
     * Category 5 entries; openSetMenu opens RssiActivity, and keySetMenu only ever shows the
     * not-supported toast.
     */
    public static MenuItem openSetMenu = new MenuItem(BaseApplication.getInstance().getString(R.string.str_open_set), R.mipmap.icon_open_setting, CODE_OPEN_SET, 5);
    public static MenuItem keySetMenu = new MenuItem(BaseApplication.getInstance().getString(R.string.str_key_set), R.mipmap.icon_ble_peripheral_key, CODE_KEY_SET, 5);
    public static MenuItem savingModeMenu = new MenuItem(BaseApplication.getInstance().getString(R.string.str_savingmode_set), R.mipmap.icon_saving_mode, CODE_SAVINGMODE_SET, 5);

    /**
     * Category 6 entries, all handled in place by the host activity except icConfigMenu, which
     * opens NfcListActivity. icConfigMenu takes its name from a literal rather than a string
     * resource, so its name does not change with the locale.
     */
    public static MenuItem checkVersionMenu = new MenuItem(BaseApplication.getInstance().getString(R.string.str_check_version), R.mipmap.icon_checkversion, CODE_CHECK_VERSION, 6);
    public static MenuItem icConfigMenu = new MenuItem("批量配卡", R.mipmap.icon_ic_config, CODE_IC_CONFIG, 6);
    public static MenuItem oneKeyChangeLockMenu = new MenuItem(BaseApplication.getInstance().getString(R.string.str_change_lock), R.mipmap.icon_change_lock, CODE_ONEKEY_CHANGELOCK, 6);
    public static MenuItem unbindLockMenu = new MenuItem(BaseApplication.getInstance().getString(R.string.str_unbind), R.mipmap.icon_unbind, CODE_UNBIND, 6);
    public static MenuItem synTimeMenu = new MenuItem(BaseApplication.getInstance().getString(R.string.str_syn_time), R.mipmap.icon_syn_time, CODE_SYN_TIME, 6);

    /**
     * Category 3 entries, each opening its own settings activity with the device bean;
     * nbMessageManageMenu does so only for NB devices.
     */
    public static MenuItem openTimeMenu = new MenuItem(BaseApplication.getInstance().getString(R.string.str_open_time), R.mipmap.icon_open_time, CODE_OPENTIME_CODE, 3);
    public static MenuItem nbMessageManageMenu = new MenuItem(BaseApplication.getInstance().getString(R.string.str_nb_message), R.mipmap.icon_nbmessage, CODE_NBMESSAGE, 3);
    public static MenuItem alarmStatusMenu = new MenuItem(BaseApplication.getInstance().getString(R.string.str_alarm_set), R.mipmap.icon_alarmset, CODE_ALARM_SET, 3);


    /**
     * Each list copies Arrays.asList into an ArrayList so that entries can be added or removed.
     * The lists are static, so such changes last for the whole process and are seen everywhere
     * they are read. Only this list holds shareRecdMenu and openRecdMenu.
     */
    public static List<MenuItem> mRecodsMenus = new ArrayList<MenuItem>(Arrays.asList(
            shareRecdMenu,//分享记录
            openRecdMenu//开门记录
    ));

    /**
     * Same items as mLock6BMenus, except that the last entry is openTimeMenu instead of
     * synTimeMenu.
     */
    public static List<MenuItem> mLockMenus = new ArrayList<MenuItem>(Arrays.asList(
            icConfigMenu,//批量配卡
            savingModeMenu,//省电模式
            resetBlekeyMenu,//重置蓝牙设备密钥
            alarmStatusMenu,
            oneKeyChangeLockMenu,//一键换锁
            checkVersionMenu,
            unbindLockMenu,//解绑删除
            openTimeMenu
    ));

    /**
     * Holds the same items in the same order as mcodeLockNoOpenTimeMenus.
     */
    public static List<MenuItem> mLock6BMenus = new ArrayList<MenuItem>(Arrays.asList(
            icConfigMenu,//批量配卡
            savingModeMenu,//省电模式
            resetBlekeyMenu,//重置蓝牙设备密钥
            alarmStatusMenu,
            oneKeyChangeLockMenu,//一键换锁
            checkVersionMenu,
            unbindLockMenu,//解绑删除
            synTimeMenu//同步时间
    ));

    /**
     * mLock6BMenus without icConfigMenu.
     */
    public static List<MenuItem> mLocknoOpenMenus = new ArrayList<MenuItem>(Arrays.asList(
            savingModeMenu,//省电模式
            resetBlekeyMenu,//重置蓝牙设备密钥
            alarmStatusMenu,
            oneKeyChangeLockMenu,//一键换锁
            checkVersionMenu,
            unbindLockMenu,//解绑删除
            synTimeMenu//同步时间
    ));


    /**
     * mLockMenus followed by synTimeMenu, so this variant gets both openTimeMenu and synTimeMenu.
     */
    public static List<MenuItem> mcodeLockMenus = new ArrayList<MenuItem>(Arrays.asList(
            icConfigMenu,
            savingModeMenu,
            resetBlekeyMenu,
            alarmStatusMenu,
            oneKeyChangeLockMenu,
            checkVersionMenu,
            unbindLockMenu,
            openTimeMenu,
            synTimeMenu
    ));


    public static List<MenuItem> mcodeLockNoOpenTimeMenus = new ArrayList<MenuItem>(Arrays.asList(
            icConfigMenu,//批量配卡
            savingModeMenu,//省电模式
            resetBlekeyMenu,//重置蓝牙设备密钥
            alarmStatusMenu,
            oneKeyChangeLockMenu,//一键换锁
            checkVersionMenu,
            unbindLockMenu,//解绑删除
            synTimeMenu//同步时间
    ));


    /**
     * Five entries, each handled by the host MenuItemActivity without opening another screen.
     * CODE_UNBIND requires a MenuItemActivity context, so this list must only be shown from one.
     */
    public static List<MenuItem> mGateNoCodeMenus = new ArrayList<MenuItem>(Arrays.asList(
            resetBlekeyMenu,
            oneKeyChangeLockMenu,
            checkVersionMenu,
            unbindLockMenu,
            synTimeMenu
    ));


    /**
     * m4XNewBlueLockMenus and m7XNewBlueLockMenus hold the same ten items in the same order: they
     * add nbMessageManageMenu and put synTimeMenu second.
     */
    public static List<MenuItem> m4XNewBlueLockMenus = new ArrayList<MenuItem>(Arrays.asList(
            icConfigMenu,//批量配卡
            synTimeMenu,//同步时间
            savingModeMenu,//省电模式
            resetBlekeyMenu,//重置蓝牙设备密钥
            nbMessageManageMenu,
            alarmStatusMenu,
            oneKeyChangeLockMenu,//一键换锁
            checkVersionMenu,
            openTimeMenu,
            unbindLockMenu//解绑删除
    ));


    public static List<MenuItem> m7XNewBlueLockMenus = new ArrayList<MenuItem>(Arrays.asList(
            icConfigMenu,//批量配卡
            synTimeMenu,//同步时间
            savingModeMenu,//省电模式
            resetBlekeyMenu,//重置蓝牙设备密钥
            nbMessageManageMenu,//NB传输消息管理
            alarmStatusMenu,
            oneKeyChangeLockMenu,//一键换锁
            checkVersionMenu,
            openTimeMenu,
            unbindLockMenu//解绑删除
    ));


    /**
     * m4XLockMenus and m7XLockMenus are identical. They hold the nine items of the new-model lists
     * without icConfigMenu, in a different order with synTimeMenu last.
     */
    public static List<MenuItem> m4XLockMenus = new ArrayList<MenuItem>(Arrays.asList(
            savingModeMenu,//省电模式
            resetBlekeyMenu,//重置蓝牙设备密钥
            nbMessageManageMenu,
            alarmStatusMenu,
            oneKeyChangeLockMenu,//一键换锁
            checkVersionMenu,
            unbindLockMenu,//解绑删除
            openTimeMenu,
            synTimeMenu
    ));

    public static List<MenuItem> m7XLockMenus = new ArrayList<MenuItem>(Arrays.asList(
            savingModeMenu,//省电模式
            resetBlekeyMenu,//重置蓝牙设备密钥
            nbMessageManageMenu,//NB传输消息管理
            alarmStatusMenu,
            oneKeyChangeLockMenu,//一键换锁
            checkVersionMenu,
            unbindLockMenu,//解绑删除
            openTimeMenu,
            synTimeMenu//同步时间
    ));


    /**
     * Leaves menuName null and menuCode 0; code 0 matches no case, so onClickAction does nothing
     * for such an item until its fields are set.
     */
    public MenuItem() {
    }

    public MenuItem(String menuName, int menuIcon, int menuCode, int type) {
        this.menuName = menuName;
        this.menuIcon = menuIcon;
        this.menuCode = menuCode;
        this.type = type;
    }



    /**
     * Runs the action for this item's menuCode. context must be an activity: toast branches cast
     * it to BaseActivity and dialog branches to MenuItemActivity. gateban is dereferenced without
     * a null check for CODE_RESET_AES, CODE_IC_CONFIG and CODE_NBMESSAGE, and room for
     * CODE_OPEN_RECD and CODE_IC_CONFIG, so callers must supply them for those codes.
     */
    public void onClickAction(Context context, QueryRoomListResult.ApartmentListBean room,
                              DevicesListResult.DevicesBean gateban) {
        switch (menuCode) {
            case CODE_SHARE_RECD:
                Intent intentshare = new Intent();
                // Extra keys such as "room" and "extra_gateban" must match what the target
                // activities read; renaming them on one side only leaves the other screen without
                // its data.
                intentshare.putExtra("room", room);
                intentshare.setClass(context, ShareAllActivity.class);
                intentshare.putExtra("extra_gateban", gateban);
                context.startActivity(intentshare);
                break;
            case CODE_OPEN_RECD:
                Intent intentopen = new Intent();
                intentopen.putExtra("extra_deviceid", room.getDeviceId());
                intentopen.putExtra("extra_gateban", gateban);
                intentopen.setClass(context, OpenRecordActivity.class);
                context.startActivity(intentopen);
                break;
            case CODE_RESET_BLEKEY:
                // Outside a MenuItemActivity the click is ignored; the other dialog and request
                // branches below use the same guard, except CODE_UNBIND.
                if (context instanceof MenuItemActivity) {
                    ((MenuItemActivity) context).showConfigDailog();
                }
                break;
            case CODE_RESET_AES:
                // Only net locks get the AES reset dialog; any other device gets the not-supported
                // toast.
                if (gateban.isNetLock()) {
                    if (context instanceof MenuItemActivity) {
                        ((MenuItemActivity) context).showResetAESDailog();
                    }
                } else {
                    ((BaseActivity) context).showToast(context.getString(R.string.str_device_not_support));
                }
                break;
            case CODE_OPEN_SET:
                Intent intentops = new Intent();
                intentops.setClass(context, RssiActivity.class);
                context.startActivity(intentops);
                break;
            // This branch requires context to be a MenuItemActivity; any other context throws
            // ClassCastException.
            case CODE_UNBIND:
                ((MenuItemActivity) context).showUnbindDialog();
                break;
            case CODE_CHECK_VERSION:
                if (context instanceof MenuItemActivity) {
                    // Example: a net lock that is not NB calls requestUpdateInfo, while an NB net
                    // lock, a non-net lock or a null gateban falls through to getVersionRequest.
                    // The null test comes first, so a null gateban is handled here.
                    if (gateban != null && gateban.isNetLock() && !gateban.isNBModle()) {
                        ((MenuItemActivity) context).requestUpdateInfo();
                    } else {
                        ((MenuItemActivity) context).getVersionRequest();
                    }
                }
                break;
            // Shows the not-supported toast for every device and opens no screen.
            case CODE_KEY_SET:
                ((BaseActivity) context).showToast(context.getString(R.string.str_device_not_support));
                break;
            case CODE_SAVINGMODE_SET:
                Intent intentss = new Intent();
                intentss.putExtra("extra_gateban",gateban);
                intentss.setClass(context, SavingModeActivity.class);
                context.startActivity(intentss);
                break;
            case CODE_IC_CONFIG:

                // The card list opens only when AppConfig.ICCARD_AUTH is set. It receives the
                // room's device id, the bean's MAC under "mac" and the bean itself; otherwise the
                // no-auth toast is shown.
                if (AppConfig.ICCARD_AUTH) {
                    Intent intentic = new Intent();
                    intentic.putExtra("extra_deviceid", room.getDeviceId());
                    intentic.putExtra("mac", gateban.getMac());
                    intentic.putExtra("extra_gateban", gateban);
                    intentic.setClass(context, NfcListActivity.class);
                    context.startActivity(intentic);
                } else {
                    ((BaseActivity) context).showToast(context.getString(R.string.str_no_auth));
                }
                break;
            case CODE_ONEKEY_CHANGELOCK:
                if (context instanceof MenuItemActivity) {
                    ((MenuItemActivity) context).showChangelockDialog();
                }
                break;
            case CODE_SYN_TIME:
                if (context instanceof MenuItemActivity) {
                    ((MenuItemActivity) context).startCheckTimeAction();
                }
               break;
            case CODE_OPENTIME_CODE:
                Intent intentopentime = new Intent();
                intentopentime.setClass(context, SetOpenTimeActivity.class);
                intentopentime.putExtra("extra_gateban", gateban);
                context.startActivity(intentopentime);
                break;

            case CODE_NBMESSAGE:
                //门锁nb消息，nb设备的可以跳转
                if(gateban.isNBModle()){
                    Intent intentNbMess = new Intent();
                    intentNbMess.setClass(context, NbMessagesActivity.class);
                    intentNbMess.putExtra("extra_gateban", gateban);
                    context.startActivity(intentNbMess);
                }else {
                    ((BaseActivity) context).showToast("该设备暂不持支此功能");
                }
                break;
            // Opens without any device check, unlike CODE_NBMESSAGE.
            case CODE_ALARM_SET:
                Intent intentalarm = new Intent();
                intentalarm.setClass(context, AlarmSetActiviity.class);
                intentalarm.putExtra("extra_gateban", gateban);
                context.startActivity(intentalarm);
                break;


        }
    }

}
