/*
 * Form for sharing a time-limited code key: phone, name, optional 6-digit code, and a start and
 * end time that default to now and 24 hours later. The begin and end fields open one shared
 * TimePickerView, which writes the chosen time into the field selected by mIsStartTime and labels
 * it today, tomorrow or a weekday. The text in those time fields is the only store of the times:
 * it is parsed with mFormat on send and when the picker opens. The send button validates the input
 * and calls shareCodeKeyRequest on the host, which must be a ShareTemporaryKeyActivity. The
 * contacts button checks permissions and opens the contact picker, whose result fills the phone
 * and name fields.
 */
package braneto.com.sighome.sigsteward.model.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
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
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.AlertDialog;
import braneto.com.sighome.sigsteward.common.DateUtils;
import braneto.com.sighome.sigsteward.databinding.FrameTimelimitBinding;
import braneto.com.sighome.sigsteward.model.activitysetting.ShareTemporaryKeyActivity;
import braneto.com.sighome.sigsteward.timepick.TimePickerView;
import braneto.com.sighome.sigsteward.utils.StringUtils;

public class TimeLimitFragment extends Fragment implements  View.OnClickListener {
    private View view;
    private FrameTimelimitBinding binding;
    private TimePickerView mPvTime;
    /**
     * The pattern has two spaces between date and time. Text is written and parsed with this same
     * format, so the displayed strings must keep that shape or parsing fails.
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
    /**
     * Date only, with no time, so two instants on the same calendar day format to equal strings
     * for the today/tomorrow checks.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    /**
     * Tells the shared picker listener which field to write. It is set before every show, because
     * the listener is created only once.
     */
    private boolean mIsStartTime = false;
    private static final int CONTACTS_CODE = 1;
    /**
     * Start and end in seconds since the epoch (milliseconds divided by 1000), filled by checkTime
     * and passed to the share request.
     */
    private long mStarttime;
    private long mEndtime;
    private AlertDialog dialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached view is returned so the listeners and default times are not reset when the
        // view is requested again.
        if(view!=null){
            return view;
        }
        view = inflater.inflate(R.layout.frame_timelimit, null);
        binding = DataBindingUtil.bind(view);
        binding.layoutBegin.setOnClickListener(this);
        binding.layoutEnd.setOnClickListener(this);
        binding.btnSend.setOnClickListener(this);
        //用户初始化名称
        if(BaseApplication.getInstance().isSchoolType()){
            binding.wetUser.et_pass.setHint(R.string.str_user_name_empty_school);
        }
        else{
            binding.wetUser.et_pass.setHint(R.string.str_user_name_empty);
        }
        init();
        binding.btnContracts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkpermission();
            }
        });
        return view;
    }

    private void init() {
        binding.editPhone.setVisibility(View.VISIBLE);
        binding.tvPhone.setVisibility(View.GONE);
        // Limits input to 6 characters. checkTime separately requires a non-empty code to be all
        // digits.
        InputFilter[] filters = {new InputFilter.LengthFilter(6)};
        binding.wetCode.setFilters(filters);
        binding.beginTime.setText(mFormat.format(DateUtils.timestamp2Date(String.valueOf(System.currentTimeMillis()))));
        // 24*60*60*1000 = 86,400,000 ms fits in an int and is then added to the long current time,
        // giving the same clock time on the next day.
        binding.endTime.setText(mFormat.format(DateUtils.timestamp2Date(String.valueOf(System.currentTimeMillis() + 24 * 60 * 60 * 1000))));
        binding.beginWeekday.setText(getString(R.string.str_today));
        binding.endWeekday.setText(getString(R.string.str_tomorrow));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_begin: {
                showDatePicker(true);
            }
            break;
            case R.id.layout_end: {
                showDatePicker(false);
            }
            break;
            case R.id.btn_send: {
                checkTime();
            }
            break;
        }
    }

    /**
     * 校验时间和输入后发送分享请求
     * */
    private void checkTime() {
        final String mPhone=binding.wetUser.getText().trim();
        final String name=binding.wetName.getText().trim();
        final String mCode = binding.wetCode.getText().trim();
        String now = mFormat.format(new Date());
        long nowTime = new Date().getTime() / 1000;
        try {
            // The format has no seconds, so times are whole minutes. For example, 09:30 to 09:30
            // the next day gives a difference of 86,400.
            mStarttime = mFormat.parse(binding.beginTime.getText().toString()).getTime() / 1000;
            mEndtime = mFormat.parse(binding.endTime.getText().toString()).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The checks run in this order: phone, start before end, code format, name, end in the
        // future, then code presence. The first failure shows a toast and stops.
        if(!StringUtils.isPhoneNumberValid(mPhone)){
            ((BaseActivity)getActivity()).showToast(getString(R.string.str_user_name_valid));
            return;
        }
        // Equal start and end times are rejected as well.
        if(mStarttime>=mEndtime){
            ((BaseActivity)getActivity()).showToast(getString(R.string.str_time_end_error));
            return;
        }
        // An empty code passes here. A non-empty code must be numeric and exactly 6 characters, so
        // "12345" and "12a456" are both rejected.
        if((!TextUtils.isEmpty(mCode)&&(!StringUtils.isNumeric(mCode)||mCode.length()!=6))){
            ((BaseActivity)getActivity()).showToast(getString(R.string.str_in_codekey_hint));
            return;
        }
        if(TextUtils.isEmpty(binding.wetName.getText().trim())){
            ((BaseActivity)getActivity()).showToast(getString(R.string.str_numcode_hint));
            return;
        }

        // Only the end time must lie in the future. A start time in the past is accepted.
        if(mEndtime<=nowTime){
            ((BaseActivity)getActivity()).showToast(getString(R.string.str_time_end_error));
            return;
        }

        //判断是否创建了网络码
        if(TextUtils.isEmpty(mCode)&&((ShareTemporaryKeyActivity)getActivity()).mCurrentDevice.isNetLock()){
            dialog = new AlertDialog(getActivity()).builder().setMsg(getString(R.string.str_no_netnum_key))
                    .setNegativeButton(getString(R.string.str_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(getString(R.string.str_sure_no_space), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((ShareTemporaryKeyActivity)getActivity()).shareCodeKeyRequest(mPhone,name, mCode, mStarttime, mEndtime, "0");
                            dialog.dismiss();
                        }
                    });
            dialog.show();
            return;
        }

        // Reached only for devices that are not network locks, which need a code.
        if(TextUtils.isEmpty(mCode)){
            ((BaseActivity)getActivity()).showToast(getString(R.string.str_in_codekey_hint));
            return;
        }

        ((ShareTemporaryKeyActivity)getActivity()).shareCodeKeyRequest(mPhone,name, mCode, mStarttime, mEndtime, "0");
    }

    /**
     *申请权限
     * */
    private void checkpermission() {
        // Contacts permissions are requested at runtime from API 23. Lower versions go straight to
        // the picker.
        int  sdkVersion = Build.VERSION.SDK_INT;
        //判断当前平台
        if(sdkVersion>=23){
            //判断是否已经赋予权限，如果不是就需要向用户申请权限
            if((ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED)||ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.WRITE_CONTACTS)!=PackageManager.PERMISSION_GRANTED){
                // Both read and write contacts are requested. The grant result is delivered to the
                // host activity's permission callback, and this method does not open the picker in
                // that case.
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.READ_CONTACTS,Manifest.permission.WRITE_CONTACTS},
                        CONTACTS_CODE);
            }
            else{
                //打开手机通讯录
                handleContacts();
            }
        }
        else{
            //打开手机通讯录
            handleContacts();
        }
    }

    /**
     * 处理通讯录
     * */
    private void handleContacts(){
        // 查询联系人的URI
        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        //查询到的字段
        final String[] projection = {
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};

        // The phone-contacts query only checks whether any row exists. If none does, the SIM
        // contacts URI is queried instead. Either cursor is closed without being read, and the
        // picker opens in every case.
        Cursor cs= getActivity().getContentResolver().query(uri, projection,
                null, null, null);

        //如果查询联系人失败，则查询sim卡联系人

        if(!cs.moveToNext()){
             uri = Uri.parse("content://icc/adn");
             cs.close();
             cs= getActivity().getContentResolver().query(uri, null,
                    null, null, null);
        }

       if(cs!=null){
           cs.close();
       }

        //使用ACTION_PICK隐式Intent，来获取联系人
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setData(ContactsContract.Contacts.CONTENT_URI);
        // Uses request code 0. onActivityResult checks only the result code, not this request
        // code.
        startActivityForResult(intent,0);
    }

    /**
     * 日期选择框
     * */
    private void showDatePicker(boolean starttime) {
        // Records which field the picker's shared listener should update.
        mIsStartTime = starttime;
        //时间选择器
        if(mPvTime==null){
            mPvTime = new TimePickerView(getActivity(), TimePickerView.Type.ALL);
            mPvTime.setCyclic(true);
            mPvTime.setTime(new Date());
            mPvTime.setCancelable(true);
            //时间选择后回调
            mPvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

                @Override
                public void onTimeSelect(Date date) {
                    String today = mDateFormat.format(new Date());
                    // Tomorrow is now plus 24 hours, reduced to its day string and compared with
                    // the selected day.
                    String tomorrow = mDateFormat.format(new Date(new Date().getTime() + 24 * 60 * 60 * 1000));
                    String selectedDay = mDateFormat.format(date);
                    if (mIsStartTime) {
                        binding.beginTime.setText(mFormat.format(date));
                        if (today.equals(selectedDay)) {
                            binding.beginWeekday.setText(getString(R.string.str_today));
                        } else if (selectedDay.equals(tomorrow)) {
                            binding.beginWeekday.setText(getString(R.string.str_tomorrow));
                        } else {
                            // For days other than today and tomorrow, the label is the weekday
                            // from DateUtils with two leading spaces.
                            binding.beginWeekday.setText("  " + DateUtils.getWeekOfDate(date.getTime()));
                        }
                    } else {
                        binding.endTime.setText(mFormat.format(date));
                        if (today.equals(selectedDay)) {
                            binding.endWeekday.setText(getString(R.string.str_today));
                        } else if (selectedDay.equals(tomorrow)) {
                            binding.endWeekday.setText(getString(R.string.str_tomorrow));
                        } else {
                            binding.endWeekday.setText("  " + DateUtils.getWeekOfDate(date.getTime()));
                        }
                    }
                }
            });
        }
        // The picker opens at the field's current value. If that text cannot be parsed, it falls
        // back to the current time.
        try {
            if (mIsStartTime) {
                mPvTime.setTime(mFormat.parse(binding.beginTime.getText().toString()));
            } else {
                mPvTime.setTime(mFormat.parse(binding.endTime.getText().toString()));
            }
        } catch (ParseException e) {
            e.printStackTrace();
            mPvTime.setTime(new Date());
        }
        mPvTime.setTitle(getResources().getString(mIsStartTime ? R.string.str_starttime_title : R.string.str_endtime_title));
        mPvTime.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick is handled. data.getData() is the picked Contacts row URI.
        if (Activity.RESULT_OK == resultCode) {
            Cursor cs = null;
        try
            {
                //取得联系人名字
                ContentResolver reContentResolverol = getActivity().getContentResolver();
                cs = reContentResolverol.query(data.getData(), null, null, null,null);

                // Takes the display name and _ID from the first row of the picked contact, then
                // queries its phone rows by CONTACT_ID.
                if(cs.moveToNext()){
                    String contactName = cs.getString(cs.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    //取得联系人ID
                    String contactId = cs.getString(cs.getColumnIndex(ContactsContract.Contacts._ID));
                    Cursor phones =reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId,
                            null,
                            null);

                    //取得电话号码
                    while (phones.moveToNext())
                    {
                        // Each number overwrites the fields, so the contact's last listed number
                        // is kept.
                        String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        // Spaces and dashes are removed and every "+86" is stripped. For example,
                        // "+86 123-4567" becomes "1234567".
                        phoneNumber=phoneNumber.replace(" ","").replace("-","");
                        if(phoneNumber.startsWith("+86")){
                            phoneNumber=phoneNumber.replace("+86","");
                        }
                        binding.wetUser.setText(phoneNumber);
                        binding.wetName.setText(contactName);
                    }
                    phones.close();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                // Closes the contact cursor on success and after any exception.
                if(cs!=null)cs.close();
            }
        }
    }





    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
