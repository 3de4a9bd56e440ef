/*
 * Shows the start, end, phone and name of an existing temporary code, lets the user pick new start
 * and end times, and submits the change. The starting values come from static fields of
 * ModifyTemporaryCodeActivity, which hold the times as seconds in strings. The fragment renders
 * them, keeps the edited times as formatted text in the binding, and checkTime parses that text
 * back before calling the host's modifyCodeKeyRequest. The host activity is cast to both
 * ModifyTemporaryCodeActivity and BaseActivity, so it must be both.
 */
package braneto.com.sighome.sigsteward.model.fragment;

import android.app.Fragment;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.DateUtils;
import braneto.com.sighome.sigsteward.databinding.FrameTimelimitBinding;
import braneto.com.sighome.sigsteward.model.activitysetting.ModifyTemporaryCodeActivity;
import braneto.com.sighome.sigsteward.timepick.TimePickerView;

public class ModifyTimeLimitFragment extends Fragment implements View.OnClickListener {

    private View view;
    /**
     * Display format for the two time rows. checkTime and showDatePicker parse this same text
     * back, so both directions must stay in step. Because there is no seconds field, every parsed
     * value falls on a whole minute.
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
    /**
     * Day-only format, used only to compare a time's calendar day with today and tomorrow.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    private TimePickerView mPvTime;
    /**
     * Tells the shared picker listener which row to write to; every showDatePicker call sets it
     * before the picker opens.
     */
    private boolean mIsStartTime = false;
    private FrameTimelimitBinding binding;
    /**
     * mEndtime and mStarttime hold the edited times in seconds, filled by checkTime; both start at
     * 0 until the first successful parse.
     */
    private long mEndtime;
    private long mStarttime;


