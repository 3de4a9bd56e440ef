/*
 * Shares a six-digit numeric code key for one device with a phone number, first registering it on
 * the server and then writing it to the device through BluetoothService. On creation the activity
 * asks the service to find the device and arms a 3-second timeout, which a MAC broadcast cancels.
 * Confirming validates the form and sends an add request; the presenter callback then starts the
 * Bluetooth write under a 10-second timeout. A broadcast receiver settles the outcome: success
 * notifies the server and shows a closing prompt, while failure or timeout deletes the server
 * record.
 */
package braneto.com.sighome.sigsteward.model.activitysetting;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.AlertDialog;
import braneto.com.sighome.sigsteward.common.SimplePrompt;
import braneto.com.sighome.sigsteward.common.StatusBarCompat;
import braneto.com.sighome.sigsteward.databinding.ActivityShareCodekeyBinding;
import braneto.com.sighome.sigsteward.http.model.entity.request.AddCodeKeyRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.DeleteCodeKeyRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.NotifyCodeSuccessRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.AddCodeKeyResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigsteward.http.remote.HttpErrorHandler;
import braneto.com.sighome.sigsteward.presenter.AddCodeKeyPresent;
import braneto.com.sighome.sigsteward.presenter.DeleteCodeKeyPresent;
import braneto.com.sighome.sigsteward.presenter.NotifyCodeSuccessPresent;
import braneto.com.sighome.sigsteward.presenter.impl.AddCodeKeyPresentImpl;
import braneto.com.sighome.sigsteward.presenter.impl.DeleteCodeKeyPresentImpl;
import braneto.com.sighome.sigsteward.presenter.impl.NotifyCodeSuccessPresentImpl;
import braneto.com.sighome.sigsteward.service.BluetoothService;
import braneto.com.sighome.sigsteward.utils.StringUtils;
import braneto.com.sighome.sigsteward.view.AddCodeKeyView;

/**
 * Serves as the AddCodeKeyView for AddCodeKeyPresentImpl, which answers an add request by calling
 * either showErrorMsg or notifyAddCodeKey.
 */
public class CodeKeyShareActivity extends BaseActivity implements AddCodeKeyView {

    private ActivityShareCodekeyBinding mDatabinding;
    private AddCodeKeyPresent mPresent;
    private DeleteCodeKeyPresent mDeletePresent;
    private DevicesListResult.DevicesBean mCurrentDevice;
    /**
     * phone holds the trimmed number read by changeValue. mCoidid holds the server-issued code id,
     * or "0" in clear mode. The notify and delete requests both reuse these two values.
     */
    private String phone, mCoidid;
    private static final int CONTACTS_CODE = 1;
    /**
     * Readd flag from the latest add result, where "1" marks a number that already has a key. It
     * stays null until the first server reply arrives.
     */
    private String isReAdd;
    private AlertDialog reAddDialog;
    /**
     * Set to false from the confirm tap until an error, a failure or a timeout. onBackPressed and
     * the toolbar both read it.
     */
    private boolean isAllowBack = true;
    /**
     * Set to true by startClearAction, so the receiver treats the next set-codekey broadcast as a
     * clear result and leaves the timeout untouched.
     */
    private boolean isClear = false;
    private String name;

