/*
 * Collects a phone number, a name and a validity window for a new fingerprint (type 1) or IC card
 * (any other type), checks them, and hands them on to the next setup screen. type and the device
 * come from the launching intent. The device model decides whether the time rows are shown and
 * which activity comes next. Start and end are kept as day and time text, and invalid() parses
 * them into epoch seconds and stores the trimmed phone and name in fields. onClick reads those
 * fields only after invalid() returns true, so that call must come first. The contact-picker and
 * date-picker flows work as in the code-sharing screen, except that picking a date changes only
 * the chosen side.
 */
package braneto.com.sighome.sigsteward.model.activity;

import android.Manifest;
import android.content.ContentResolver;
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
import java.util.Date;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.DateUtils;
import braneto.com.sighome.sigsteward.common.StatusBarCompat;
import braneto.com.sighome.sigsteward.databinding.ActivityShareInfoSetBinding;
import braneto.com.sighome.sigsteward.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.GetUseridResult;
import braneto.com.sighome.sigsteward.presenter.GetUseridPresenter;
import braneto.com.sighome.sigsteward.presenter.impl.GetUseridPresenterImpl;
import braneto.com.sighome.sigsteward.timepick.TimePickerView;
import braneto.com.sighome.sigsteward.utils.StringUtils;
import braneto.com.sighome.sigsteward.view.GetUseridView;

/**
 * The GetUseridView callbacks at the end of the class have empty bodies.
 */
