/*
 * Lets the user grant a Bluetooth key for one door device to another person, valid for a chosen
 * time window. onCreate reads the device from the intent, wires the buttons and fills a default
 * window of now to 24 hours later; the date picker rewrites those text fields. On confirm,
 * invalid() parses the fields into second timestamps and checks the phone and name, then
 * shareKeysRequest picks one of two presenters based on isNetLock(). The presenter answers through
 * notifyShareKeys, notifyShareLockBleKeys or showErrorMsg, which close the loading dialog and show
 * either a prompt that finishes the activity on dismiss or an error. The contacts button checks
 * permission and opens a contact picker whose result fills the name and phone fields.
 */
package braneto.com.sighome.sigsteward.model.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.DateUtils;
import braneto.com.sighome.sigsteward.common.SimplePrompt;
import braneto.com.sighome.sigsteward.common.StatusBarCompat;
import braneto.com.sighome.sigsteward.databinding.ActivityShareKeyBinding;
import braneto.com.sighome.sigsteward.http.model.entity.request.AdminShareBluetoothKeyRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.ShareLockBleKeyRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryRoomListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.ShareBlueKeyResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.remote.HttpErrorHandler;
import braneto.com.sighome.sigsteward.presenter.ShareGateBanKeyPresenter;
import braneto.com.sighome.sigsteward.presenter.ShareLockBleKeyPresenter;
import braneto.com.sighome.sigsteward.presenter.impl.ShareGateBanKeyPresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.ShareLockBleKeyPresenterImpl;
import braneto.com.sighome.sigsteward.timepick.TimePickerView;
import braneto.com.sighome.sigsteward.utils.StringUtils;
import braneto.com.sighome.sigsteward.view.ShareGateBanKeyView;
import braneto.com.sighome.sigsteward.view.ShareLockBleKeyView;

/**
 * 蓝牙钥匙授权
 */
public class ShareKeyActivity extends BaseActivity implements View.OnClickListener, ShareGateBanKeyView, ShareLockBleKeyView {

    /**
     * Views of activity_share_key, set once in onCreate before anything else touches them.
     */
    private ActivityShareKeyBinding binding;

    /**
     * Set by showDatePicker before each show; the picker's single listener reads it when a time is
     * chosen, so one listener can serve both the start and end fields.
     */
    private boolean mIsStartTime = false; // 判断是开始时间还是结束时间

    private TimePickerView mPvTime; // 时间选择

    /**
     * The day text and time text are joined with one space and parsed with this pattern, which is
     * how invalid() and showDatePicker rebuild a full timestamp from the two fields that
     * mDayFormat and mTimeFormat write.
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private SimpleDateFormat mDayFormat = new SimpleDateFormat("yyyy-MM-dd");

    private SimpleDateFormat mTimeFormat = new SimpleDateFormat("HH:mm");

    private ShareGateBanKeyPresenter mPresenter; // 分享

    private ShareLockBleKeyPresenter mLockPresenter;

    /**
     * Seconds since the epoch (milliseconds divided by 1000), set by invalid() and sent as a
     * decimal string.
     */
    private long mStarttime; // 开始时间戳

    private long mEndtime; // 结束时间戳

    private String mKeyname; // 分享授权名字

    private String mPhone; // 被授权手机号

    /**
     * Held per instance and set in onCreate.
     */
    private DevicesListResult.DevicesBean mCurrentDevice; //选择的门锁

    /**
     * Current time in seconds cut to the whole minute, set by invalid() and used to reject an end
     * time that is not in the future.
     */
    long currentTime;

    private static final int CONTACTS_CODE = 1; // 联系人权限请求码