    /**
     * Computed once when the fragment instance is built, so the today and tomorrow labels keep
     * comparing against that day even if the screen stays open past midnight.
     */
    String todaydate = mDateFormat.format(new Date());
    /**
     * Adds 86,400,000 ms (24 × 60 × 60 × 1000) to now and keeps only the day.
     */
    String tomorrowdate = mDateFormat.format(new Date(new Date().getTime() + 24 * 60 * 60 * 1000));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so a repeat onCreateView on the same instance returns it
        // without rebinding or running init again.
        if (view != null)
            return view;
        view = inflater.inflate(R.layout.frame_timelimit, null);
        binding = DataBindingUtil.bind(view);
        binding.layoutBegin.setOnClickListener(this);
        binding.layoutEnd.setOnClickListener(this);
        binding.btnSend.setOnClickListener(this);
        binding.btnSend.setText("确认修改");
        if (BaseApplication.getInstance().isSchoolType()){
            binding.wetUser.et_pass.setHint(R.string.str_user_name_empty_school);
        }else {
            binding.wetUser.et_pass.setHint(R.string.str_user_name_empty);
        }
        init();
        return view;
    }


    private void init() {


        // The stored times are Unix seconds; multiplying by 1000 gives the milliseconds Date
        // needs, e.g. "1700000000" becomes 1,700,000,000,000.
        String start = mDateFormat.format(new Date(Long.parseLong(ModifyTemporaryCodeActivity.startTime) * 1000));
        String end = mDateFormat.format(new Date(Long.parseLong(ModifyTemporaryCodeActivity.endTime) * 1000));
        // The phone is shown read-only, and the code entry row and its divider are hidden, since
        // only the time window and the name are edited here.
        binding.editPhone.setVisibility(View.GONE);

        binding.tvPhone.setVisibility(View.VISIBLE);

        binding.wetCode.setVisibility(View.GONE);
        binding.line2.setVisibility(View.GONE);

        binding.beginTime.setText(mFormat.format(new Date(Long.parseLong(ModifyTemporaryCodeActivity.startTime) * 1000)));
        // The label reads today or tomorrow on a day match; otherwise it shows the weekday from
        // DateUtils with two leading spaces.
        if (start.equals(todaydate)) {
            binding.beginWeekday.setText(getString(R.string.str_today));
        } else if (start.equals(tomorrowdate)) {
            binding.beginWeekday.setText(getString(R.string.str_tomorrow));
        } else {
            binding.beginWeekday.setText("  " + DateUtils.getWeekOfDate(Long.parseLong(ModifyTemporaryCodeActivity.startTime) * 1000));
        }

        binding.endTime.setText(mFormat.format(new Date(Long.parseLong(ModifyTemporaryCodeActivity.endTime) * 1000)));
        if (end.equals(todaydate)) {
            binding.endWeekday.setText(getString(R.string.str_today));
        } else if (end.equals(tomorrowdate)) {
            binding.endWeekday.setText(getString(R.string.str_tomorrow));
        } else {
            binding.endWeekday.setText("  " + DateUtils.getWeekOfDate(Long.parseLong(ModifyTemporaryCodeActivity.endTime) * 1000));
        }
        binding.tvPhone.setText(ModifyTemporaryCodeActivity.phone);
        binding.wetName.setText(ModifyTemporaryCodeActivity.name);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_begin:
                showDatePicker(true);
                break;
            case R.id.layout_end:
                showDatePicker(false);
                break;
            case R.id.btn_send:
                checkTime();
                break;
        }
    }

    private void checkTime() {
        String name = binding.wetName.getText().trim();
        // Now in seconds, the same unit as the parsed times.
        long now = new Date().getTime() / 1000;
        try {
            // If parsing throws, mStarttime and mEndtime keep their previous values.
            mStarttime = mFormat.parse(binding.beginTime.getText().toString()).getTime() / 1000;
            mEndtime = mFormat.parse(binding.endTime.getText().toString()).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Checks run in order: end after start, then end after now, then something must differ
        // from the stored values. The first failure shows a toast and returns.
        if (mStarttime >= mEndtime) {
            ((BaseActivity) getActivity()).showToast(getString(R.string.str_time_end_error));
            return;
        }
        if (mEndtime <= now) {
            ((BaseActivity) getActivity()).showToast(getString(R.string.str_time_error_end));
            return;
        }
        // Long.valueOf unboxes for ==, so this compares numeric seconds. Only the edited name is
        // trimmed before the comparison.
        if (Long.valueOf(ModifyTemporaryCodeActivity.startTime) == mStarttime
                && Long.valueOf(ModifyTemporaryCodeActivity.endTime) == mEndtime
                && ModifyTemporaryCodeActivity.name.equals(name)) {
            ((BaseActivity) getActivity()).showToast(getResources().getString(R.string.str_key_no_change));
            return;
        }
        ((ModifyTemporaryCodeActivity) getActivity()).modifyCodeKeyRequest(name, mStarttime, mEndtime);
    }

    private void showDatePicker(boolean isStartTime) {
        mIsStartTime = isStartTime;
        // The picker is built once and reused. Its single listener reads mIsStartTime when a time
        // is chosen, so it updates whichever row opened it last.
        if (mPvTime == null) {
            mPvTime = new TimePickerView(getActivity(), TimePickerView.Type.ALL);
            // 屏幕内容可设置循环循环显示
            mPvTime.setCyclic(true);
            mPvTime.setTime(new Date());
            mPvTime.setCancelable(true);
            mPvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    String date2 = mDateFormat.format(date);
                    if (mIsStartTime) {
                        binding.beginTime.setText(mFormat.format(date));
                        if (date2.equals(todaydate)) {
                            binding.beginWeekday.setText(getString(R.string.str_today));
                        } else if (date2.equals(tomorrowdate)) {
                            binding.beginWeekday.setText(getString(R.string.str_tomorrow));
                        } else {
                            binding.beginWeekday.setText("  " + DateUtils.getWeekOfDate(date.getTime()));
                        }
                    } else {
                        binding.endTime.setText(mFormat.format(date));
                        if (todaydate.equals(date2)) {
                            binding.endWeekday.setText(getString(R.string.str_today));
                        } else if (date2.equals(tomorrowdate)) {
                            binding.endWeekday.setText(getString(R.string.str_tomorrow));
                        } else {
                            binding.endWeekday.setText("  " + DateUtils.getWeekOfDate(date.getTime()));
                        }
                    }
                }
            });
        }
        // Each opening presets the picker to that row's current text, falling back to now if the
        // text does not parse.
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
}