public class ShareInfoActivity extends BaseActivity implements View.OnClickListener, GetUseridView {
    private ActivityShareInfoSetBinding binding;
    private static final int CONTACTS_CODE = 1;
    private boolean mIsStartTime = false;
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private SimpleDateFormat mDayFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat mTimeFormat = new SimpleDateFormat("HH:mm");
    private TimePickerView mPvTime;
    /**
     * 1 selects the fingerprint flow and any other value the IC-card flow; a missing extra gives
     * 0, which is the IC-card flow.
     */
    private int type;
    /**
     * Read from "extra_gateban". For non-fingerprint types it is dereferenced in onCreate, so that
     * extra must be present then.
     */
    private DevicesListResult.DevicesBean mCurrentDevice;
    /**
     * mPhone and mKeyname are filled by invalid() and forwarded by onClick only when it passes.
     */
    private String mPhone;
    private String mKeyname;
    private GetUseridPresenter mPresent;
    /**
     * mStarttime and mEndtime hold epoch seconds set by invalid(). onClick zeroes both for models
     * outside the two named groups before forwarding them.
     */
    private long mStarttime;
    private long mEndtime;
    /**
     * The current time in epoch seconds, with the seconds part dropped, set by invalid().
     */
    long currentTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_share_info_set);
        type = getIntent().getIntExtra("type", 0);
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        binding.layToolbar.toolbar.setTitle("");
        // Title, time label and name hint all switch on the same type test.
        binding.layToolbar.tvTitle.setText(type == 1 ? "添加指纹" : "添加IC卡");
        binding.tvTimelimit.setText(type == 1 ? "指纹有效期" : "IC卡有效期");
        binding.etName.et_pass.setHint(type == 1 ? "输入指纹名称" : "输入IC卡名称");

        setSupportActionBar(binding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        binding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (BaseApplication.getInstance().isSchoolType()) {
            binding.etPhone.et_pass.setHint(R.string.str_user_name_empty_school);
        } else {
            binding.etPhone.et_pass.setHint(R.string.str_user_name_empty);
        }
        binding.layBegin.setOnClickListener(this);
        binding.layEnd.setOnClickListener(this);

        binding.btnNext.setOnClickListener(this);
        binding.btnContract.setOnClickListener(this);
        mPresent = new GetUseridPresenterImpl(this);
        initData();
        // For IC cards, the time rows are visible only for the four listed models. Other models
        // get INVISIBLE, which keeps the space the rows take. The fingerprint flow keeps the
        // layout's own visibility.
        if (type != 1) {
            if (mCurrentDevice.is4XLock() || mCurrentDevice.isNewBleModle() ||
                mCurrentDevice.is2XLock() || mCurrentDevice.isNew3XLock()) {
                binding.layoutTime.setVisibility(View.VISIBLE);
            } else {
                binding.layoutTime.setVisibility(View.INVISIBLE);
            }
        }

    }

    private void initData() {
        // Defaults the window to now through exactly 24 hours later (24*3600*1000 = 86,400,000 ms,
        // which fits in an int). For example, at 09:15 both sides show 09:15, one day apart, so
        // the start-before-end check passes untouched. timestamp2Date is given the millisecond
        // count as a string.
        binding.tvStarttime.setText(mDayFormat.format(DateUtils.timestamp2Date(String.valueOf(System.currentTimeMillis()))));
        binding.tvEndtime.setText(mDayFormat.format(DateUtils.timestamp2Date(String.valueOf(System.currentTimeMillis() + 24 * 3600 * 1000))));
        binding.tvBeginWeek.setText(getString(R.string.str_today));
        binding.tvEndWeek.setText(getString(R.string.str_tomorrow));
        binding.tvTime1.setText(mTimeFormat.format(DateUtils.timestamp2Date(String.valueOf(System.currentTimeMillis()))));
        binding.tvTime2.setText(mTimeFormat.format(DateUtils.timestamp2Date(String.valueOf(System.currentTimeMillis() + 24 * 3600 * 1000))));
    }


    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_contract:
                checkpermission();
                break;
            case R.id.btn_next:
                // invalid() also fills mStarttime, mEndtime, mPhone and mKeyname, which the extras
                // below read.
                if (invalid()) {
                    intent = new Intent();
                    intent.putExtra("phone", mPhone);
                    intent.putExtra("name", mKeyname);
                    intent.putExtra("extra_gateban", mCurrentDevice);
                    if (type == 1) {
                        intent.setClass(this, FingerSetActivity.class);
                    } else {
                        // 4X and new-BLE locks go to ICCardActivity, and 2X and new-3X locks to
                        // NfcSetIccardActivity with the chosen window. Any other model also goes
                        // to NfcSetIccardActivity, with both times forwarded as 0, matching the
                        // hidden time rows in onCreate.
                        if (mCurrentDevice.is4XLock() || mCurrentDevice.isNewBleModle()) {
                            intent.setClass(this, ICCardActivity.class);
                        } else if (mCurrentDevice.is2XLock() || mCurrentDevice.isNew3XLock()) {
                            intent.setClass(this, NfcSetIccardActivity.class);
                        } else {
                            intent.setClass(this, NfcSetIccardActivity.class);
                            mStarttime = 0;
                            mEndtime = 0;
                        }
                    }

                    // Both extras are put as long seconds, whichever branch ran.
                    intent.putExtra("starttime", mStarttime);
                    intent.putExtra("endtime", mEndtime);
                    startActivity(intent);
                    // Finishing here means Back from the next screen does not return to this form.
                    finish();
                }

                break;

            case R.id.lay_begin:
                showDatePicker(true);
                break;
            case R.id.lay_end:
                showDatePicker(false);
                break;
        }
    }

    private boolean invalid() {
        //select time
        try {
            // Dividing by 1000 turns milliseconds into seconds. If either text fails to parse, the
            // fields keep their previous values, which are 0 on the first call.
            mStarttime = mFormat.parse(binding.tvStarttime.getText().toString() + " " + binding.tvTime1.getText().toString()).getTime() / 1000;
            mEndtime = mFormat.parse(binding.tvEndtime.getText().toString() + " " + binding.tvTime2.getText().toString()).getTime() / 1000;
            // Formatting then parsing through mFormat drops the seconds. For example, 14:30:45
            // becomes 14:30:00, so an end of 14:30 at that moment counts as not after now.
            currentTime = mFormat.parse(mFormat.format(new Date())).getTime() / 1000;

        } catch (ParseException e) {
            e.printStackTrace();

        }
        mPhone = binding.etPhone.getText().toString().trim();
        mKeyname = binding.etName.getText().toString().trim();
        // The checks run in order: phone format (of a phone given), phone empty, name empty, start
        // before end, end after now.
        if (!StringUtils.isEmpty(mPhone) && !StringUtils.isPhoneNumberValid(mPhone)) {
            showToast(getString(R.string.str_user_name_valid));
            return false;
        } else if (StringUtils.isEmpty(mPhone)) {
            if (BaseApplication.getInstance().isSchoolType()) {
                showToast(this.getResources().getString(R.string.str_user_name_empty_school));
            } else {
                showToast(this.getResources().getString(R.string.str_user_name_empty));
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
        }

        return true;
    }

    private void checkpermission() {
        // Below API 23 the picker opens directly; otherwise it opens only when both contact
        // permissions are already held.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runtime permissions are needed from Marshmallow on
            if ((ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED)
                    || (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED)) {
                // Requests both permissions under CONTACTS_CODE. This path does not open the
                // picker itself.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS},
                        CONTACTS_CODE);
            } else {
                handleContacts();
            }
        } else {
            handleContacts();
        }
    }

    // Probes the phone contacts (falling back to the SIM card) and opens the contact picker
    private void handleContacts() {
        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        String[] projection = new String[]{
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER
        };

        // Existence probe only: the cursor is closed unread, with the other URI queried when the
        // first is empty, and the picker opens in every case.
        Cursor resolver = getContentResolver().query(uri, projection, null, null, null);
        if (!resolver.moveToNext()) {
            Uri uri2 = Uri.parse("content://icc/adn");
            resolver.close();
            resolver = getContentResolver().query(uri2, null, null, null, null);
        }
        if (resolver != null) {
            resolver.close();
        }
        // Request code 0; the result comes back to onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 0);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any RESULT_OK result is treated as a contact pick.
        if (resultCode == RESULT_OK) {
            Cursor cursor = null;
            try {
                ContentResolver resolver = getContentResolver();
                cursor = resolver.query(data.getData(), null, null, null, null);
                if (cursor.moveToNext()) {
                    cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    // The picked row's _ID is used as CONTACT_ID to list that contact's phone
                    // rows. Only the phone field is filled here; the name field is left to the
                    // user.
                    String contractId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                    Cursor query = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contractId}, null);
                    // Each row overwrites the field, so the last number wins. Spaces and dashes
                    // are removed, along with every "+86".
                    while (query.moveToNext()) {
                        String phone = query.getString(query.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        phone = phone.replace(" ", "");
                        phone = phone.replace("-", "");
                        if (phone.startsWith("+86")) {
                            phone = phone.replace("+86", "");
                        }
                        binding.etPhone.setText(phone);
                    }
                    query.close();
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

    private void showDatePicker(boolean isStartTime) {
        mIsStartTime = isStartTime;
        // Lazily built once. Its listener reads mIsStartTime at selection time, so it follows the
        // most recent call.
        if (mPvTime == null) {
            mPvTime = new TimePickerView(this, TimePickerView.Type.ALL);
            mPvTime.setCyclic(true);
            mPvTime.setTime(new Date());
            mPvTime.setCancelable(true);
            mPvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    // Only the chosen side's day, time and weekday label change here. Ordering and
                    // past-time checks wait until invalid() runs on Next.
                    if (mIsStartTime) {
                        binding.tvStarttime.setText(mDayFormat.format(date));
                        binding.tvTime1.setText(mTimeFormat.format(date));
                        binding.tvBeginWeek.setText("  " + DateUtils.getWeekOfDate(date.getTime()));

                    } else {
                        binding.tvEndtime.setText(mDayFormat.format(date));
                        binding.tvTime2.setText(mTimeFormat.format(date));
                        binding.tvEndWeek.setText("  " + DateUtils.getWeekOfDate(date.getTime()));
                    }
                }
            });
        }
        try {
            // Seeds the picker from the side's current text, falling back to now if that text does
            // not match mFormat.
            if (mIsStartTime) {
                mPvTime.setTime(mFormat.parse(binding.tvStarttime.getText().toString() + " " + binding.tvTime1.getText().toString()));
            } else {
                mPvTime.setTime(mFormat.parse(binding.tvEndtime.getText().toString() + " " + binding.tvTime2.getText().toString()));
            }

        } catch (ParseException e) {
            e.printStackTrace();
            mPvTime.setTime(new Date());
        }
        // Reset on every show because one picker serves both sides.
        mPvTime.setTitle(getResources().getString(mIsStartTime ? R.string.str_starttime_title : R.string.str_endtime_title));
        mPvTime.show();
    }

    @Override
    public void showErrMsg(String errMsg) {

    }

    @Override
    public void useridResult(GetUseridResult result) {

    }
}
