/*
 * Lets the user pull door-open records from the device passed in the intent and upload them to the
 * server. A button press starts the SDK sync, which hands records one at a time into mRecordList,
 * then reports an overall result. On success with records, the list goes to the server through
 * SynRecordPresenterImpl. Separately, a broadcast receiver handles status broadcasts and drives
 * mOutTimeHandler, whose timeout messages dismiss the dialog and send a cancel command to
 * BluetoothService. A success prompt closes the screen only once it is dismissed.
 */
package braneto.com.sighome.sigsteward.model.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.SimplePrompt;
import braneto.com.sighome.sigsteward.common.StatusBarCompat;
import braneto.com.sighome.sigsteward.databinding.ActivitySynRecBinding;
import braneto.com.sighome.sigsteward.http.model.entity.request.SynRecordRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.presenter.impl.SynRecordPresenterImpl;
import braneto.com.sighome.sigsteward.service.BluetoothService;
import braneto.com.sighome.sigsteward.view.SynRecordView;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.OpenRecordsBean;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.RecordSynListener;

public class SynRecActivity extends BaseActivity {

    private ActivitySynRecBinding binding;

    /**
     * Set from the "extra_gateban" intent extra in onCreate and read by cancelAction and both sync
     * paths, so it must be non-null before the button or a timeout is used.
     */
    private DevicesListResult.DevicesBean mCurrentDevice;

    /**
     * Reacts only to the sync status action: a result of -1 keeps the wait going, and any other
     * value ends the wait and shows a prompt.
     */
    private BroadcastReceiver mSetTimeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("sigstewardsyn_record_status_action")) {
                int result = intent.getIntExtra("result", 0);
                // For -1 the loading dialog stays up: a pending message 0 is dropped and a message
                // 1 is queued for 30000 ms later. The queued message fires unless some later non
                // -1 broadcast removes it first.
                if (result == -1) {
                    mOutTimeHandler.removeMessages(0);
                    mOutTimeHandler.sendEmptyMessageDelayed(1, 30000);
                    return;
                }
                mOutTimeHandler.removeMessages(1);
                dismissLoadingDialog();
                // For example, 48 shows the no-records prompt, -999 the request prompt, any other
                // non-zero value the failure prompt, and 0 the success prompt.
                if (result == 48) {
                    SimplePrompt.getIntance().showInfoMessage(SynRecActivity.this,
                            getString(R.string.str_no_records_syn));
                } else if (result == -999) {
                    SimplePrompt.getIntance().showInfoMessage(SynRecActivity.this,
                            getString(R.string.str_records_syn_request));
                } else if (result != 0) {
                    SimplePrompt.getIntance().showInfoMessage(SynRecActivity.this,
                            getString(R.string.str_syn_record_failed));
                } else {
                    SimplePrompt.getIntance().showSuccessMessage(SynRecActivity.this,
                            getString(R.string.str_syn_record_success));
                    // The listener is attached to the shared prompt after it is shown, so finish
                    // runs only when the user closes the success message.
                    SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            finish();
                        }
                    });
                }

            }
        }
    };

    /**
     * Both timeout cases take the same three steps and differ only in the toast text.
     */
    private Handler mOutTimeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    dismissLoadingDialog();
                    showToast(getString(R.string.str_reset_bluekey_outtime));
                    cancelAction();
                    break;
                case 1:
                    dismissLoadingDialog();
                    showToast("同步超时，请重新尝试");
                    cancelAction();
                    break;
            }
        }
    };

    /**
     * Asks BluetoothService to run command 13 for the current device's MAC address through
     * startService, which is also how the sync is torn down after a timeout.
     */
    private void cancelAction() {
        Intent intent = new Intent();
        intent.putExtra("cmdid", 13);
        intent.putExtra("mac", mCurrentDevice.getMac());
        intent.setClass(this, BluetoothService.class);
        startService(intent);
    }

    /**
     * Filled one record per readedRecordData callback. It is emptied only in the two upload
     * callbacks, so records kept from an earlier press would be uploaded with the next one.
     */
    private List<SynRecordRequest.OpenRecordsBean> mRecordList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_syn_rec);
        // getSerializableExtra yields null when the extra is absent.
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        binding.toolbar.toolbar.setTitle("");
        binding.toolbar.tvTitle.setText("获取开门记录");
        setSupportActionBar(binding.toolbar.toolbar);
        StatusBarCompat.compat(this);
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.btnGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every branch below that ends the flow calls dismissLoadingDialog, which keeps
                // the dialog from staying up after a result.
                showLoadingMessage("", false);
                SIGLockApi.getInstance().synRecordAction(mCurrentDevice, new RecordSynListener() {
                    @Override
                    public void readedRecordData(OpenRecordsBean openRecordsBean) {
                        //每读一条回调
                        mRecordList.add(new SynRecordRequest.OpenRecordsBean(openRecordsBean));
                    }

                    @Override
                    public void result(SIGLockResp resp) {
                        //所有的同步成功，有可能没数据也算成功
                        if (resp.errCode == 0) {
                            //没有记录
                            if (mRecordList.size() == 0) {
                                dismissLoadingDialog();
                                SimplePrompt.getIntance().showInfoMessage(SynRecActivity.this,
                                        getString(R.string.str_no_records_syn));
                            }
                            //有同步记录
                            else {
                                SynRecordRequest request = new SynRecordRequest();
                                request.setDeviceid(mCurrentDevice.getDeviceid());
                                request.setOpen_records(mRecordList);
                                // The presenter reports either a transport error through
                                // showErrorMsg or the server reply through notifySynRecord. Both
                                // clear the list before the prompt is shown.
                                new SynRecordPresenterImpl(new SynRecordView() {
                                    @Override
                                    public void showErrorMsg(String error) {
                                        //错误回调
                                        mRecordList.clear();
                                        dismissLoadingDialog();
                                        SimplePrompt.getIntance().showInfoMessage(SynRecActivity.this,
                                                getString(R.string.str_records_syn_request));
                                    }

                                    @Override
                                    public void notifySynRecord(SimpleResult result) {
                                        //成功回调
                                        mRecordList.clear();
                                        dismissLoadingDialog();
                                        // The server code is compared as a string. For example,
                                        // "1" shows the request prompt and keeps the screen open,
                                        // while "0" shows success.
                                        if (!result.getErrcode().equals("0")) {
                                            SimplePrompt.getIntance().showInfoMessage(SynRecActivity.this,
                                                    getString(R.string.str_records_syn_request));
                                        } else {
                                            SimplePrompt.getIntance().showSuccessMessage(SynRecActivity.this,
                                                    getString(R.string.str_syn_record_success));
                                            SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
                                                @Override
                                                public void onDismiss(DialogInterface dialog) {
                                                    finish();
                                                }
                                            });
                                        }
                                    }
                                }).synRecordAction(request);
                            }
                        }
                        //同步失败
                        else {
                            dismissLoadingDialog();
                            // The SDK's own error text is shown unchanged, and the list is not
                            // cleared on this path.
                            SimplePrompt.getIntance().showInfoMessage(SynRecActivity.this, resp.errStr);
                        }
                    }
                });
            }
        });


        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        IntentFilter filter = new IntentFilter();
        filter.addAction("sigstewardsyn_record_status_action");
        registerReceiver(mSetTimeReceiver, filter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping queued timeout messages stops a late timeout from calling cancelAction after
        // the activity is gone.
        mOutTimeHandler.removeCallbacksAndMessages(null);
        unregisterReceiver(mSetTimeReceiver);
    }
}
