/*
 * Lets the user change the name of an existing one-time key and check its validity window. init
 * reads the starting values from static fields of ModifyTemporaryCodeActivity (startTime and
 * endTime as second-count strings, plus phone and name), so those must be set before onCreateView.
 * On send, checkTime rejects a window that has already ended or a form identical to the stored
 * values. It then passes the name and the second-based window to the activity's
 * modifyCodeKeyRequest.
 */
package braneto.com.sighome.sigsteward.model.fragment;

import android.app.Fragment;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.SimpleDateFormat;
import java.util.Date;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.databinding.FrameOnceKeyBinding;
import braneto.com.sighome.sigsteward.model.activitysetting.ModifyTemporaryCodeActivity;
import braneto.com.sighome.sigsteward.timepick.TimePickerView;

public class ModifyOnceKeyFragment extends Fragment implements View.OnClickListener {
    /**
     * mFormat gives date and minute, and mDateFormat gives the date only; both use the default
     * locale and time zone.
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy年MM月dd日");

    private FrameOnceKeyBinding binding;
    private View view;

    private TimePickerView mPvTime;

    /**
     * Computed once when the fragment object is built, not on each display.
     */
    String todaydate = mDateFormat.format(new Date());
    String tomorrowdate = mDateFormat.format(new Date(new Date().getTime() + 1000 * 60 * 60 * 24));

    /**
     * Held in seconds since the epoch, not milliseconds; init multiplies by 1000 only to build
     * Date objects, so "3600" becomes 3600000 ms.
     */
    private long mStarttime;
    private long mEndtime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached view skips inflating and binding again, so init does not re-read the activity's
        // static fields.
        if (view != null) {
            return view;
        }
        view = inflater.inflate(R.layout.frame_once_key, null);

        binding = DataBindingUtil.bind(view);
        binding.btnSend.setOnClickListener(this);
        binding.btnSend.setText("确认修改");
        // The user-name hint text depends on whether the app runs in school mode.
        if (BaseApplication.getInstance().isSchoolType()) {
            binding.wetUser.et_pass.setHint(R.string.str_user_name_empty_school);
        } else {
            binding.wetUser.et_pass.setHint(R.string.str_user_name_empty);
        }
        init();
        return view;
    }

    private void init() {
        String starttime = mDateFormat.format(new Date(Long.parseLong(ModifyTemporaryCodeActivity.startTime) * 1000));
        String endtime = mDateFormat.format(new Date(Long.parseLong(ModifyTemporaryCodeActivity.endTime) * 1000));
        mStarttime = Long.parseLong(ModifyTemporaryCodeActivity.startTime);
        mEndtime = Long.parseLong(ModifyTemporaryCodeActivity.endTime);

        // The phone number is shown as read-only text, and the code input and its divider are
        // hidden, so only the name stays editable.
        binding.editPhone.setVisibility(View.GONE);
        binding.tvPhone.setVisibility(View.VISIBLE);
        binding.wetCode.setVisibility(View.GONE);
        binding.line2.setVisibility(View.GONE);
        binding.tvPhone.setText(ModifyTemporaryCodeActivity.phone);
        binding.wetName.setText(ModifyTemporaryCodeActivity.name);
    }

    @Override
    public void onClick(View v) {
        // btn_send gets this listener in onCreateView; the layout_begin case runs only when a view
        // with that id is given this listener.
        switch (v.getId()) {
            case R.id.btn_send:
                checkTime();
                break;
            case R.id.layout_begin:
                showDatePicker();
                break;
        }
    }

    private void checkTime() {
        String phone = binding.tvPhone.getText().toString().trim();
        String name = binding.wetName.getText().trim();
        String code = binding.wetCode.getText().trim();

        String starttime = mFormat.format(new Date());
        long nowtime = new Date().getTime();
        // The end time is in seconds, so the current milliseconds are divided by 1000 first. End
        // 1000 with now at 1000500 ms gives 1000 <= 1000, so the key is rejected as already ended.
        if (mEndtime <= (nowtime / 1000)) {
            ((BaseActivity) getActivity()).showToast(getString(R.string.str_time_end_error));
            return;
        }

        // mStarttime and mEndtime are assigned only in init, from these same fields, so this check
        // lets the request through only when the name differs from the stored one.
        if (Long.valueOf(ModifyTemporaryCodeActivity.startTime) == mStarttime &&
                Long.valueOf(ModifyTemporaryCodeActivity.endTime) == mEndtime &&
                ModifyTemporaryCodeActivity.name.equals(name)) {
            ((BaseActivity) getActivity()).showToast(getResources().getString(R.string.str_key_no_change));
            return;
        }

        ((ModifyTemporaryCodeActivity) getActivity()).modifyCodeKeyRequest(name, mStarttime, mEndtime);
    }

    private void showDatePicker() {
        // The picker is created once and reused; each call only resets its title to the start-time
        // text and shows it.
        if (mPvTime == null) {
            mPvTime = new TimePickerView(getActivity(), TimePickerView.Type.ALL);
            mPvTime.setCyclic(true);
            mPvTime.setTime(new Date());
            mPvTime.setCancelable(true);
            mPvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

                @Override
                public void onTimeSelect(Date date) {
                    String starttime = mDateFormat.format(new Date());
                    String nextday = mDateFormat.format(new Date(new Date().getTime() + 1000 * 60 * 60 * 24));
                    String endtime = mDateFormat.format(date);
                    String endnextday = mDateFormat.format(new Date(date.getTime() + 1000 * 60 * 60 * 24));
                }
            });
        }

        mPvTime.setTitle(getResources().getString(R.string.str_starttime_title));
        mPvTime.show();
    }
}