    private BroadcastReceiver mAddCodeKeyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Outside clear mode, the 10-second timeout is removed before the status is read, so
            // the timeout cannot also delete the key. A broadcast with no status extra counts as a
            // failure.
            if (intent.getAction().equals("sigsteward_gateban_set_codekey_action")) {
                if (isClear) {
                    showToast("清除所有钥匙成功");
                } else {
                    mOutTimeHandler.removeMessages(0);
                    boolean mStatus = intent.getBooleanExtra("extra_set_codekey_status", false);
                    if (!mStatus) {
                        //设置失败，删除服务器上已保存的钥匙
                        deleteCodeKey();
                    } else {
                        notifyCodeSuccess();
                        showSuccessDialog();
                    }
                }
            } else if (intent.getAction().equals("sigsteward_gateban_get_mac_action")) {
                // A MAC broadcast means the device was found, so the search timeout is removed and
                // its reminder dialog never shows.
                searchTimeOutHandler.removeMessages(0);
            } else if (intent.getAction().equals("sigsteward_gateban_bind_status_action")) {
                int status = intent.getIntExtra("extra_gateban_status", -1);
                // Status 1 restarts the write timeout at 5 seconds, replacing what was left of the
                // 10-second one. For example, if it arrives 8 s into the write, the deadline
                // becomes 13 s instead of 10 s.
                if (status == 1) {
                    mOutTimeHandler.removeMessages(0);
                    mOutTimeHandler.sendEmptyMessageDelayed(0, 5000L);
                }
            }
        }
    };
    private NotifyCodeSuccessPresent mSuccessPresent;

    /**
     * Runs 3 s after searchDevice unless a MAC broadcast removed the message. It shows a reminder
     * whose button only closes it, then tells the service to cancel.
     */
    private Handler searchTimeOutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AlertDialog mDialog = new AlertDialog(CodeKeyShareActivity.this).builder();
            mDialog.setTitle(getResources().getString(R.string.str_kindly_reminder))
                    .setMsg(getResources().getString(R.string.str_share_codekey_hint))
                    .setPositiveButton(CodeKeyShareActivity.this.getString(R.string.str_knowned), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
            cancelAction();
        }
    };

    private byte[] mCodeIndex;
    private String mCodekey;
    /**
     * Runs when no set-codekey result arrives in time. It ends loading and re-enables back. The
     * server record is deleted only when isReAdd is not "1", so a re-shared key keeps its record.
     * deleteCodeKey shows its own failure toast before the timeout toast.
     */
    private Handler mOutTimeHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissLoadingDialog();
            isAllowBack = true;
            if (!isReAdd.equals("1")) {
                deleteCodeKey();
            }
            showToast(getString(R.string.str_show_codekey_outtime));
            cancelAction();
        }
    };


    /**
     * Called only after the device reports success. It sends the device id, phone, code id and
     * code key stored by changeValue and startAddCodeKeyAction.
     */
    private void notifyCodeSuccess() {
        NotifyCodeSuccessRequest request = new NotifyCodeSuccessRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        request.setPhone(phone);
        request.setCode_id(mCoidid);
        request.setDigital_code(mCodekey);
        mSuccessPresent.notifyCodeSuccessAction(request);
    }

    /**
     * 显示成功提示弹窗，关闭后结束页面
     */
    private void showSuccessDialog() {
        // Loading is dismissed first so the prompt is visible. The dismiss listener finishes the
        // activity.
        dismissLoadingDialog();
        SimplePrompt.getIntance().showSuccessMessage(this, getString(R.string.str_share_codekey_success));
        SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }

    /**
     * Rolls back the server record for the current mCoidid. It also ends loading, shows the
     * failure toast and re-enables back, so both the failure path and the timeout path end in the
     * same state.
     */
    private void deleteCodeKey() {
        dismissLoadingDialog();
        DeleteCodeKeyRequest request = new DeleteCodeKeyRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        request.setCode_id(mCoidid);
        mDeletePresent.deleteCodeKeyAction(request);
        showToast(getString(R.string.str_show_codekey_failed));
        isAllowBack = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatabinding = DataBindingUtil.setContentView(this, R.layout.activity_share_codekey);
        // The device arrives as the serializable extra "extra_gateban". Every request and service
        // command reads its device id or MAC, so this extra must be present.
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        mDatabinding.layToolbar.toolbar.setTitle("");
        mDatabinding.layToolbar.tvTitle.setText(getResources().getString(R.string.str_share_codekey));
        setSupportActionBar(mDatabinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDatabinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike onBackPressed, the toolbar also lets the user leave while a share is
                // running if isReAdd is "1".
                if (!isAllowBack && !"1".equals(isReAdd)) {
                    showToast(getString(R.string.str_show_codekey_ing));
                } else {
                    finish();
                }
            }
        });

        if (BaseApplication.getInstance().isSchoolType()) {
            mDatabinding.wetUser.et_pass.setHint(R.string.str_user_name_empty_school);
        } else {
            mDatabinding.wetUser.et_pass.setHint(R.string.str_user_name_empty);
        }
        // Limits entry to 6 characters. changeValue still checks for exactly six numeric
        // characters.
        InputFilter[] filters = {new InputFilter.LengthFilter(6)};
        mDatabinding.wetPass.setFilters(filters);
        mPresent = new AddCodeKeyPresentImpl(this);
        mDeletePresent = new DeleteCodeKeyPresentImpl();
        mDatabinding.btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is blocked before the server request goes out, covering the whole span from
                // the request to the device result.
                if (changeValue()) {
                    isAllowBack = false;
                    //开启操作之前先添加到服务器上
                    requestCodeid();
                }
            }
        });

        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("sigsteward_gateban_set_codekey_action");
        mFilter.addAction("sigsteward_gateban_get_mac_action");
        mFilter.addAction("sigsteward_gateban_bind_status_action");
        // Listens for three actions: the set-codekey result, the MAC report and the bind status.
        // The receiver is unregistered in onDestroy.
        registerReceiver(mAddCodeKeyReceiver, mFilter);
        // The device search starts as soon as the screen opens, before the user fills in the form.
        searchDevice();
        mDatabinding.btnContacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkpermission();
            }
        });
        mSuccessPresent = new NotifyCodeSuccessPresentImpl();
    }

    private void searchDevice() {
        Intent intent = new Intent();
        intent.setClass(this, BluetoothService.class);
        // Sends command id 10 with the device id as "sn", then arms the 3-second search timeout.
        intent.putExtra("cmdid", 10);
        intent.putExtra("sn", mCurrentDevice.getDeviceid());
        startService(intent);
        searchTimeOutHandler.sendEmptyMessageDelayed(0, 3000L);
    }

    private void checkpermission() {
        // On API 23 and later, both contacts permissions are required. If either is missing, the
        // method requests them and returns without opening the picker.
        if (Build.VERSION.SDK_INT >= 23) {
            if ((ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED)
                    || (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED)) {
                // 请求通信录权限
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.WRITE_CONTACTS
                }, CONTACTS_CODE);
                return;
            } else {
                handleContacts();
            }
        } else {
            handleContacts();
        }
    }

    /**
     * Ends by opening the system contact picker with request code 0. The chosen contact is handled
     * in onActivityResult.
     */
    private void handleContacts() {
        Uri uri = Phone.CONTENT_URI;
        String[] projection = new String[]{
                Phone.DISPLAY_NAME,
                Phone.NUMBER};
        Cursor reslver = getContentResolver().query(uri, projection, null, null, null);
        if (!reslver.moveToNext()) {
            Uri iccUri = Uri.parse("content://icc/adn");
            reslver.close();
            reslver = getContentResolver().query(iccUri, null, null, null, null);
        }
        if (reslver != null) {
            reslver.close();
        }
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK result is handled here, whatever the requestCode. The method reads the
        // picked contact's name and id, then queries every phone row of that contact; each row
        // overwrites the form fields, so the last number wins.
        if (resultCode == Activity.RESULT_OK) {
            Cursor cursor = null;
            try {
                ContentResolver resver = getContentResolver();
                cursor = resver.query(data.getData(), null, null, null, null);
                if (cursor.moveToNext()) {
                    String contactName = cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME));
                    String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    Cursor phone = resver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
                    while (phone.moveToNext()) {
                        String phoneNubber = phone.getString(phone.getColumnIndex(Phone.NUMBER));
                        mDatabinding.wetName.setText(contactName);
                        // Spaces and dashes are stripped, then a leading "+86" is removed. For
                        // example, "+86 123-4567-8901" becomes "12345678901".
                        String noSpacePhoto = phoneNubber.replace(" ", "");
                        String noSpacesPhoto = noSpacePhoto.replace("-", "");
                        if (noSpacesPhoto.startsWith("+86")) {
                            noSpacesPhoto = noSpacesPhoto.replace("+86", "");
                        }
                        mDatabinding.wetUser.setText(noSpacesPhoto);
                    }
                    phone.close();
                }
            } catch (Exception e) {
                // Any failure while reading the contact is only printed. The finally block still
                // closes the picked cursor.
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Validates the form in this order: special clear entry, empty phone, empty code, phone
     * format, code format. On success it shows loading and returns true; every other path shows a
     * toast or starts the clear and returns false.
     */
    private boolean changeValue() {
        phone = mDatabinding.wetUser.getText().toString().trim();
        String codeKey = mDatabinding.wetPass.getText();
        name = mDatabinding.wetName.getText().toString().trim();

        // Entering exactly "*123888#" as the phone skips validation and sends the clear command.
        // Returning false keeps the server request from running.
        if (phone.equals("*123888#")) {
            startClearAction();
            return false;
        }
        if (TextUtils.isEmpty(phone)) {
            if (BaseApplication.getInstance().isSchoolType()) {
                showToast(getResources().getString(R.string.str_user_name_empty_school));
            } else {
                showToast(getResources().getString(R.string.str_user_name_empty));
            }
            return false;
        }

        if (TextUtils.isEmpty(codeKey)) {
            showToast(getString(R.string.str_user_pass_empty));
            return false;
        }

        // An empty name is stored as "". requestCodeid then falls back to the phone number as the
        // display name.
        if (TextUtils.isEmpty(name)) {
            name = "";
        }

        if (!StringUtils.isPhoneNumberValid(phone)) {
            showToast(getString(R.string.str_user_name_valid));
            return false;
        }

        // The code must be numeric and exactly 6 characters long. For example, "12345a" and
        // "12345" are both rejected.
        if (!StringUtils.isNumeric(codeKey) || codeKey.length() != 6) {
            showToast(getString(R.string.str_in_codekey_hint));
            return false;
        }
        showLoadingMessage("正在分享，请稍后...", true);
        return true;
    }

    /**
     * Sends the add request for the current device and phone. The result comes back through
     * notifyAddCodeKey or showErrorMsg.
     */
    private void requestCodeid() {
        showLoadingMessage("正在分享，请稍后...", true);
        AddCodeKeyRequest request = new AddCodeKeyRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        request.setPhone(phone);
        if (!TextUtils.isEmpty(name)) {
            request.setName(name);
        } else {
            request.setName(phone);
        }
        mPresent.addCodeKeyAction(request);
    }

    @Override
    public void showErrorMsg(String error) {
        // A presenter failure ends the attempt, so back is re-enabled and loading is cleared.
        isAllowBack = true;
        dismissLoadingDialog();
        showToast(error);
    }

    @Override
    public void notifyAddCodeKey(AddCodeKeyResult result) {
        // The readd flag is stored before the error check, so the write timeout can read it later.
        isReAdd = result.getReadd(); // 1标示已经分享过
        dismissLoadingDialog();
        if (!result.getErrcode().equals("0")) {
            // 请求失败，允许返回
            isAllowBack = true;
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, CodeKeyShareActivity.this);
            return;
        }

        // A readd of "1" asks for confirmation before overwriting. Cancel only closes the dialog,
        // while confirm starts the same write as a first share.
        if (result.getReadd().equals("1")) {
            reAddDialog = new AlertDialog(this).builder()
                    .setMsg("您已经给该号码分享过钥匙，再次分享将覆盖之前的钥匙信息")
                    .setNegativeButton(getResources().getString(R.string.str_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            reAddDialog.dismiss();
                        }
                    })
                    .setPositiveButton(getResources().getString(R.string.str_sure_no_space), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            reAddDialog.dismiss();
                            startAddCodeKeyAction(result.getCode_id());
                        }
                    });
            reAddDialog.show();
        } else {
            startAddCodeKeyAction(result.getCode_id());
        }
    }

    /**
     * Sends command id 4 with type 4, index 0 and a fixed value. No timeout is armed and
     * isAllowBack is not changed; the receiver only shows a toast when the result arrives.
     */
    private void startClearAction() {
        isClear = true;
        mCoidid = "0";
        mCodekey = mDatabinding.wetPass.getText();
        mCodeIndex = StringUtils.int2byte(Integer.valueOf(0));
        Intent mIntent = new Intent();
        mIntent.setClass(this, BluetoothService.class);
        mIntent.putExtra("cmdid", 4);
        mIntent.putExtra("extra_codekey_value", "123456");
        mIntent.putExtra("extra_codekey_index", mCodeIndex);
        mIntent.putExtra("extra_codekey_type", 4);
        mIntent.putExtra("sn", mCurrentDevice.getDeviceid());
        startService(mIntent);
    }

    /**
     * Parses the server code id as an int and converts it to bytes with int2byte to use as the key
     * index, so a non-numeric id throws NumberFormatException. It then sends command id 4 with
     * type 1 and the entered code.
     */
    private void startAddCodeKeyAction(String codeId) {
        showLoadingMessage("正在分享，请稍后...", true);
        isClear = false;
        mCoidid = codeId;
        mCodekey = mDatabinding.wetPass.getText();
        mCodeIndex = StringUtils.int2byte(Integer.valueOf(codeId));
        Intent mIntent = new Intent();
        mIntent.setClass(this, BluetoothService.class);
        mIntent.putExtra("cmdid", 4);
        mIntent.putExtra("extra_codekey_value", mCodekey);
        mIntent.putExtra("extra_codekey_index", mCodeIndex);
        mIntent.putExtra("extra_codekey_type", 1);
        mIntent.putExtra("sn", mCurrentDevice.getDeviceid());
        startService(mIntent);
        // Any earlier timeout is removed before a fresh 10-second one is armed, so only one
        // deadline is pending at a time.
        mOutTimeHandler.removeMessages(0);
        mOutTimeHandler.sendEmptyMessageDelayed(0, 10000L);
    }

    /**
     * 通知蓝牙服务取消当前操作
     */
    private void cancelAction() {
        // Sends command id 13 to the service, keyed by the device MAC rather than the device id.
        Intent intent = new Intent();
        intent.putExtra("cmdid", 13);
        intent.putExtra("mac", mCurrentDevice.getMac());
        intent.setClass(this, BluetoothService.class);
        startService(intent);
    }

    @Override
    public void onBackPressed() {
        // While a share is running, system back shows a progress toast instead of leaving.
        if (!isAllowBack) {
            showToast(getString(R.string.str_show_codekey_ing));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases both presenters and the receiver, and removes pending timeout messages so
        // neither handler runs after destruction.
        super.onDestroy();
        mPresent.release();
        mPresent = null;
        mDeletePresent.release();
        mDeletePresent = null;
        unregisterReceiver(mAddCodeKeyReceiver);
        mAddCodeKeyReceiver = null;
        searchTimeOutHandler.removeMessages(0);
        mOutTimeHandler.removeMessages(0);
    }
}
