/*
 * Runs a screen for picking a contact's name and phone number and a start and end date-time, shown
 * as text views. The start and end values live only as text: the day as "yyyy-MM-dd", the time as
 * "HH:mm" and a weekday label, and every read parses that text back. showDatePicker builds one
 * picker lazily and reuses it, and mIsStartTime tells its single listener which side to update.
 * The contact button runs checkpermission, then handleContacts, which launches the system picker,
 * and onActivityResult copies the picked name and number into the fields. The add button only
 * shows a toast.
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
import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.DateUtils;
import braneto.com.sighome.sigsteward.common.StatusBarCompat;
import braneto.com.sighome.sigsteward.databinding.ActivityShareCodeBinding;
import braneto.com.sighome.sigsteward.timepick.TimePickerView;

public class ShareCodeActivity extends BaseActivity implements View.OnClickListener {
    private ActivityShareCodeBinding binding;
    private static final int CONTACTS_CODE = 1;
    /**
     * Set on every showDatePicker call and read later by the shared picker listener, so a
     * selection updates whichever side was opened last.
     */
    private boolean mIsStartTime = false;
    /**
     * Matches the day text, a space and the time text joined together, as in "…-…-… 14:30", so the
     * two text views can be parsed as one instant.
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private SimpleDateFormat mDayFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat mTimeFormat = new SimpleDateFormat("HH:mm");
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    /**
     * Built on the first showDatePicker call and kept for the life of the activity.
     */
    private TimePickerView mPvTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any other binding access in onCreate, since every later step reads views
        // through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_share_code);
        binding.layToolbar.toolbar.setTitle("");
        binding.layToolbar.tvTitle.setText("授权数字密码");
        setSupportActionBar(binding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        binding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.layBegin.setOnClickListener(this);
        binding.layEnd.setOnClickListener(this);

        binding.btnAdd.setOnClickListener(this);
        binding.btnContract.setOnClickListener(this);
        // Reads whatever start and end text the layout already holds, so it depends on that text
        // matching the day pattern.
        initData();

        if (BaseApplication.getInstance().isSchoolType()) {
            binding.etPhone.et_pass.setHint(R.string.str_user_name_empty_school);
        } else {
            binding.etPhone.et_pass.setHint(R.string.str_user_name_empty);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initData() {
        try {


            // The value from stringDateToTamp is multiplied by 1000 before getWeekOfDate, which
            // elsewhere receives date.getTime() in milliseconds, so that value is treated as
            // seconds. If the start text fails to parse, the exception also skips the end label.
            binding.tvBeginWeek.setText("  " + DateUtils.getWeekOfDate(DateUtils.stringDateToTamp(binding.tvStarttime.getText().toString()) * 1000L));
            binding.tvEndWeek.setText("  " + DateUtils.getWeekOfDate(DateUtils.stringDateToTamp(binding.tvEndtime.getText().toString()) * 1000L));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Handles only the four views registered in onCreate; the toolbar navigation icon has its
        // own listener.
        switch (view.getId()) {
            case R.id.btn_add:
                showToast("添加数字密码");
                break;
            case R.id.btn_contract:
                checkpermission();
                break;
            case R.id.lay_begin:
                showDatePicker(true);
                break;
            case R.id.lay_end:
                showDatePicker(false);
                break;
        }
    }

    private void showDatePicker(boolean isStartTime) {
        mIsStartTime = isStartTime;
        // The setTime(new Date()) in this block is always replaced by the try block below before
        // the picker is shown.
        if (mPvTime == null) {
            mPvTime = new TimePickerView(this, TimePickerView.Type.ALL);
            mPvTime.setCyclic(true);
            mPvTime.setTime(new Date());
            mPvTime.setCancelable(true);
            mPvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    if (mIsStartTime) {
                        binding.tvStarttime.setText(mDayFormat.format(date));
                        binding.tvTime1.setText(mTimeFormat.format(date));
                        binding.tvBeginWeek.setText("  " + DateUtils.getWeekOfDate(date.getTime()));
                        // When the new start falls on the day shown as the end date, the end time
                        // becomes 23:59; on any other day it becomes 00:00.
                        if (mDayFormat.format(date).equals(binding.tvEndtime.getText().toString())) {
                            binding.tvTime2.setText("23:59");
                        } else {
                            binding.tvTime2.setText("00:00");
                        }
                    } else {
                        // The end time written on the next line is then replaced: by 23:59 when
                        // start and end share a day, and by 00:00 otherwise.
                        binding.tvEndtime.setText(mDayFormat.format(date));
                        binding.tvTime2.setText(mTimeFormat.format(date));
                        binding.tvEndWeek.setText("  " + DateUtils.getWeekOfDate(date.getTime()));
                        if (mDayFormat.format(date).equals(binding.tvStarttime.getText().toString())) {
                            binding.tvTime2.setText("23:59");
                        } else {
                            binding.tvTime2.setText("00:00");
                        }
                    }
                }
            });
        }
        try {
            // Seeds the picker with the side being edited. If its text does not match mFormat, the
            // catch below falls back to the current time.
            if (mIsStartTime) {
                mPvTime.setTime(mFormat.parse(binding.tvStarttime.getText().toString() + " " + binding.tvTime1.getText().toString()));
            } else {
                mPvTime.setTime(mFormat.parse(binding.tvEndtime.getText().toString() + " " + binding.tvTime2.getText().toString()));
            }

        } catch (ParseException e) {
            e.printStackTrace();
            mPvTime.setTime(new Date());
        }
        // Set on every show because one picker instance serves both sides.
        mPvTime.setTitle(getResources().getString(mIsStartTime ? R.string.str_starttime_title : R.string.str_endtime_title));
        mPvTime.show();
    }

    // Probes the phone contacts (falling back to the SIM card) and opens the contact picker
    private void handleContacts() {
        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        String[] projection = new String[]{
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER
        };

        // The query only checks whether any rows exist. When the phone-contacts table is empty it
        // closes that cursor and queries the other URI. Neither cursor is read, and the picker
        // opens either way.
        Cursor resolver = getContentResolver().query(uri, projection, null, null, null);
        if (!resolver.moveToNext()) {
            Uri uri2 = Uri.parse("content://icc/adn");
            resolver.close();
            resolver = getContentResolver().query(uri2, null, null, null, null);
        }
        if (resolver != null) {
            resolver.close();
        }
        // Request code 0; the picked contact comes back through onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 0);
    }

    private void checkpermission() {
        // Below API 23, permissions are granted at install time, so the picker opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runtime permissions are needed from Marshmallow on
            if ((ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED)
                    || (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED)) {
                // When either permission is missing, this path requests both under CONTACTS_CODE
                // and does not open the picker itself.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS},
                        CONTACTS_CODE);
            } else {
                handleContacts();
            }
        } else {
            handleContacts();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any RESULT_OK result is read as a contact pick. A
        // cancelled pick leaves the fields unchanged.
        if (resultCode == RESULT_OK) {

            Cursor cursor = null;
            try {
                ContentResolver resolver = getContentResolver();
                cursor = resolver.query(data.getData(), null, null, null, null);
                if (cursor.moveToNext()) {
                    String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    // This row's _ID is used as CONTACT_ID to find every phone row of the picked
                    // contact.
                    String contractId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                    Cursor query = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contractId}, null);
                    // Each phone row overwrites the field, so the contact's last listed number is
                    // the one kept.
                    while (query.moveToNext()) {
                        String phone = query.getString(query.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        binding.etName.setText(name);
                        // Normalises the number. For example, "+86 12-34" becomes "+8612-34"
                        // without spaces, then "+861234" without dashes, then "1234" once "+86" is
                        // removed. replace removes every occurrence of "+86", not only the leading
                        // one.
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

}