    private QueryRoomListResult.ApartmentListBean mCurrentRoom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(ShareKeyActivity.this, R.layout.activity_share_key);
        // The device must arrive under the "extra_gateban" extra; shareKeysRequest reads its id
        // and type without a null check.
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        binding.layToolbar.toolbar.setTitle("");
        binding.layToolbar.tvTitle.setText("授权蓝牙钥匙");
        mCurrentRoom = (QueryRoomListResult.ApartmentListBean) getIntent().getSerializableExtra("room");
        setSupportActionBar(binding.layToolbar.toolbar);
        StatusBarCompat.compat(ShareKeyActivity.this);
        binding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both presenters live for the whole activity; each share request uses only one of them,
        // chosen by the device type.
        mPresenter = new ShareGateBanKeyPresenterImpl(ShareKeyActivity.this);
        mLockPresenter = new ShareLockBleKeyPresenterImpl(ShareKeyActivity.this);
        binding.layBegin.setOnClickListener(ShareKeyActivity.this);
        binding.layEnd.setOnClickListener(ShareKeyActivity.this);
        binding.btnAdd.setOnClickListener(ShareKeyActivity.this);
        binding.btnContract.setOnClickListener(ShareKeyActivity.this);
        // The phone field hint depends on the application type, matching the empty-field message
        // that invalid() shows.
        if (BaseApplication.getInstance().isSchoolType()){ //学校门锁
            binding.etPhone.et_pass.setHint(R.string.str_user_name_empty_school);
        }else{ //小区门锁
            binding.etPhone.et_pass.setHint(R.string.str_user_name_empty);
        }
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both presenters are released together because both were created in onCreate, whichever
        // one was used.
        mPresenter.release();
        mLockPresenter.release();
    }

    private void initData() {
        // Default window: start is now, end is now plus 24 * 3600 * 1000 = 86,400,000 ms, so a
        // start showing 09:30 gives an end of 09:30 on the next day.
        binding.tvStarttime.setText(mDayFormat.format(new Date()));
        binding.tvTime1.setText(mTimeFormat.format(new Date()));
        binding.tvEndtime.setText(mDayFormat.format(System.currentTimeMillis() + 24 * 3600 * 1000));
        binding.tvTime2.setText(mTimeFormat.format(System.currentTimeMillis() + 24 * 3600 * 1000));
        try {
            // The day text is turned into a timestamp that is treated as seconds and scaled by
            // 1000 to milliseconds for the weekday label; on a parse error the week labels stay
            // unset.
            binding.tvBeginWeek.setText("  " + DateUtils.getWeekOfDate(DateUtils.stringDateToTamp(binding.tvStarttime.getText().toString()) * 1000L));
            binding.tvEndWeek.setText("  " + DateUtils.getWeekOfDate(DateUtils.stringDateToTamp(binding.tvEndtime.getText().toString()) * 1000L));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    // 分享授权
    private void shareKeysRequest() {
        // Without a key for this device the method returns before any loading dialog is shown.
        if (!hasBleKey(mCurrentDevice.getDeviceid())) { //没有蓝牙钥匙
            return;
        }
        // The loading dialog stays up until one of the presenter callbacks dismisses it.
        showLoadingMessage("正在分享，请稍后...", true);
        // A device that is not a net lock gets the admin request, which needs the stored
        // ble_key_id and wraps the single recipient in a list; a net lock gets a flat request with
        // the name and phone directly in its setting.
        if (!mCurrentDevice.isNetLock()) {
            AdminShareBluetoothKeyRequest request = new AdminShareBluetoothKeyRequest();
            request.setDeviceid(mCurrentDevice.getDeviceid());
            // The key id comes from the application-wide map entry for this device id.
            request.setBle_key_id(BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()).getKeys().getBle_key_id());
            AdminShareBluetoothKeyRequest.SettingBean bean = new AdminShareBluetoothKeyRequest.SettingBean();
            AdminShareBluetoothKeyRequest.SettingBean.ValidTimeBean validTime = new AdminShareBluetoothKeyRequest.SettingBean.ValidTimeBean();
            // Appending "" turns the seconds value into its decimal string, the form the request
            // fields take.
            validTime.setBegin_time(mStarttime + "");
            validTime.setEnd_time(mEndtime + "");
            bean.setValid_time(validTime);
            List<AdminShareBluetoothKeyRequest.SettingBean.SharedPersonsBean> list = new ArrayList<>();
            AdminShareBluetoothKeyRequest.SettingBean.SharedPersonsBean sharedPerson = new AdminShareBluetoothKeyRequest.SettingBean.SharedPersonsBean();
            sharedPerson.setName(mKeyname);
            sharedPerson.setPhone(mPhone);
            list.add(sharedPerson);
            bean.setShared_persons(list);
            request.setSetting(bean);
            mPresenter.shareBlueKeysAction(request);
        } else {
            // Same time window and recipient as the branch above, but no key id is sent for a net
            // lock.
            ShareLockBleKeyRequest request = new ShareLockBleKeyRequest();
            request.setDeviceid(mCurrentDevice.getDeviceid());
            ShareLockBleKeyRequest.SendSettingBean bean = new ShareLockBleKeyRequest.SendSettingBean();
            ShareLockBleKeyRequest.SendSettingBean.ValidTimeBean validTime = new ShareLockBleKeyRequest.SendSettingBean.ValidTimeBean();
            validTime.setBegin_time(mStarttime + "");
            validTime.setEnd_time(mEndtime + "");
            bean.setValid_time(validTime);
            bean.setName(mKeyname);
            bean.setPhone(mPhone);
            request.setSend_setting(bean);
            mLockPresenter.shareLockBleKeyAction(request);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_begin:
                showDatePicker(true); // 开始时间
                break;
            case R.id.lay_end:
                showDatePicker(false);  // 结束时间
                break;
            case R.id.btn_add:
                // Sharing proceeds only when invalid() returns true, which it does once all of its
                // checks pass.
                if (invalid()) shareKeysRequest(); // 确定
                break;
            case R.id.btn_contract:
                checkpermission();  // 跳转到通讯录
                break;
        }
    }

    private boolean invalid() {
        try {
            // If parsing throws, the exception is only logged and the fields keep their values
            // from the last call (0 on the first), so the checks below still run.
            mStarttime = mFormat.parse(binding.tvStarttime.getText().toString() + " " + binding.tvTime1.getText().toString()).getTime() / 1000;
            mEndtime = mFormat.parse(binding.tvEndtime.getText().toString() + " " + binding.tvTime2.getText().toString()).getTime() / 1000;
            // Formatting and then reparsing drops the seconds, so 09:30:45 becomes 09:30:00 and
            // the end-time check works at minute precision.
            currentTime = mFormat.parse(mFormat.format(new Date())).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Both inputs are trimmed before checking and are kept in fields that shareKeysRequest
        // reads.
        mPhone = binding.etPhone.getText().toString().trim();
        mKeyname = binding.etName.getText().toString().trim();

        // Checks run in order and the first failure shows its toast and returns false: malformed
        // phone, empty phone, empty name, start not before end, end not after now, own phone. For
        // example, start 10:00 and end 10:00 on the same day fails the fourth check.
        if (!StringUtils.isEmpty(mPhone) && !StringUtils.isPhoneNumberValid(mPhone)) {
            showToast(getString(R.string.str_user_name_valid));
            return false;
        } else if (StringUtils.isEmpty(mPhone)) {
            //用户名/手机号不能为空
            if (BaseApplication.getInstance().isSchoolType()) {
                showToast(getResources().getString(R.string.str_user_name_empty_school));
            } else {
                showToast(getResources().getString(R.string.str_user_name_empty));
            }
            return false;
        } else if (TextUtils.isEmpty(mKeyname)) {
            showToast(getString(R.string.str_username_hint));
            return false;
        } else if (mStarttime >= mEndtime) {
            showToast(getString(R.string.str_time_end_error));
            return false;
        } else if (mEndtime <= currentTime) {
            showToast(getString(R.string.str_time_error_end));
            return false;
        } else if (BaseApplication.getInstance().getPhone().equals(mPhone)) {
            showToast("无法给自己分享蓝牙钥匙");
            return false;
        }
        return true;
    }

    // 显示时间选择器
    private void showDatePicker(boolean isStart) {
        // Stored before the picker is created or shown, because the listener built below reads
        // this field rather than the argument.
        mIsStartTime = isStart;
        // The picker is built once and reused; the default time set here is replaced below on
        // every show.
        if (mPvTime == null) {
            mPvTime = new TimePickerView(this, TimePickerView.Type.ALL);
            // 循环滚动
            mPvTime.setCyclic(true);
            // 设置默认时间
            mPvTime.setTime(new Date());
            // 可以按外部取消
            mPvTime.setCancelable(true);
            // 时间选择后回调
            mPvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

                @Override
                public void onTimeSelect(Date date) {
                    // Writes the date, the time and the weekday label of whichever side the picker
                    // was opened for.
                    if (mIsStartTime) {
                        // 开始时间
                        binding.tvStarttime.setText(mDayFormat.format(date));
                        binding.tvTime1.setText(mTimeFormat.format(date));
                        binding.tvBeginWeek.setText("  " + DateUtils.getWeekOfDate(date.getTime()));
                    } else {
                        // 结束时间
                        binding.tvEndtime.setText(mDayFormat.format(date));
                        binding.tvTime2.setText(mTimeFormat.format(date));
                        binding.tvEndWeek.setText("  " + DateUtils.getWeekOfDate(date.getTime()));
                    }
                }
            });
        }

        // Opens the picker at the time currently shown for the chosen side; if that text does not
        // parse, it falls back to now.
        try {
            if (mIsStartTime)
                mPvTime.setTime(mFormat.parse(binding.tvStarttime.getText().toString() + " " + binding.tvTime1.getText().toString()));
            else
                mPvTime.setTime(mFormat.parse(binding.tvEndtime.getText().toString() + " " + binding.tvTime2.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
            mPvTime.setTime(new Date());
        }


        mPvTime.setTitle(getResources().getString((mIsStartTime ? R.string.str_starttime_title : R.string.str_endtime_title)));
        mPvTime.show();
    }

    private void handleContacts() {

        //拿到手机联系人信息
        Uri contactsDataUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        Cursor cursor = getContentResolver().query(contactsDataUri, projection, null, null, null);
        //拿到sim卡中联系人信息
        boolean isMoveToFirst = cursor.moveToNext();
        if (!isMoveToFirst) {
            cursor.close();
            Uri iccContractsDataUri = Uri.parse("content://icc/adn");
            cursor = getContentResolver().query(iccContractsDataUri, null, null, null, null);
        }
        if (cursor != null) {
            cursor.close();
        }

        //系统联系人
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // Request code 0; onActivityResult checks only the result code, not this code.
        startActivityForResult(intent, 0);
    }

    // 6.0 以上需要动态认证权限
    private void checkpermission() {
        // From API 23 both READ_CONTACTS and WRITE_CONTACTS must already be granted to open the
        // picker; otherwise both are requested under CONTACTS_CODE and the picker is not opened in
        // this call.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this,
                            Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                handleContacts();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS,
                        Manifest.permission.WRITE_CONTACTS}, CONTACTS_CODE);
            }
        } else {
            handleContacts();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择联系人结果处理
        if (resultCode == RESULT_OK) {
            Cursor cursor = null;
            try {
                ContentResolver reContentResolverol = getContentResolver();
                // The picked contact URI gives one row with the display name and the contact _ID;
                // the _ID is then used to look up that contact's phone numbers.
                cursor = reContentResolverol.query(data.getData(), null, null, null, null);
                if (cursor.moveToNext()) {
                    //取得联系人名字
                    int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                    String name = cursor.getString(nameFieldColumnIndex);
                    //取得电话号码
                    String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    Cursor phone = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{ContactId}, null);
                    // Each number overwrites the fields, so a contact with two numbers ends with
                    // the second one in etPhone.
                    while (phone.moveToNext()) {
                        String userNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        binding.etName.setText(name);
                        // Spaces and dashes are removed, then every "+86" is removed when the
                        // number starts with it: "+86 123-4567" becomes "+861234567" and then
                        // "1234567".
                        String phoneNum = userNumber.replace(" ", "").replace("-", "");
                        if (phoneNum.startsWith("+86")) {
                            phoneNum = phoneNum.replace("+86", "");
                        }
                        binding.etPhone.setText(phoneNum);
                    }
                    phone.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    @Override
    public void showErrorMsg(String s) {
        // Both presenters report errors here, so this path closes the loading dialog too.
        dismissLoadingDialog();
        showToast(s);
    }

    @Override
    public void notifyShareLockBleKeys(SimpleResult result) {
        dismissLoadingDialog();

        // "0" means success; "209" also shows a success-style prompt with msg_sended and finishes
        // on dismiss; any other code goes to HttpErrorHandler with the server message or a generic
        // one.
        if (result.getErrcode().equals("0")) {
            showSuccessDialog();
        } else if (result.getErrcode().equals("209")) {
            SimplePrompt.getIntance().showSuccessMessage(ShareKeyActivity.this, getString(R.string.msg_sended));
            SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
        } else {
            HttpErrorHandler.handlerError(result.getErrcode(),
                    result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, ShareKeyActivity.this);
        }
    }

    @Override
    public void notifyShareKeys(ShareBlueKeyResult result) {
        dismissLoadingDialog();
        // Only a top-level "0" counts as success for the admin share.
        if (result.getErrcode().equals("0")) {
            showSuccessDialog();
        } else {
            // When the overall errcode is not "0", the first failed_list entry's code is reported,
            // unless that code is "0"; then the top-level code and message are used. The top-level
            // code and message are also used when failed_list is missing or empty.
            if (result.getFailed_list() == null || result.getFailed_list().isEmpty()
                    || result.getFailed_list().get(0).getErrcode().equals("0")) {
                HttpErrorHandler.handlerError(result.getErrcode(),
                        result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, ShareKeyActivity.this);
            } else {
                HttpErrorHandler.handlerError(result.getFailed_list().get(0).getErrcode(),
                        result.getFailed_list().get(0).getErrmsg() != null ? result.getFailed_list().get(0).getErrmsg() : getString(R.string.str_normal_error), true, ShareKeyActivity.this);
            }
        }
    }

    /**
     * The dismiss listener is set on the shared SimplePrompt right after showing, so closing the
     * prompt finishes this activity.
     */
    private void showSuccessDialog() {
        SimplePrompt.getIntance().showSuccessMessage(ShareKeyActivity.this, getString(R.string.str_show_success));
        SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }

}
