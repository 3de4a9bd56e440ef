/*
 * Two presenters use this activity as their view. AlarmStatusPresenterImpl loads the lock's
 * switches in onCreate and answers on notifyAlarmStatus or showErrorMsg. AlarmSetPresenterImpl
 * sends them on the sure button and answers on notifyAlarmSet or showAlarmSetErrorMsg. Every
 * request shows the one loading dialog and every answer dismisses it. Both requests carry only the
 * deviceid of the device passed in the intent.
 */
package braneto.com.sighome.sigsteward.model.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.SimplePrompt;
import braneto.com.sighome.sigsteward.common.StatusBarCompat;
import braneto.com.sighome.sigsteward.databinding.ActivityAlarmSetBinding;
import braneto.com.sighome.sigsteward.http.model.entity.request.AlarmSetRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.AlarmStatusRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.AlarmStatusResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.remote.HttpErrorHandler;
import braneto.com.sighome.sigsteward.presenter.AlarmSetPresenter;
import braneto.com.sighome.sigsteward.presenter.AlarmStatusPresenter;
import braneto.com.sighome.sigsteward.presenter.impl.AlarmSetPresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.AlarmStatusPresenterImpl;
import braneto.com.sighome.sigsteward.view.AlarmSetView;
import braneto.com.sighome.sigsteward.view.AlarmStatusView;

/**
 * 报警设置
 * Arms or disarms the four alarms of the lock passed as "extra_gateban" (from MenuItemActivity):
 * door opened, locked from inside, door not fully closed and forced lock. The current switches are
 * loaded from the server; the sure button sends all four back. "1" means armed, "0" disarmed.
 */
public class AlarmSetActiviity extends BaseActivity implements AlarmStatusView, AlarmSetView {

    private ActivityAlarmSetBinding mBinding;
    private DevicesListResult.DevicesBean mCurrentDevice;
    private AlarmStatusPresenter mStatusPresenter;
    private AlarmSetPresenter mSetPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_alarm_set);
        // The extra must be present, because getDeviceid is called on it later in onCreate and
        // again on each send.
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        mBinding.layToolbar.toolbar.setTitle("");
        mBinding.layToolbar.tvTitle.setText(getString(R.string.str_alarm_set));
        setSupportActionBar(mBinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBinding.btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAlarm();
            }
        });
        mStatusPresenter = new AlarmStatusPresenterImpl(this);
        mSetPresenter = new AlarmSetPresenterImpl(this);
        // Dismissed by notifyAlarmStatus or showErrorMsg.
        showLoadingMessage("", true);
        // The request carries only the device id; the answer sets the four checkboxes in
        // notifyAlarmStatus.
        AlarmStatusRequest request = new AlarmStatusRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        mStatusPresenter.alarmStatusAction(request);
    }

    /**
     * Sends all four switches in one request, each read from its checkbox as it stands now. For
     * example, only "opened" checked gives "1", "0", "0", "0" for opened, inner, virtual and
     * violence.
     */
    private void setAlarm() {
        AlarmSetRequest request = new AlarmSetRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        request.setOpen_opened(mBinding.cbOpened.isChecked() ? "1" : "0");
        request.setOpen_inner(mBinding.cbInner.isChecked() ? "1" : "0");
        request.setOpen_virtual(mBinding.cbVirtual.isChecked() ? "1" : "0");
        request.setOpen_violence(mBinding.cbViolence.isChecked() ? "1" : "0");
        showLoadingMessage("", true);
        mSetPresenter.alarmSetAction(request);
    }

    @Override
    public void showErrorMsg(String err) {
        dismissLoadingDialog();
        showToast(err);
    }

    @Override
    public void notifyAlarmStatus(AlarmStatusResult result) {
        dismissLoadingDialog();
        // An errcode other than "0" leaves the checkboxes as they were and goes to
        // HttpErrorHandler with isShow true. A null errmsg falls back to the generic error string.
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, this);
            return;
        }
        // Only "1" counts as armed; null or any other value shows the switch off.
        mBinding.cbOpened.setChecked("1".equals(result.getOpen_opened()));
        mBinding.cbInner.setChecked("1".equals(result.getOpen_inner()));
        mBinding.cbVirtual.setChecked("1".equals(result.getOpen_virtual()));
        mBinding.cbViolence.setChecked("1".equals(result.getOpen_violence()));
    }

    @Override
    public void showAlarmSetErrorMsg(String err) {
        dismissLoadingDialog();
        showToast(err);
    }

    @Override
    public void notifyAlarmSet(SimpleResult result) {
        dismissLoadingDialog();
        // Code 209 means the command was queued for the lock; it is shown and then treated as
        // a success, as in the other lock settings.
        if (result.getErrcode().equals("209")) {
            showToast(getString(R.string.msg_sended));
        } else if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, this);
            return;
        }
        // The screen stays open after success, and the checkboxes keep the values that were just
        // sent.
        SimplePrompt.getIntance().showSuccessMessage(this, "设置成功");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mStatusPresenter.release();
        // Releases both presenters created in onCreate.
        mSetPresenter.release();
    }
}
