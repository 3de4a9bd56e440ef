/*
 * Maps inflated layout views to the binding classes that manage them. A caller passes a layout
 * resource id and a root view. getDataBinder turns the resource id into a small local number
 * through INTERNAL_LAYOUT_ID_LOOKUP, switches on that number, checks the view's tag against the
 * one string that layout expects, and then either constructs the matching binding or throws.
 * getLayoutId runs the other way, from a tag string back to a resource id, and convertBrIdToString
 * turns a small property number into its name; both read tables in nested holder classes that are
 * built on first use. collectDependencies names one further mapper, from the library's base
 * adapters package.
 */
package braneto.com.sighome.sigsteward;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import braneto.com.sighome.sigsteward.databinding.ActivityAddressChooseBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ActivityAlarmSetBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ActivityAlertBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ActivityAlertDetailsBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ActivityApartmentBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ActivityAutoLogBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ActivityBandDialBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ActivityBindLockBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ActivityChangeIccardBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ActivityChangeroomBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ActivityChooseServerBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ActivityCodekeyListBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ActivityControlModeBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ActivityDeviceBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ActivityFaqBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ActivityInspectionBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ActivityLoginBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ActivityManuLogBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ActivityMenuItemBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ActivityModeChooseBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ActivityModifyIctimeBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ActivityModifyKeyBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ActivityNbmessageBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ActivityNetLockUpdateBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ActivityNetSettingBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ActivityNfcListBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ActivityOpenRecordsBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ActivityOpenrecordListBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ActivityPrivacyBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ActivityRestartRouterBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ActivityRoomDetailsBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ActivityRoomlistBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ActivityRouterStateBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ActivityRouterUpdateBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ActivityRssiBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ActivitySavingModeBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ActivitySchoolAroundDeviceListBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ActivitySchoolRoomListBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ActivitySetOpentimeBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ActivitySetWifiBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ActivityShareAllBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ActivityShareCodeBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ActivityShareCodekeyBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ActivityShareInfoSetBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ActivityShareKeyBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ActivityShareListBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ActivitySynRecBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ActivityTemporaryKeyBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ActivityTenantSharelistBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ActivityTypeNumBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ActivityUpdateBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ActivityUpdateInspectionBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ActivityUpdateLockBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ActivityUpdateVersionBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ActivityWebviewBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ActivityWifiSettingBindingImpl;
import braneto.com.sighome.sigsteward.databinding.FragmentIccardBindingImpl;
import braneto.com.sighome.sigsteward.databinding.FragmentLockBindingImpl;
import braneto.com.sighome.sigsteward.databinding.FragmentNfcIccardBindingImpl;
import braneto.com.sighome.sigsteward.databinding.FragmentRouterBindingImpl;
import braneto.com.sighome.sigsteward.databinding.FragmentShareListBindingImpl;
import braneto.com.sighome.sigsteward.databinding.FrameOnceKeyBindingImpl;
import braneto.com.sighome.sigsteward.databinding.FrameTimelimitBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ItemAddressBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ItemAlertBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ItemBlekeyperiBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ItemBlueRecordBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ItemChildKeyBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ItemGatebanopenBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ItemInspectionBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ItemLockBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ItemMenuBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ItemNbMessageBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ItemNfcBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ItemOnceKeyBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ItemRoomSearchBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ItemRoomstateBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ItemSavingModeBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ItemShareListBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ItemSingleTextBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ItemTenementBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ItemTextviewBindingImpl;
import braneto.com.sighome.sigsteward.databinding.LayoutToolbarBindingImpl;
import braneto.com.sighome.sigsteward.databinding.LayoutToolbarBlueBindingImpl;
import braneto.com.sighome.sigsteward.databinding.LayoutTransletToolbarBindingImpl;
import braneto.com.sighome.sigsteward.databinding.PopupSearchBindingImpl;
import braneto.com.sighome.sigsteward.databinding.ZxingCameraBindingImpl;

