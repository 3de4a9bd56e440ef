/*
 * Creates a one-time digital code for a phone number on the current device. The user enters a
 * phone number (typed or picked from contacts), an optional name, a code of up to six characters
 * and a start time chosen in a lazily built picker. checkTime validates the input, then
 * requestOnceCode builds an OnceCodeRequest and hands it to OnceCodePresenterImpl. The presenter
 * answers through notifyOnceCode or showError, and both dismiss the loading dialog shown before
 * the request. beginTime is the state shared by init, the picker listener and the request; the
 * host activity is cast to both ShareTemporaryKeyActivity and BaseActivity.
 */
package braneto.com.sighome.sigsteward.model.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.ContentResolver;
import android.content.Context;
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
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.AlertDialog;
import braneto.com.sighome.sigsteward.common.DateUtils;
import braneto.com.sighome.sigsteward.common.SimplePrompt;
import braneto.com.sighome.sigsteward.databinding.FrameOnceKeyBinding;
import braneto.com.sighome.sigsteward.http.model.entity.request.OnceCodeRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.remote.HttpErrorHandler;
import braneto.com.sighome.sigsteward.model.activitysetting.ShareTemporaryKeyActivity;
import braneto.com.sighome.sigsteward.presenter.OnceCodePresenter;
import braneto.com.sighome.sigsteward.presenter.impl.OnceCodePresenterImpl;
import braneto.com.sighome.sigsteward.timepick.TimePickerView;
import braneto.com.sighome.sigsteward.utils.StringUtils;
import braneto.com.sighome.sigsteward.view.OnceCodeView;

public class OnceKeyFragment extends Fragment implements View.OnClickListener, OnceCodeView {

    private View view;
    private FrameOnceKeyBinding binding;
    private InputMethodManager mInputManager;
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    private TimePickerView mPvTime;
    /**
     * Request code sent with the contacts permission request; ActivityCompat delivers the grant
     * result to the host activity.
     */
    private static final int CONTACTS_CODE = 1;

    /**
     * Start of the code's validity; init sets it and each picker selection replaces it.
     */
    private Date beginTime;
    /**
     * Set in init to one hour after beginTime; the request computes its own end from beginTime
     * instead.
     */
    private Date endTime;

    /**
     * Trimmed phone text, stored by checkTime for requestOnceCode.
     */
    String mPhone;

    private OnceCodePresenter mOnceCodePresenter;

