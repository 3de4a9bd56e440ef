/*
 * Shows a device's door-open records page by page and lets the user pull new records off the lock
 * and upload them. Pages come through a presenter, with the last loaded record's open_time used as
 * the cursor for the next page, and are appended to one list that feeds the adapter. The sync menu
 * item first sets the lock clock from server time (or the phone clock), then reads records through
 * the SDK after a delayed handler message and uploads them. A successful upload clears the list
 * and reloads from the first page. A broadcast receiver and a timeout handler drive the same flow
 * from outside events.
 */
package braneto.com.sighome.sigsteward.model.activitysetting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.SimplePrompt;
import braneto.com.sighome.sigsteward.common.StatusBarCompat;
import braneto.com.sighome.sigsteward.databinding.ActivityOpenrecordListBinding;
import braneto.com.sighome.sigsteward.http.model.entity.request.CloudTimeRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.GateOpenRecordsRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.SynRecordRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.CloudTimeResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.GateOpenRecordsResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.remote.HttpErrorHandler;
import braneto.com.sighome.sigsteward.model.activity.SynRecActivity;
import braneto.com.sighome.sigsteward.model.adapter.OpenRecordAdapter;
import braneto.com.sighome.sigsteward.presenter.GetOpenRecordsPresenter;
import braneto.com.sighome.sigsteward.presenter.impl.CloudTimePresentImpl;
import braneto.com.sighome.sigsteward.presenter.impl.GetOpenRecordsPresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.SynRecordPresenterImpl;
import braneto.com.sighome.sigsteward.view.CloudTimeView;
import braneto.com.sighome.sigsteward.view.GetOpenRecordsView;
import braneto.com.sighome.sigsteward.view.SynRecordView;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.OpenRecordsBean;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.RecordSynListener;
import braneto.com.sighomesdk.listener.SynLockTimeListener;

public class OpenRecordActivity extends BaseActivity implements GetOpenRecordsView {
    private ActivityOpenrecordListBinding mDataBinding;
    private GetOpenRecordsPresenter mPresenter;
    private OpenRecordAdapter mAdapter;
    View footer;
    /**
     * Loaded records in the order the pages arrived; the last element's open_time is the paging
     * cursor, and clearing the list restarts paging from "0".
     */
    private List<GateOpenRecordsResult.OpenRecordsBean> mDatas = new ArrayList<>();
    private String deviceId;
    /**
     * Number of page requests since the list was last reset; getOpenRecordsSuccess uses a value
     * above 1 to tell "no more pages" apart from "no records at all".
     */
    private int requestnum = 0;