/**
 * Keeps four views of the same 87 layouts, and they must stay in step: a private int constant, an
 * entry in INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder, and a tag entry in
 * InnerLayoutIdLookup. Adding or removing a layout means touching all four. For example, if a tag
 * string in InnerLayoutIdLookup differed from the string its case tests, getLayoutId would return
 * a resource id whose views then fail the tag check with IllegalArgumentException.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not hold.
   * getDataBinder reads a result of 0 as an unknown layout and returns null, so a constant set to
   * 0 or below could never reach its case.
   */
  private static final int LAYOUT_ACTIVITYADDRESSCHOOSE = 1;

  /**
   * The constants follow the alphabetical order of their layout names, one apart, so the numbering
   * is dense from 1 to 87. The values are private and are used only as lookup values and case
   * labels in this file, so only two things matter: each value is distinct, and each is positive.
   */
  private static final int LAYOUT_ACTIVITYALARMSET = 2;

  /**
   * Giving two of these constants the same value is a compile error, because all of them appear as
   * case labels in one switch and Java rejects duplicate labels.
   */
  private static final int LAYOUT_ACTIVITYALERT = 3;

  private static final int LAYOUT_ACTIVITYALERTDETAILS = 4;

  private static final int LAYOUT_ACTIVITYAPARTMENT = 5;

  private static final int LAYOUT_ACTIVITYAUTOLOG = 6;

  private static final int LAYOUT_ACTIVITYBANDDIAL = 7;

  private static final int LAYOUT_ACTIVITYBINDLOCK = 8;

  private static final int LAYOUT_ACTIVITYCHANGEICCARD = 9;

  private static final int LAYOUT_ACTIVITYCHANGEROOM = 10;

  private static final int LAYOUT_ACTIVITYCHOOSESERVER = 11;

  private static final int LAYOUT_ACTIVITYCODEKEYLIST = 12;

  private static final int LAYOUT_ACTIVITYCONTROLMODE = 13;

  private static final int LAYOUT_ACTIVITYDEVICE = 14;

  private static final int LAYOUT_ACTIVITYFAQ = 15;

  private static final int LAYOUT_ACTIVITYINSPECTION = 16;

  private static final int LAYOUT_ACTIVITYLOGIN = 17;

  private static final int LAYOUT_ACTIVITYMANULOG = 18;

  private static final int LAYOUT_ACTIVITYMENUITEM = 19;

  private static final int LAYOUT_ACTIVITYMODECHOOSE = 20;

  private static final int LAYOUT_ACTIVITYMODIFYICTIME = 21;

  private static final int LAYOUT_ACTIVITYMODIFYKEY = 22;

  private static final int LAYOUT_ACTIVITYNBMESSAGE = 23;

  private static final int LAYOUT_ACTIVITYNETLOCKUPDATE = 24;

  private static final int LAYOUT_ACTIVITYNETSETTING = 25;

  private static final int LAYOUT_ACTIVITYNFCLIST = 26;

  private static final int LAYOUT_ACTIVITYOPENRECORDS = 27;

  private static final int LAYOUT_ACTIVITYOPENRECORDLIST = 28;

  private static final int LAYOUT_ACTIVITYPRIVACY = 29;

  private static final int LAYOUT_ACTIVITYRESTARTROUTER = 30;

  private static final int LAYOUT_ACTIVITYROOMDETAILS = 31;

  private static final int LAYOUT_ACTIVITYROOMLIST = 32;

  private static final int LAYOUT_ACTIVITYROUTERSTATE = 33;

  private static final int LAYOUT_ACTIVITYROUTERUPDATE = 34;

  private static final int LAYOUT_ACTIVITYRSSI = 35;

  /**
   * activity_saving_mode (36) and item_saving_mode (78) are separate layouts with separate ids,
   * tags and binding classes. The words their names share link nothing in this class.
   */
  private static final int LAYOUT_ACTIVITYSAVINGMODE = 36;

  private static final int LAYOUT_ACTIVITYSCHOOLAROUNDDEVICELIST = 37;

  private static final int LAYOUT_ACTIVITYSCHOOLROOMLIST = 38;

  private static final int LAYOUT_ACTIVITYSETOPENTIME = 39;

  private static final int LAYOUT_ACTIVITYSETWIFI = 40;

  private static final int LAYOUT_ACTIVITYSHAREALL = 41;

  private static final int LAYOUT_ACTIVITYSHARECODE = 42;

  private static final int LAYOUT_ACTIVITYSHARECODEKEY = 43;

  private static final int LAYOUT_ACTIVITYSHAREINFOSET = 44;

  private static final int LAYOUT_ACTIVITYSHAREKEY = 45;

  private static final int LAYOUT_ACTIVITYSHARELIST = 46;

  private static final int LAYOUT_ACTIVITYSYNREC = 47;

  private static final int LAYOUT_ACTIVITYTEMPORARYKEY = 48;

  private static final int LAYOUT_ACTIVITYTENANTSHARELIST = 49;

  private static final int LAYOUT_ACTIVITYTYPENUM = 50;

  private static final int LAYOUT_ACTIVITYUPDATE = 51;

  private static final int LAYOUT_ACTIVITYUPDATEINSPECTION = 52;

  private static final int LAYOUT_ACTIVITYUPDATELOCK = 53;

  private static final int LAYOUT_ACTIVITYUPDATEVERSION = 54;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 55;

  /**
   * Values 1 to 56 cover the activity_ layouts. Then 57 to 61 are fragment_ layouts, 62 and 63 are
   * frame_ layouts, 64 to 82 are item_ layouts, and 83 to 87 are the remaining layout_, popup_ and
   * zxing_ layouts.
   */
  private static final int LAYOUT_ACTIVITYWIFISETTING = 56;

  private static final int LAYOUT_FRAGMENTICCARD = 57;

  private static final int LAYOUT_FRAGMENTLOCK = 58;

  private static final int LAYOUT_FRAGMENTNFCICCARD = 59;

  private static final int LAYOUT_FRAGMENTROUTER = 60;

  private static final int LAYOUT_FRAGMENTSHARELIST = 61;

  private static final int LAYOUT_FRAMEONCEKEY = 62;

  private static final int LAYOUT_FRAMETIMELIMIT = 63;

  /**
   * Item layouts get local ids just like whole screens, and nothing in this class treats list rows
   * differently from other layouts.
   */
  private static final int LAYOUT_ITEMADDRESS = 64;

  private static final int LAYOUT_ITEMALERT = 65;

  private static final int LAYOUT_ITEMBLEKEYPERI = 66;

  private static final int LAYOUT_ITEMBLUERECORD = 67;

  private static final int LAYOUT_ITEMCHILDKEY = 68;

  private static final int LAYOUT_ITEMGATEBANOPEN = 69;

  private static final int LAYOUT_ITEMINSPECTION = 70;

  private static final int LAYOUT_ITEMLOCK = 71;

  private static final int LAYOUT_ITEMMENU = 72;

  private static final int LAYOUT_ITEMNBMESSAGE = 73;

  private static final int LAYOUT_ITEMNFC = 74;

  private static final int LAYOUT_ITEMONCEKEY = 75;

  private static final int LAYOUT_ITEMROOMSEARCH = 76;

  private static final int LAYOUT_ITEMROOMSTATE = 77;

  private static final int LAYOUT_ITEMSAVINGMODE = 78;

  private static final int LAYOUT_ITEMSHARELIST = 79;

  private static final int LAYOUT_ITEMSINGLETEXT = 80;

  private static final int LAYOUT_ITEMTENEMENT = 81;

  private static final int LAYOUT_ITEMTEXTVIEW = 82;

  private static final int LAYOUT_LAYOUTTOOLBAR = 83;

  private static final int LAYOUT_LAYOUTTOOLBARBLUE = 84;

  private static final int LAYOUT_LAYOUTTRANSLETTOOLBAR = 85;

  private static final int LAYOUT_POPUPSEARCH = 86;

  /**
   * 87 is the highest local id and also the number of layouts. It matches the initial capacity
   * given to INTERNAL_LAYOUT_ID_LOOKUP and to the HashMap in InnerLayoutIdLookup, and a new layout
   * would take 88.
   */
  private static final int LAYOUT_ZXINGCAMERA = 87;

  /**
   * Keyed by resource id from R.layout and valued by the local constants above. A SparseIntArray
   * stores both ints without boxing, and its get(int) returns 0 on a miss, which is why the local
   * ids avoid 0. The capacity of 87 is sized for the 87 puts in the static block. The field is
   * declared before that block, and Java runs static initializers in source order, so the array
   * exists before the first put.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(87);

  static {
    // Filled once, when this class is initialized; nothing in the class writes to the array
    // afterwards, so every later call only reads it. SparseIntArray.put replaces the value of a
    // key already present, so each R.layout key must appear here exactly once or the earlier
    // mapping is lost.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_address_choose, LAYOUT_ACTIVITYADDRESSCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_alarm_set, LAYOUT_ACTIVITYALARMSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_alert, LAYOUT_ACTIVITYALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_alert_details, LAYOUT_ACTIVITYALERTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_apartment, LAYOUT_ACTIVITYAPARTMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auto_log, LAYOUT_ACTIVITYAUTOLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_band_dial, LAYOUT_ACTIVITYBANDDIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_lock, LAYOUT_ACTIVITYBINDLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_iccard, LAYOUT_ACTIVITYCHANGEICCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_changeroom, LAYOUT_ACTIVITYCHANGEROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_server, LAYOUT_ACTIVITYCHOOSESERVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_codekey_list, LAYOUT_ACTIVITYCODEKEYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_control_mode, LAYOUT_ACTIVITYCONTROLMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device, LAYOUT_ACTIVITYDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_faq, LAYOUT_ACTIVITYFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_inspection, LAYOUT_ACTIVITYINSPECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manu_log, LAYOUT_ACTIVITYMANULOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_menu_item, LAYOUT_ACTIVITYMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mode_choose, LAYOUT_ACTIVITYMODECHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_ictime, LAYOUT_ACTIVITYMODIFYICTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_key, LAYOUT_ACTIVITYMODIFYKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nbmessage, LAYOUT_ACTIVITYNBMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_net_lock_update, LAYOUT_ACTIVITYNETLOCKUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_net_setting, LAYOUT_ACTIVITYNETSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nfc_list, LAYOUT_ACTIVITYNFCLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_open_records, LAYOUT_ACTIVITYOPENRECORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_openrecord_list, LAYOUT_ACTIVITYOPENRECORDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy, LAYOUT_ACTIVITYPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_restart_router, LAYOUT_ACTIVITYRESTARTROUTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_room_details, LAYOUT_ACTIVITYROOMDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_roomlist, LAYOUT_ACTIVITYROOMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_router_state, LAYOUT_ACTIVITYROUTERSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_router_update, LAYOUT_ACTIVITYROUTERUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rssi, LAYOUT_ACTIVITYRSSI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_saving_mode, LAYOUT_ACTIVITYSAVINGMODE);
    // The order of puts does not affect lookups, because SparseIntArray keeps its keys sorted and
    // finds them by binary search whatever the insertion order. The order here simply follows the
    // constants.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_school_around_device_list, LAYOUT_ACTIVITYSCHOOLAROUNDDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_school_room_list, LAYOUT_ACTIVITYSCHOOLROOMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_opentime, LAYOUT_ACTIVITYSETOPENTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_wifi, LAYOUT_ACTIVITYSETWIFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_all, LAYOUT_ACTIVITYSHAREALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_code, LAYOUT_ACTIVITYSHARECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_codekey, LAYOUT_ACTIVITYSHARECODEKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_info_set, LAYOUT_ACTIVITYSHAREINFOSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_key, LAYOUT_ACTIVITYSHAREKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_list, LAYOUT_ACTIVITYSHARELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_syn_rec, LAYOUT_ACTIVITYSYNREC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_temporary_key, LAYOUT_ACTIVITYTEMPORARYKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tenant_sharelist, LAYOUT_ACTIVITYTENANTSHARELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_type_num, LAYOUT_ACTIVITYTYPENUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update, LAYOUT_ACTIVITYUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_inspection, LAYOUT_ACTIVITYUPDATEINSPECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_lock, LAYOUT_ACTIVITYUPDATELOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_version, LAYOUT_ACTIVITYUPDATEVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wifi_setting, LAYOUT_ACTIVITYWIFISETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_iccard, LAYOUT_FRAGMENTICCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lock, LAYOUT_FRAGMENTLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nfc_iccard, LAYOUT_FRAGMENTNFCICCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_router, LAYOUT_FRAGMENTROUTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_list, LAYOUT_FRAGMENTSHARELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frame_once_key, LAYOUT_FRAMEONCEKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frame_timelimit, LAYOUT_FRAMETIMELIMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_address, LAYOUT_ITEMADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_alert, LAYOUT_ITEMALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_blekeyperi, LAYOUT_ITEMBLEKEYPERI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_blue_record, LAYOUT_ITEMBLUERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_child_key, LAYOUT_ITEMCHILDKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gatebanopen, LAYOUT_ITEMGATEBANOPEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_inspection, LAYOUT_ITEMINSPECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lock, LAYOUT_ITEMLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_menu, LAYOUT_ITEMMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_nb_message, LAYOUT_ITEMNBMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_nfc, LAYOUT_ITEMNFC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_once_key, LAYOUT_ITEMONCEKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_room_search, LAYOUT_ITEMROOMSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_roomstate, LAYOUT_ITEMROOMSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_saving_mode, LAYOUT_ITEMSAVINGMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_share_list, LAYOUT_ITEMSHARELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_single_text, LAYOUT_ITEMSINGLETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tenement, LAYOUT_ITEMTENEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_textview, LAYOUT_ITEMTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar, LAYOUT_LAYOUTTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar_blue, LAYOUT_LAYOUTTOOLBARBLUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_translet_toolbar, LAYOUT_LAYOUTTRANSLETTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_search, LAYOUT_POPUPSEARCH);
    // The last put registers local id 87. A layout missing from this block makes getDataBinder
    // return null for it even if a case exists below, because the lookup result of 0 fails the
    // greater-than-zero test before the switch is reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zxing_camera, LAYOUT_ZXINGCAMERA);
  }

  /**
   * Builds the binding for one inflated root view. It returns null when layoutId is not in
   * INTERNAL_LAYOUT_ID_LOOKUP, throws RuntimeException when the view has no tag, and throws
   * IllegalArgumentException when the tag is not the one that layout expects. Otherwise it returns
   * a new binding built from component and view. Example: R.layout.item_lock maps to 71, case
   * LAYOUT_ITEMLOCK runs, and a view tagged "layout/item_lock_0" yields a new ItemLockBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A miss returns 0 rather than throwing, so an unknown id skips the whole block and goes
    // straight to the final return of null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so an untagged view with an unknown layout
      // id still gets null instead of an exception. getTag returns Object, so the tag may be
      // something other than a String, and the equals tests below handle that.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag is treated differently from a wrong one: it raises RuntimeException here,
        // while a tag that is present but does not match raises IllegalArgumentException in its
        // case.
        throw new RuntimeException("view must have a tag");
      }
      // Each of the 87 local ids has exactly one case, and every case either returns or throws, so
      // control never falls from one case into the next. A value without a case would leave the
      // switch and return null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDRESSCHOOSE: {
          // The string literal is the receiver of equals, so a tag of another type, such as an
          // Integer, simply compares false instead of failing, and then reaches the throw below.
          if ("layout/activity_address_choose_0".equals(tag)) {
            return new ActivityAddressChooseBindingImpl(component, view);
          }
          // The message adds the tag by string concatenation, which calls its toString, so a wrong
          // tag of any type appears in the message as it was received.
          throw new IllegalArgumentException("The tag for activity_address_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALARMSET: {
          if ("layout/activity_alarm_set_0".equals(tag)) {
            return new ActivityAlarmSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_alarm_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALERT: {
          if ("layout/activity_alert_0".equals(tag)) {
            return new ActivityAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALERTDETAILS: {
          if ("layout/activity_alert_details_0".equals(tag)) {
            return new ActivityAlertDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_alert_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPARTMENT: {
          if ("layout/activity_apartment_0".equals(tag)) {
            return new ActivityApartmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_apartment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUTOLOG: {
          if ("layout/activity_auto_log_0".equals(tag)) {
            return new ActivityAutoLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_auto_log is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBANDDIAL: {
          if ("layout/activity_band_dial_0".equals(tag)) {
            return new ActivityBandDialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_band_dial is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDLOCK: {
          if ("layout/activity_bind_lock_0".equals(tag)) {
            return new ActivityBindLockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_lock is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEICCARD: {
          if ("layout/activity_change_iccard_0".equals(tag)) {
            return new ActivityChangeIccardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_iccard is invalid. Received: " + tag);
        }
        // activity_changeroom, written without an underscore between the words, is a different
        // layout from activity_change_iccard above. The tag must match the resource name exactly,
        // underscores included.
        case  LAYOUT_ACTIVITYCHANGEROOM: {
          if ("layout/activity_changeroom_0".equals(tag)) {
            return new ActivityChangeroomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_changeroom is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHOOSESERVER: {
          if ("layout/activity_choose_server_0".equals(tag)) {
            return new ActivityChooseServerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_server is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCODEKEYLIST: {
          if ("layout/activity_codekey_list_0".equals(tag)) {
            return new ActivityCodekeyListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_codekey_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTROLMODE: {
          if ("layout/activity_control_mode_0".equals(tag)) {
            return new ActivityControlModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_control_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICE: {
          if ("layout/activity_device_0".equals(tag)) {
            return new ActivityDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAQ: {
          if ("layout/activity_faq_0".equals(tag)) {
            return new ActivityFaqBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_faq is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINSPECTION: {
          if ("layout/activity_inspection_0".equals(tag)) {
            return new ActivityInspectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_inspection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          // The check is an exact, case-sensitive string comparison. A tag with different letter
          // case, extra characters or a different suffix after the name fails it and throws.
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMANULOG: {
          if ("layout/activity_manu_log_0".equals(tag)) {
            return new ActivityManuLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manu_log is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMENUITEM: {
          if ("layout/activity_menu_item_0".equals(tag)) {
            return new ActivityMenuItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_menu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODECHOOSE: {
          if ("layout/activity_mode_choose_0".equals(tag)) {
            return new ActivityModeChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mode_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODIFYICTIME: {
          if ("layout/activity_modify_ictime_0".equals(tag)) {
            return new ActivityModifyIctimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_modify_ictime is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODIFYKEY: {
          if ("layout/activity_modify_key_0".equals(tag)) {
            return new ActivityModifyKeyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_modify_key is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNBMESSAGE: {
          if ("layout/activity_nbmessage_0".equals(tag)) {
            return new ActivityNbmessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_nbmessage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNETLOCKUPDATE: {
          if ("layout/activity_net_lock_update_0".equals(tag)) {
            return new ActivityNetLockUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_net_lock_update is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNETSETTING: {
          if ("layout/activity_net_setting_0".equals(tag)) {
            return new ActivityNetSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_net_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNFCLIST: {
          if ("layout/activity_nfc_list_0".equals(tag)) {
            return new ActivityNfcListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_nfc_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOPENRECORDS: {
          if ("layout/activity_open_records_0".equals(tag)) {
            return new ActivityOpenRecordsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_open_records is invalid. Received: " + tag);
        }
        // The expected tag here is "layout/activity_openrecord_list_0", not
        // "layout/activity_open_records_0" from the previous case. A view inflated from one of
        // these layouts but passed with the other's id fails this test and throws, rather than
        // being bound by the wrong class.
        case  LAYOUT_ACTIVITYOPENRECORDLIST: {
          if ("layout/activity_openrecord_list_0".equals(tag)) {
            return new ActivityOpenrecordListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_openrecord_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACY: {
          if ("layout/activity_privacy_0".equals(tag)) {
            return new ActivityPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESTARTROUTER: {
          if ("layout/activity_restart_router_0".equals(tag)) {
            return new ActivityRestartRouterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_restart_router is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROOMDETAILS: {
          if ("layout/activity_room_details_0".equals(tag)) {
            return new ActivityRoomDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_room_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROOMLIST: {
          if ("layout/activity_roomlist_0".equals(tag)) {
            return new ActivityRoomlistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_roomlist is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROUTERSTATE: {
          if ("layout/activity_router_state_0".equals(tag)) {
            return new ActivityRouterStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_router_state is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROUTERUPDATE: {
          if ("layout/activity_router_update_0".equals(tag)) {
            return new ActivityRouterUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_router_update is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRSSI: {
          if ("layout/activity_rssi_0".equals(tag)) {
            return new ActivityRssiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rssi is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSAVINGMODE: {
          if ("layout/activity_saving_mode_0".equals(tag)) {
            return new ActivitySavingModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_saving_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCHOOLAROUNDDEVICELIST: {
          if ("layout/activity_school_around_device_list_0".equals(tag)) {
            return new ActivitySchoolAroundDeviceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_school_around_device_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCHOOLROOMLIST: {
          if ("layout/activity_school_room_list_0".equals(tag)) {
            return new ActivitySchoolRoomListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_school_room_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETOPENTIME: {
          if ("layout/activity_set_opentime_0".equals(tag)) {
            return new ActivitySetOpentimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_opentime is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETWIFI: {
          if ("layout/activity_set_wifi_0".equals(tag)) {
            return new ActivitySetWifiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_wifi is invalid. Received: " + tag);
        }
        // The activity_share_ layouts each have their own case and tag. A view from one of them,
        // passed with another's layout id, fails the tag test instead of being given an unrelated
        // binding.
        case  LAYOUT_ACTIVITYSHAREALL: {
          if ("layout/activity_share_all_0".equals(tag)) {
            return new ActivityShareAllBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_all is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHARECODE: {
          if ("layout/activity_share_code_0".equals(tag)) {
            return new ActivityShareCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHARECODEKEY: {
          if ("layout/activity_share_codekey_0".equals(tag)) {
            return new ActivityShareCodekeyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_codekey is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREINFOSET: {
          if ("layout/activity_share_info_set_0".equals(tag)) {
            return new ActivityShareInfoSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_info_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREKEY: {
          if ("layout/activity_share_key_0".equals(tag)) {
            return new ActivityShareKeyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_key is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHARELIST: {
          if ("layout/activity_share_list_0".equals(tag)) {
            return new ActivityShareListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSYNREC: {
          if ("layout/activity_syn_rec_0".equals(tag)) {
            return new ActivitySynRecBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_syn_rec is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEMPORARYKEY: {
          if ("layout/activity_temporary_key_0".equals(tag)) {
            return new ActivityTemporaryKeyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_temporary_key is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTENANTSHARELIST: {
          if ("layout/activity_tenant_sharelist_0".equals(tag)) {
            return new ActivityTenantSharelistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tenant_sharelist is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTYPENUM: {
          if ("layout/activity_type_num_0".equals(tag)) {
            return new ActivityTypeNumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_type_num is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATE: {
          if ("layout/activity_update_0".equals(tag)) {
            return new ActivityUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATEINSPECTION: {
          if ("layout/activity_update_inspection_0".equals(tag)) {
            return new ActivityUpdateInspectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_inspection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATELOCK: {
          if ("layout/activity_update_lock_0".equals(tag)) {
            return new ActivityUpdateLockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_lock is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATEVERSION: {
          if ("layout/activity_update_version_0".equals(tag)) {
            return new ActivityUpdateVersionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_version is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWIFISETTING: {
          if ("layout/activity_wifi_setting_0".equals(tag)) {
            return new ActivityWifiSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wifi_setting is invalid. Received: " + tag);
        }
        // Fragment layouts follow the same contract as activity layouts: the caller supplies the
        // layout id and one root view, and nothing here depends on which kind of component
        // inflated it.
        case  LAYOUT_FRAGMENTICCARD: {
          if ("layout/fragment_iccard_0".equals(tag)) {
            return new FragmentIccardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_iccard is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOCK: {
          if ("layout/fragment_lock_0".equals(tag)) {
            return new FragmentLockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lock is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNFCICCARD: {
          if ("layout/fragment_nfc_iccard_0".equals(tag)) {
            return new FragmentNfcIccardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nfc_iccard is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROUTER: {
          if ("layout/fragment_router_0".equals(tag)) {
            return new FragmentRouterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_router is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHARELIST: {
          if ("layout/fragment_share_list_0".equals(tag)) {
            return new FragmentShareListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMEONCEKEY: {
          if ("layout/frame_once_key_0".equals(tag)) {
            return new FrameOnceKeyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frame_once_key is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMETIMELIMIT: {
          if ("layout/frame_timelimit_0".equals(tag)) {
            return new FrameTimelimitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frame_timelimit is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDRESS: {
          if ("layout/item_address_0".equals(tag)) {
            // Each call constructs a new binding object, and this class keeps no cache. Binding
            // the same row view twice therefore produces two distinct binding objects.
            return new ItemAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALERT: {
          if ("layout/item_alert_0".equals(tag)) {
            return new ItemAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBLEKEYPERI: {
          if ("layout/item_blekeyperi_0".equals(tag)) {
            return new ItemBlekeyperiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_blekeyperi is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBLUERECORD: {
          if ("layout/item_blue_record_0".equals(tag)) {
            return new ItemBlueRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_blue_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHILDKEY: {
          if ("layout/item_child_key_0".equals(tag)) {
            return new ItemChildKeyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_child_key is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGATEBANOPEN: {
          if ("layout/item_gatebanopen_0".equals(tag)) {
            return new ItemGatebanopenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gatebanopen is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINSPECTION: {
          if ("layout/item_inspection_0".equals(tag)) {
            return new ItemInspectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_inspection is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOCK: {
          if ("layout/item_lock_0".equals(tag)) {
            return new ItemLockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lock is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMENU: {
          if ("layout/item_menu_0".equals(tag)) {
            return new ItemMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNBMESSAGE: {
          if ("layout/item_nb_message_0".equals(tag)) {
            return new ItemNbMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_nb_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNFC: {
          if ("layout/item_nfc_0".equals(tag)) {
            return new ItemNfcBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_nfc is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMONCEKEY: {
          if ("layout/item_once_key_0".equals(tag)) {
            return new ItemOnceKeyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_once_key is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROOMSEARCH: {
          if ("layout/item_room_search_0".equals(tag)) {
            return new ItemRoomSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_room_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROOMSTATE: {
          if ("layout/item_roomstate_0".equals(tag)) {
            return new ItemRoomstateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_roomstate is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSAVINGMODE: {
          if ("layout/item_saving_mode_0".equals(tag)) {
            return new ItemSavingModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_saving_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHARELIST: {
          if ("layout/item_share_list_0".equals(tag)) {
            return new ItemShareListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_share_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSINGLETEXT: {
          if ("layout/item_single_text_0".equals(tag)) {
            return new ItemSingleTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_single_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTENEMENT: {
          if ("layout/item_tenement_0".equals(tag)) {
            return new ItemTenementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tenement is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEXTVIEW: {
          if ("layout/item_textview_0".equals(tag)) {
            return new ItemTextviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_textview is invalid. Received: " + tag);
        }
        // The three toolbar layouts, local ids 83 to 85, are separate cases, and each is tied to
        // its own tag and binding class.
        case  LAYOUT_LAYOUTTOOLBAR: {
          if ("layout/layout_toolbar_0".equals(tag)) {
            return new LayoutToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOOLBARBLUE: {
          if ("layout/layout_toolbar_blue_0".equals(tag)) {
            return new LayoutToolbarBlueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_toolbar_blue is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTRANSLETTOOLBAR: {
          if ("layout/layout_translet_toolbar_0".equals(tag)) {
            return new LayoutTransletToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_translet_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPSEARCH: {
          if ("layout/popup_search_0".equals(tag)) {
            return new PopupSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ZXINGCAMERA: {
          if ("layout/zxing_camera_0".equals(tag)) {
            return new ZxingCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zxing_camera is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, because every known id
    // either returns a binding or throws inside the switch. A null result here therefore means the
    // id is unknown to this mapper.
    return null;
  }

  /**
   * Variant for a layout given as several root views, keyed on the first view's tag. It returns
   * null for a null or empty array and for an unknown layout id, and throws RuntimeException when
   * views[0] has no tag. Its switch has no cases, so a known id with a tagged first view also
   * yields null. Only views[0] is examined; the other elements are never read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Checked before the lookup so that the read of views[0] below cannot hit a null or
    // zero-length array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup and the same rule as the single-view method: 0 means the layout is
    // unknown.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag affects the result. If the element at index 0 is itself null,
      // this call throws NullPointerException before the tag check is reached.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There are no case labels, so every local id leaves the switch at once and the method
      // returns null. To support a layout on this path, a case for it must be added here.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Looks up the R.layout id that a view tag belongs to, and returns 0 for a null or unknown tag.
   * Example: "layout/item_nfc_0" yields R.layout.item_nfc. Passing that id, together with a view
   * carrying the same tag, to getDataBinder builds an ItemNfcBindingImpl.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get would also return null for a null key, so this test changes no result. It
    // returns 0 without touching InnerLayoutIdLookup, which also keeps that holder class from
    // being initialized for a null tag.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys runs that class's static block. The 87-entry map
    // is therefore built on the first call with a non-null tag, not when this mapper is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test is needed because unboxing a null Integer to int would throw
    // NullPointerException. 0 is the same miss value that the SparseIntArray lookup uses.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a small property id into its name by reading InnerBrLookup. Ids 0 to 4 map to "_all",
   * "isFirst", "isLast", "name" and "title". Any other id, negative ones included, returns null,
   * because SparseArray.get gives null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with getLayoutId, the holder's table is built by the first call that reaches this line.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // A null result is passed straight back; no fallback name is substituted for an unknown id.
    return tmpVal;
  }

  /**
   * Returns a new list holding exactly one other mapper, from the
   * com.android.databinding.library.baseAdapters package. A fresh list and a fresh mapper instance
   * are made on every call, so a caller may keep or change the list without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single add below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The class is written with its full package name because its simple name,
    // DataBinderMapperImpl, is the same as this class's. A single-type import of it would conflict
    // with the type declared in this file and fail to compile.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the id-to-name table read by convertBrIdToString. As a static nested class, it is
   * initialized only when sKeys is first read, so the table is not built until it is needed.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 5 matches the five puts below. SparseArray keeps the integer keys sorted and
     * finds them by binary search.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Id 0 maps to "_all", so 0 is a real entry in this table, unlike the layout tables, where 0
      // means not found.
      sKeys.put(0, "_all");
      sKeys.put(1, "isFirst");
      sKeys.put(2, "isLast");
      sKeys.put(3, "name");
      // A new property would take the next id, 5. The constructor capacity is only an initial size
      // and would not stop a sixth put.
      sKeys.put(4, "title");
    }
  }

  /**
   * Holder for the tag-to-resource-id map read by getLayoutId. It is initialized on the first
   * access to sKeys, separately from INTERNAL_LAYOUT_ID_LOOKUP, which is built when the outer
   * class is initialized.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds an initial capacity of 87 up to a table of 128 buckets, with a resize
     * threshold of 96 at the default load factor of 0.75, so all 87 puts fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(87);

    static {
      // Each key is "layout/", then the layout name, then "_0": the exact string that the matching
      // case in getDataBinder compares against. Each value is the R.layout id that
      // INTERNAL_LAYOUT_ID_LOOKUP uses as its key. This keeps getLayoutId and the single-view
      // getDataBinder in agreement: a tag found here leads to a case that accepts that same tag.
      sKeys.put("layout/activity_address_choose_0", braneto.com.sighome.sigsteward.R.layout.activity_address_choose);
      // The fully qualified braneto.com.sighome.sigsteward.R is the same class as the bare R used
      // above, because this file is in that package; writing the full name changes nothing.
      sKeys.put("layout/activity_alarm_set_0", braneto.com.sighome.sigsteward.R.layout.activity_alarm_set);
      sKeys.put("layout/activity_alert_0", braneto.com.sighome.sigsteward.R.layout.activity_alert);
      sKeys.put("layout/activity_alert_details_0", braneto.com.sighome.sigsteward.R.layout.activity_alert_details);
      sKeys.put("layout/activity_apartment_0", braneto.com.sighome.sigsteward.R.layout.activity_apartment);
      sKeys.put("layout/activity_auto_log_0", braneto.com.sighome.sigsteward.R.layout.activity_auto_log);
      sKeys.put("layout/activity_band_dial_0", braneto.com.sighome.sigsteward.R.layout.activity_band_dial);
      sKeys.put("layout/activity_bind_lock_0", braneto.com.sighome.sigsteward.R.layout.activity_bind_lock);
      sKeys.put("layout/activity_change_iccard_0", braneto.com.sighome.sigsteward.R.layout.activity_change_iccard);
      sKeys.put("layout/activity_changeroom_0", braneto.com.sighome.sigsteward.R.layout.activity_changeroom);
      sKeys.put("layout/activity_choose_server_0", braneto.com.sighome.sigsteward.R.layout.activity_choose_server);
      sKeys.put("layout/activity_codekey_list_0", braneto.com.sighome.sigsteward.R.layout.activity_codekey_list);
      sKeys.put("layout/activity_control_mode_0", braneto.com.sighome.sigsteward.R.layout.activity_control_mode);
      sKeys.put("layout/activity_device_0", braneto.com.sighome.sigsteward.R.layout.activity_device);
      sKeys.put("layout/activity_faq_0", braneto.com.sighome.sigsteward.R.layout.activity_faq);
      sKeys.put("layout/activity_inspection_0", braneto.com.sighome.sigsteward.R.layout.activity_inspection);
      sKeys.put("layout/activity_login_0", braneto.com.sighome.sigsteward.R.layout.activity_login);
      sKeys.put("layout/activity_manu_log_0", braneto.com.sighome.sigsteward.R.layout.activity_manu_log);
      sKeys.put("layout/activity_menu_item_0", braneto.com.sighome.sigsteward.R.layout.activity_menu_item);
      sKeys.put("layout/activity_mode_choose_0", braneto.com.sighome.sigsteward.R.layout.activity_mode_choose);
      sKeys.put("layout/activity_modify_ictime_0", braneto.com.sighome.sigsteward.R.layout.activity_modify_ictime);
      sKeys.put("layout/activity_modify_key_0", braneto.com.sighome.sigsteward.R.layout.activity_modify_key);
      sKeys.put("layout/activity_nbmessage_0", braneto.com.sighome.sigsteward.R.layout.activity_nbmessage);
      sKeys.put("layout/activity_net_lock_update_0", braneto.com.sighome.sigsteward.R.layout.activity_net_lock_update);
      sKeys.put("layout/activity_net_setting_0", braneto.com.sighome.sigsteward.R.layout.activity_net_setting);
      sKeys.put("layout/activity_nfc_list_0", braneto.com.sighome.sigsteward.R.layout.activity_nfc_list);
      sKeys.put("layout/activity_open_records_0", braneto.com.sighome.sigsteward.R.layout.activity_open_records);
      sKeys.put("layout/activity_openrecord_list_0", braneto.com.sighome.sigsteward.R.layout.activity_openrecord_list);
      sKeys.put("layout/activity_privacy_0", braneto.com.sighome.sigsteward.R.layout.activity_privacy);
      sKeys.put("layout/activity_restart_router_0", braneto.com.sighome.sigsteward.R.layout.activity_restart_router);
      sKeys.put("layout/activity_room_details_0", braneto.com.sighome.sigsteward.R.layout.activity_room_details);
      sKeys.put("layout/activity_roomlist_0", braneto.com.sighome.sigsteward.R.layout.activity_roomlist);
      sKeys.put("layout/activity_router_state_0", braneto.com.sighome.sigsteward.R.layout.activity_router_state);
      sKeys.put("layout/activity_router_update_0", braneto.com.sighome.sigsteward.R.layout.activity_router_update);
      sKeys.put("layout/activity_rssi_0", braneto.com.sighome.sigsteward.R.layout.activity_rssi);
      sKeys.put("layout/activity_saving_mode_0", braneto.com.sighome.sigsteward.R.layout.activity_saving_mode);
      sKeys.put("layout/activity_school_around_device_list_0", braneto.com.sighome.sigsteward.R.layout.activity_school_around_device_list);
      // HashMap.put keeps only the last value for a key, so a repeated tag string here would
      // replace the earlier entry without any error.
      sKeys.put("layout/activity_school_room_list_0", braneto.com.sighome.sigsteward.R.layout.activity_school_room_list);
      sKeys.put("layout/activity_set_opentime_0", braneto.com.sighome.sigsteward.R.layout.activity_set_opentime);
      sKeys.put("layout/activity_set_wifi_0", braneto.com.sighome.sigsteward.R.layout.activity_set_wifi);
      sKeys.put("layout/activity_share_all_0", braneto.com.sighome.sigsteward.R.layout.activity_share_all);
      sKeys.put("layout/activity_share_code_0", braneto.com.sighome.sigsteward.R.layout.activity_share_code);
      sKeys.put("layout/activity_share_codekey_0", braneto.com.sighome.sigsteward.R.layout.activity_share_codekey);
      sKeys.put("layout/activity_share_info_set_0", braneto.com.sighome.sigsteward.R.layout.activity_share_info_set);
      sKeys.put("layout/activity_share_key_0", braneto.com.sighome.sigsteward.R.layout.activity_share_key);
      sKeys.put("layout/activity_share_list_0", braneto.com.sighome.sigsteward.R.layout.activity_share_list);
      sKeys.put("layout/activity_syn_rec_0", braneto.com.sighome.sigsteward.R.layout.activity_syn_rec);
      sKeys.put("layout/activity_temporary_key_0", braneto.com.sighome.sigsteward.R.layout.activity_temporary_key);
      sKeys.put("layout/activity_tenant_sharelist_0", braneto.com.sighome.sigsteward.R.layout.activity_tenant_sharelist);
      sKeys.put("layout/activity_type_num_0", braneto.com.sighome.sigsteward.R.layout.activity_type_num);
      sKeys.put("layout/activity_update_0", braneto.com.sighome.sigsteward.R.layout.activity_update);
      sKeys.put("layout/activity_update_inspection_0", braneto.com.sighome.sigsteward.R.layout.activity_update_inspection);
      sKeys.put("layout/activity_update_lock_0", braneto.com.sighome.sigsteward.R.layout.activity_update_lock);
      sKeys.put("layout/activity_update_version_0", braneto.com.sighome.sigsteward.R.layout.activity_update_version);
      sKeys.put("layout/activity_webview_0", braneto.com.sighome.sigsteward.R.layout.activity_webview);
      sKeys.put("layout/activity_wifi_setting_0", braneto.com.sighome.sigsteward.R.layout.activity_wifi_setting);
      // Fragment, frame, item and other layouts use the same "layout/<name>_0" form; the tag is
      // built from the resource name alone.
      sKeys.put("layout/fragment_iccard_0", braneto.com.sighome.sigsteward.R.layout.fragment_iccard);
      sKeys.put("layout/fragment_lock_0", braneto.com.sighome.sigsteward.R.layout.fragment_lock);
      sKeys.put("layout/fragment_nfc_iccard_0", braneto.com.sighome.sigsteward.R.layout.fragment_nfc_iccard);
      sKeys.put("layout/fragment_router_0", braneto.com.sighome.sigsteward.R.layout.fragment_router);
      sKeys.put("layout/fragment_share_list_0", braneto.com.sighome.sigsteward.R.layout.fragment_share_list);
      sKeys.put("layout/frame_once_key_0", braneto.com.sighome.sigsteward.R.layout.frame_once_key);
      sKeys.put("layout/frame_timelimit_0", braneto.com.sighome.sigsteward.R.layout.frame_timelimit);
      sKeys.put("layout/item_address_0", braneto.com.sighome.sigsteward.R.layout.item_address);
      sKeys.put("layout/item_alert_0", braneto.com.sighome.sigsteward.R.layout.item_alert);
      sKeys.put("layout/item_blekeyperi_0", braneto.com.sighome.sigsteward.R.layout.item_blekeyperi);
      sKeys.put("layout/item_blue_record_0", braneto.com.sighome.sigsteward.R.layout.item_blue_record);
      sKeys.put("layout/item_child_key_0", braneto.com.sighome.sigsteward.R.layout.item_child_key);
      sKeys.put("layout/item_gatebanopen_0", braneto.com.sighome.sigsteward.R.layout.item_gatebanopen);
      sKeys.put("layout/item_inspection_0", braneto.com.sighome.sigsteward.R.layout.item_inspection);
      sKeys.put("layout/item_lock_0", braneto.com.sighome.sigsteward.R.layout.item_lock);
      sKeys.put("layout/item_menu_0", braneto.com.sighome.sigsteward.R.layout.item_menu);
      sKeys.put("layout/item_nb_message_0", braneto.com.sighome.sigsteward.R.layout.item_nb_message);
      sKeys.put("layout/item_nfc_0", braneto.com.sighome.sigsteward.R.layout.item_nfc);
      sKeys.put("layout/item_once_key_0", braneto.com.sighome.sigsteward.R.layout.item_once_key);
      sKeys.put("layout/item_room_search_0", braneto.com.sighome.sigsteward.R.layout.item_room_search);
      sKeys.put("layout/item_roomstate_0", braneto.com.sighome.sigsteward.R.layout.item_roomstate);
      sKeys.put("layout/item_saving_mode_0", braneto.com.sighome.sigsteward.R.layout.item_saving_mode);
      sKeys.put("layout/item_share_list_0", braneto.com.sighome.sigsteward.R.layout.item_share_list);
      sKeys.put("layout/item_single_text_0", braneto.com.sighome.sigsteward.R.layout.item_single_text);
      sKeys.put("layout/item_tenement_0", braneto.com.sighome.sigsteward.R.layout.item_tenement);
      sKeys.put("layout/item_textview_0", braneto.com.sighome.sigsteward.R.layout.item_textview);
      sKeys.put("layout/layout_toolbar_0", braneto.com.sighome.sigsteward.R.layout.layout_toolbar);
      sKeys.put("layout/layout_toolbar_blue_0", braneto.com.sighome.sigsteward.R.layout.layout_toolbar_blue);
      sKeys.put("layout/layout_translet_toolbar_0", braneto.com.sighome.sigsteward.R.layout.layout_translet_toolbar);
      sKeys.put("layout/popup_search_0", braneto.com.sighome.sigsteward.R.layout.popup_search);
      // This is the last of 87 entries, matching the last local id, 87. A tag left out of this map
      // makes getLayoutId return 0 for it, even though getDataBinder would accept that same tag.
      sKeys.put("layout/zxing_camera_0", braneto.com.sighome.sigsteward.R.layout.zxing_camera);
    }
  }
}