    private AlertDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cached view: a second onCreateView on the same instance returns it without rebinding,
        // running init or creating another presenter.
        if (view != null)
            return view;
        view = inflater.inflate(R.layout.frame_once_key, null);
        binding = DataBindingUtil.bind(view);
        mInputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        binding.layChooseBegin.setOnClickListener(this);
        binding.btnSend.setOnClickListener(this);
        init();
        binding.btnContacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkpermission();
            }
        });
        if (BaseApplication.getInstance().isSchoolType()){
            binding.wetUser.et_pass.setHint(R.string.str_user_name_empty_school);
        }else {
            binding.wetUser.et_pass.setHint(R.string.str_user_name_empty);
        }

        mOnceCodePresenter = new OnceCodePresenterImpl(this);

        return view;
    }

    private void init() {
        binding.editPhone.setVisibility(View.VISIBLE);
        binding.tvPhone.setVisibility(View.GONE);
        // Caps the code at six characters while typing, so checkTime only has to test for
        // emptiness.
        binding.wetCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        String current = mFormat.format(DateUtils.timestamp2Date(String.valueOf(System.currentTimeMillis())));
        // Replacing the last minute digit with 0 rounds the time down to ten minutes, e.g. "…
        // 14:37" becomes "… 14:30". Rounding down never leaves the current day, so the label set
        // below is always today.
        current = current.substring(0, current.length() - 1) + "0";
        binding.timeBegin.setText(current);
        try {
            // Parsing the rounded text back gives exactly the instant shown on screen; if parsing
            // fails, both fields stay null.
            beginTime = new Date(mFormat.parse(current).getTime());
            endTime = new Date(mFormat.parse(current).getTime() + 60 * 60 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.weekBegin.setText(getString(R.string.str_today));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send: {
                checkTime();
                break;
            }
            case R.id.lay_choose_begin: {
                showDatePicker();
                break;
            }
        }
    }

    private void checkTime() {
        // Validation order: phone present, phone valid, code present. The first failure shows its
        // toast and stops.
        mPhone = binding.wetUser.getText().trim();
        if (TextUtils.isEmpty(mPhone)) {
            if (BaseApplication.getInstance().isSchoolType()){
                ((BaseActivity) getActivity()).showToast(getString(R.string.str_user_name_empty_school));
            }else {
                ((BaseActivity) getActivity()).showToast(getString(R.string.str_user_name_empty));
            }
            return;
        }
        if (!StringUtils.isPhoneNumberValid(mPhone)) {
            ((BaseActivity) getActivity()).showToast(getString(R.string.str_user_name_valid));
            return;
        }
        if (TextUtils.isEmpty(binding.wetCode.getText().trim())) {
            ((BaseActivity) getActivity()).showToast(getString(R.string.str_in_codekey_hint));
            return;
        }
        ((BaseActivity) getActivity()).showLoadingMessage("", true);
        requestOnceCode();
    }

    private void requestOnceCode() {
        OnceCodeRequest req = new OnceCodeRequest();
        // The device id is read from the host, which must be a ShareTemporaryKeyActivity for this
        // cast to succeed.
        req.setDeviceid(((ShareTemporaryKeyActivity) getActivity()).mCurrentDevice.getDeviceid());
        req.setPhone(mPhone);
        // A blank name is replaced by a fixed default name.
        if (!TextUtils.isEmpty(binding.wetName.getText())) {
            req.setName(binding.wetName.getText());
        } else {
            req.setName("陌生人");
        }
        // Times are sent as Unix seconds in strings. For example, a begin of 1,700,000,000,000 ms
        // becomes "1700000000", and the end becomes "1700003600".
        req.setBegin_time(beginTime.getTime() / 1000 + "");
        // The code entered, valid for the one hour from the begin time (as the default window).
        req.setEnd_time((beginTime.getTime() + 60 * 60 * 1000) / 1000 + "");
        req.setDigital_code(binding.wetCode.getText().trim());
        mOnceCodePresenter.onceCodeAction(req);
    }

    private void checkpermission() {
        // Runtime permission checks apply from API 23; below that, permissions are granted at
        // install and the picker opens directly.
        if (Build.VERSION.SDK_INT >= 23) { //6.0才用动态权限
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                // Requests read and write together if either is missing; the picker is not opened
                // in this call.
                ActivityCompat.requestPermissions(
                        getActivity(),
                        new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS},
                        CONTACTS_CODE);
            } else {
                handleContacts();
            }
        } else {
            handleContacts();
        }
    }

    private void handleContacts() {
        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        String[] projection = new String[]{
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,

                ContactsContract.CommonDataKinds.Phone.NUMBER};
        // Queries the phone numbers table and, if it has no rows, retries on a second URI. Either
        // cursor is closed before the picker opens, so the picker runs whether or not a row was
        // found.
        Cursor cursor = getActivity().getContentResolver().query(uri, projection, null, null, null);

        if (!cursor.moveToNext()) {
            Uri simUri = Uri.parse("content://icc/adn");
            cursor.close();
            cursor = getActivity().getContentResolver().query(simUri, null, null, null, null);
        }
        if (cursor != null) {
            cursor.close();
        }
        // Uses request code 0; onActivityResult checks only for RESULT_OK, not for this code.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 0);
    }

    private void showDatePicker() {
        if (mPvTime == null) {
            // Built once; later calls only preset its time and title.
            mPvTime = new TimePickerView(getActivity(), TimePickerView.Type.ALL, true);
            // 屏幕内容可设置循环循环显示
            mPvTime.setCyclic(true);
            mPvTime.setTime(new Date(), true);
            mPvTime.setCancelable(true);
            mPvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {

                    // Only the start changes here; requestOnceCode derives the one-hour end from
                    // it.
                    beginTime = date;

                    // Unlike init's fixed label, today and tomorrow are recomputed at selection
                    // time, so the label matches the current day.
                    String todaydate = mDateFormat.format(new Date());
                    String tomorrowdate = mDateFormat.format(new Date(new Date().getTime() + 24 * 60 * 60 * 1000));
                    String date2 = mDateFormat.format(date);
                    String dateLong = mDateFormat.format(date.getTime() + 60 * 60 * 1000);
                    binding.timeBegin.setText(mFormat.format(date));

                    if (date2.equals(todaydate)) {
                        binding.weekBegin.setText(getString(R.string.str_today));
                    } else if (date2.equals(tomorrowdate)) {
                        binding.weekBegin.setText(getString(R.string.str_tomorrow));
                    } else {
                        binding.weekBegin.setText("  " + DateUtils.getWeekOfDate(date.getTime()));
                    }
                }
            });
        }
        try {
            // Presets the picker from the shown text, or to now if that text fails to parse.
            mPvTime.setTime(mFormat.parse(binding.timeBegin.getText().toString()), true);
        } catch (ParseException e) {
            e.printStackTrace();
            mPvTime.setTime(new Date(), true);
        }
        mPvTime.setTitle(getResources().getString(R.string.str_starttime_title));
        mPvTime.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result, such as a cancelled pick, leaves the fields unchanged.
        if (Activity.RESULT_OK == resultCode) {
            Cursor cursor = null;
            try {
                ContentResolver reContentResolverol = getActivity().getContentResolver();
                Uri contactData = data.getData();
                // The returned contact URI gives the display name and _ID, and the _ID selects
                // that contact's phone rows.
                cursor = reContentResolverol.query(contactData, null, null, null, null);
                if (cursor.moveToNext()) {
                    String username = cursor.getString(cursor.getColumnIndex("display_name"));
                    String userId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));//取出联系人ID
                    Cursor phone = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + userId,
                            null,
                            null);
                    // Each number row overwrites both fields, so when a contact has several
                    // numbers the last one read wins.
                    while (phone.moveToNext()) {
                        String userPhone = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        // Spaces and hyphens are removed and a leading +86 is dropped, e.g. "+86
                        // 123-4567-8901" becomes "12345678901".
                        userPhone = userPhone.replace(" ", "").replace("-", "");
                        if (userPhone.startsWith("+86")) {
                            userPhone = userPhone.replace("+86", "");
                        }
                        binding.wetUser.setText(userPhone);
                        binding.wetName.setText(username);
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
    public void notifyOnceCode(SimpleResult result) {
        ((BaseActivity) getActivity()).dismissLoadingDialog();
        // An error code of "0" shows the success prompt, and the host activity finishes once that
        // prompt is dismissed.
        if (result.getErrcode().equals("0")) {
            SimplePrompt.getIntance().showSuccessMessage(getActivity(), getString(R.string.str_once_code_success));
            SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    getActivity().finish();
                }
            });
        } else {
            // A missing message falls back to a generic error string before HttpErrorHandler is
            // called.
            String error = result.getErrmsg() == null ? getString(R.string.str_normal_error) : result.getErrmsg();
            HttpErrorHandler.handlerError(result.getErrcode(), error, true, getActivity());
        }
    }

    @Override
    public void showError(String msg) {
        ((BaseActivity) getActivity()).dismissLoadingDialog();
        ((BaseActivity) getActivity()).showToast(msg);
    }
}