    private DevicesListResult.DevicesBean mCurrentDevice;
    /**
     * Listens for two actions. Record-sync status reports settle or extend the sync timeout, and
     * clock-set reports trigger the record read through the handler.
     */
    private BroadcastReceiver mSetTimeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("sigstewardsyn_record_status_action")) {
                int result = intent.getIntExtra("result", 0);
                // A result of -1 keeps the sync going: any pending timeout is replaced with a
                // fresh 30-second one (message 1), and the loading dialog stays up.
                if (result == -1) {
                    mOutTimeHandler.removeMessages(0);
                    mOutTimeHandler.removeMessages(1);
                    mOutTimeHandler.sendEmptyMessageDelayed(1, 30000);
                    return;
                } else {
                    // Any other result ends the sync, so both timeout messages are cancelled
                    // before the dialog is dismissed.
                    mOutTimeHandler.removeMessages(0);
                    mOutTimeHandler.removeMessages(1);
                    dismissLoadingDialog();
                    if (result == 48) {
                        SimplePrompt.getIntance().showInfoMessage(OpenRecordActivity.this, getString(R.string.str_no_records_syn));
                    } else if (result == -999) {
                        SimplePrompt.getIntance().showInfoMessage(OpenRecordActivity.this, getString(R.string.str_records_syn_request));
                    } else if (result != 0) {
                        Intent i = new Intent(OpenRecordActivity.this, SynRecActivity.class);
                        i.putExtra("extra_gateban", mCurrentDevice);
                        startActivity(i);
                        mDatas.clear();
                        SimplePrompt.getIntance().showInfoMessage(OpenRecordActivity.this, getString(R.string.str_syn_record_failed));
                    } else {
                        SimplePrompt.getIntance().showSuccessMessage(OpenRecordActivity.this, getString(R.string.str_syn_record_success));
                        // Result 0: restart paging from scratch so the list shows the newly
                        // uploaded records.
                        mDatas.clear();
                        requestnum = 0;
                        requestOpenRecord();
                    }
                }
            } else if (intent.getAction().equals("sigstewardgatelock_set_personol_settime_action")) {
                // Removing before sending debounces: several clock-set broadcasts within 200 ms
                // collapse into one record read.
                mOutTimeHandler.removeMessages(2);
                mOutTimeHandler.sendEmptyMessageDelayed(2, 200);
            }

        }
    };

    private void cancelAction() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_openrecord_list);
        deviceId = getIntent().getStringExtra("extra_deviceid");
        // Needed by the sync flow, since both writeTime and startSynRecord hand this device to the
        // SDK.
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        mDataBinding.layToolbar.toolbar.setTitle("");
        mDataBinding.layToolbar.tvTitle.setText(getString(R.string.str_open_recods_title));
        setSupportActionBar(mDataBinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDataBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPresenter = new GetOpenRecordsPresenterImpl(this);
        // The first page is requested before the footer is added; the footer becomes visible only
        // once a non-empty page arrives.
        showLoadingMessage("", true);
        requestOpenRecord();
        footer = LayoutInflater.from(this).inflate(R.layout.view_foot_refresh,
                mDataBinding.lvWarnlist, false);
        mDataBinding.lvWarnlist.addFooterView(footer);
        mDataBinding.lvWarnlist.requestFocus();
        mDataBinding.lvWarnlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer sits right after the last adapter item and loads the next page
                if (position == mAdapter.getCount()) {
                    requestOpenRecord();
                }
            }

        });
        // Registered here and unregistered in onDestroy, so broadcasts reach this screen only
        // while it exists.
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("sigstewardsyn_record_status_action");
        mIntentFilter.addAction("sigstewardgatelock_set_personol_settime_action");
        registerReceiver(mSetTimeReceiver, mIntentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mSetTimeReceiver);
        // Dropping pending messages stops a delayed timeout or record read from touching the
        // finished activity.
        mOutTimeHandler.removeMessages(0);
        mOutTimeHandler.removeMessages(1);
        mOutTimeHandler.removeMessages(2);
        mPresenter.release();
    }

    private void requestOpenRecord() {
        // Counted before sending, so the first request after a reset makes requestnum 1.
        requestnum++;
        GateOpenRecordsRequest request = new GateOpenRecordsRequest();
        GateOpenRecordsRequest.TimeLimitBean limit = new GateOpenRecordsRequest.TimeLimitBean();
        // The time window runs from zero to now; paging itself is driven by open_time.
        limit.setBegin_time("0");
        List<GateOpenRecordsResult.OpenRecordsBean> datas = mDatas;
        // With records loaded, the next page starts at the last one's open_time; an empty list
        // sends "0" to get the first page.
        if (datas != null && datas.size() > 0) {
            request.setOpen_time(datas.get(datas.size() - 1).getOpen_time());
        } else {
            request.setOpen_time("0");
        }
        // End time is in whole seconds: 1,234,567 ms becomes "1234".
        limit.setEnd_time(String.valueOf(System.currentTimeMillis() / 1000));
        request.setTime_limit(limit);
        request.setDeviceid(deviceId);
        mPresenter.getOpenRecordsAction(request);
    }

    @Override
    public void getOpenRecordsFailed(String msg) {
        dismissLoadingDialog();
        showToast(msg);
    }

    @Override
    public void getOpenRecordsSuccess(GateOpenRecordsResult result) {
        dismissLoadingDialog();
        // Only errcode "0" counts as success; other codes go to HttpErrorHandler, with an empty
        // message when errmsg is null.
        if (result.getErrcode().equals("0")) {
            if (result.getOpen_records() != null && result.getOpen_records().size() > 0) {
                mDatas.addAll(result.getOpen_records());
                footer.setVisibility(View.VISIBLE);
                updateWarnListview();
            } else {
                // An empty page after the first request means paging reached the end: a toast says
                // there are no more records, the footer is hidden and the shown list is kept. On
                // the first request the empty list makes updateWarnListview show the no-record
                // layout.
                if (requestnum > 1) {
                    showToast("没有更多的开门记录");
                    footer.setVisibility(View.GONE);
                } else {
                    updateWarnListview();
                }
            }
        } else {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : "", true,
                    OpenRecordActivity.this);
        }
    }

    /**
     * Switches between the list and the no-record layout based on mDatas. It creates the adapter
     * on first use and hands it the same list afterwards.
     */
    private void updateWarnListview() {
        if (mDatas == null || mDatas.size() == 0) {
            mDataBinding.lvWarnlist.setVisibility(View.GONE);
            mDataBinding.layNoRecord.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.lvWarnlist.setVisibility(View.VISIBLE);
            mDataBinding.layNoRecord.setVisibility(View.GONE);
            if (mAdapter == null) {
                mAdapter = new OpenRecordAdapter(this,
                        mDatas);
                mDataBinding.lvWarnlist.setAdapter(mAdapter);
            } else {
                mAdapter.update(mDatas);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_syn_rec, menu);
        MenuItem mSynRec = menu.findItem(R.id.action_syn_rec);
        mSynRec.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The dialog is shown here and dismissed by whichever step of the sync chain
                // finishes or fails.
                showLoadingMessage("", false);
                startCheckTime();
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Main-thread timer for the sync flow. Messages 0 and 1 both end a sync as timed out with a
     * retry toast; message 2 starts reading records from the lock.
     */
    private Handler mOutTimeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    dismissLoadingDialog();
                    showToast("同步超时，请重新尝试");
                    cancelAction();
                    mOutTimeHandler.removeMessages(0);
                    mOutTimeHandler.removeMessages(1);
                    break;
                case 0:
                    dismissLoadingDialog();
                    showToast("同步超时，请重新尝试");
                    cancelAction();
                    mOutTimeHandler.removeMessages(0);
                    mOutTimeHandler.removeMessages(1);
                    break;
                case 2:
                    cancelAction();
                    removeMessages(2);
                    startSynRecord();
                    break;
            }
        }
    };

    /**
     * Asks the server for its current time and writes it to the lock. On any error the phone's
     * clock in seconds is used instead, so the chain always continues to writeTime.
     */
    private void startCheckTime() {
        new CloudTimePresentImpl(new CloudTimeView() {
            @Override
            public void showErrorMsg(String msg) {
                // Fall back to the phone's clock when the server time is unavailable
                int nowTime = (int) (System.currentTimeMillis() / 1000);
                writeTime(nowTime);

            }

            @Override
            public void notifyCloudTime(CloudTimeResult result) {
                // The server timestamp string is parsed into an int of seconds.
                int time = Integer.valueOf(result.getTimestamp());

                writeTime(time);
            }
        }).cloudTimeAction(new CloudTimeRequest());
    }

    private void writeTime(int nowTime) {
        SIGLockApi.getInstance().synLockTimeAction(mCurrentDevice, nowTime, new SynLockTimeListener() {
            @Override
            public void result(SIGLockResp resp) {
                // The record read starts 1.5 s after the lock answers, whatever its result.
                // Removing first keeps at most one read pending, even if a clock-set broadcast
                // also scheduled one.
                mOutTimeHandler.removeMessages(2);
                mOutTimeHandler.sendEmptyMessageDelayed(2, 1500);
            }
        });
    }

    /**
     * Records read from the lock during one sync; readedRecordData fills it, and it is cleared
     * after each upload attempt.
     */
    private List<SynRecordRequest.OpenRecordsBean> mRecordList = new ArrayList<>();

    /**
     * Reads stored records from the lock one by one into mRecordList, then uploads them for the
     * device if the read succeeded.
     */
    private void startSynRecord() {
        SIGLockApi.getInstance().synRecordAction(mCurrentDevice, new RecordSynListener() {
            @Override
            public void readedRecordData(OpenRecordsBean readedBean) {
                mRecordList.add(new SynRecordRequest.OpenRecordsBean(readedBean));
            }

            @Override
            public void result(SIGLockResp resp) {
                if (resp.errCode == 0) {
                    // If the lock returned no records, there is nothing to upload and the
                    // no-records prompt ends the sync.
                    if (mRecordList.size() == 0) {
                        dismissLoadingDialog();
                        SimplePrompt.getIntance().showInfoMessage(OpenRecordActivity.this, getString(R.string.str_no_records_syn));
                    } else {
                        SynRecordRequest mRequest = new SynRecordRequest();
                        mRequest.setDeviceid(mCurrentDevice.getDeviceid());
                        mRequest.setOpen_records(mRecordList);
                        new SynRecordPresenterImpl(new SynRecordView() {
                            @Override
                            public void showErrorMsg(String msg) {
                                dismissLoadingDialog();
                                SimplePrompt.getIntance().showInfoMessage(OpenRecordActivity.this, getString(R.string.str_records_syn_request));
                                // Cleared on failure too, so a later sync does not resend these
                                // records.
                                mRecordList.clear();
                            }

                            @Override
                            public void notifySynRecord(SimpleResult result) {
                                mRecordList.clear();
                                dismissLoadingDialog();
                                // On a failed upload the loaded list is left as is; on success it
                                // is cleared and paging restarts from the first page.
                                if (!result.getErrcode().equals("0")) {
                                    SimplePrompt.getIntance().showInfoMessage(OpenRecordActivity.this, getString(R.string.str_records_syn_request));
                                } else {
                                    SimplePrompt.getIntance().showSuccessMessage(OpenRecordActivity.this, getString(R.string.str_syn_record_success));
                                    mDatas.clear();
                                    requestnum = 0;
                                    requestOpenRecord();
                                }
                            }
                        }).synRecordAction(mRequest);
                    }
                } else {
                    // A failed lock read shows the SDK's own error text.
                    dismissLoadingDialog();
                    SimplePrompt.getIntance().showInfoMessage(OpenRecordActivity.this, resp.errStr);
                }
            }
        });
    }

}
