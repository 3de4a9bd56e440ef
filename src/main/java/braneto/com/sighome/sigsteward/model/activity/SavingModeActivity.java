/*
 * Lets the user pick one of three saving modes for a lock device and applies it. On start it asks
 * the server for the device's current interval and marks the matching row. Tapping a different row
 * opens a confirm dialog. On confirm, a net lock is set through the server. Any other device is
 * set through the lock SDK, and on success the interval is uploaded to the server. The pending row
 * in mSeletcPostion is copied to the adapter's selection only when a success callback arrives.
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
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.AlertDialog;
import braneto.com.sighome.sigsteward.common.SimplePrompt;
import braneto.com.sighome.sigsteward.common.StatusBarCompat;
import braneto.com.sighome.sigsteward.databinding.ActivitySavingModeBinding;
import braneto.com.sighome.sigsteward.http.model.entity.request.NetLockSavingModeRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.QuerySavingModeRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.UpBLESavingModeRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryBLESavingResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.remote.HttpErrorHandler;
import braneto.com.sighome.sigsteward.model.adapter.SavingModeAdapter;
import braneto.com.sighome.sigsteward.model.entity.SavingModeItem;
import braneto.com.sighome.sigsteward.presenter.NetLockSavingModePresent;
import braneto.com.sighome.sigsteward.presenter.QueryBLESavingPresent;
import braneto.com.sighome.sigsteward.presenter.UpLoadBLESavingPresent;
import braneto.com.sighome.sigsteward.presenter.impl.NetLockSavingModePresentImpl;
import braneto.com.sighome.sigsteward.presenter.impl.QueryBLESavingPresentImpl;
import braneto.com.sighome.sigsteward.presenter.impl.UpLoadBLESavingPresentImpl;
import braneto.com.sighome.sigsteward.service.BluetoothService;
import braneto.com.sighome.sigsteward.view.NetLockSavingModeView;
import braneto.com.sighome.sigsteward.view.QueryBLESavingView;
import braneto.com.sighome.sigsteward.view.UpLoadBLESavingView;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.SavingModeListener;

/**
 * 节能模式
 */
public class SavingModeActivity extends BaseActivity implements NetLockSavingModeView, QueryBLESavingView, UpLoadBLESavingView {
    private ActivitySavingModeBinding mDatabiding;
    private SavingModeAdapter mAdapter;
    /**
     * Device passed in under "extra_gateban"; every request uses its id, isNetLock picks the apply
     * path, and cancelAction reads its mac.
     */
    private DevicesListResult.DevicesBean mCurrentDevice;

    private NetLockSavingModePresent mSavingPresent;
    private UpLoadBLESavingPresent mUpPresent;
    private QueryBLESavingPresent mQueryPresent;
    /**
     * Pending row index: set on a row click, reset to the committed row on cancel, and copied to
     * mAdapter.selected on a success result.
     */
    private int mSeletcPostion;
    /**
     * Interval of the last clicked row; upSavingMode sends this value once the device accepts the
     * mode.
     */
    private String mIntervalTime;
    private AlertDialog mConfigDialog;
    /**
     * List order matters: indices 0, 1 and 2 are the positions that notifyBLESavingREsult assigns
     * for intervals "150", "500" and "1000".
     */
    private List<SavingModeItem> mModeList = new ArrayList<>(Arrays.asList(SavingModeItem.FunctionItem, SavingModeItem.SaveItem, SavingModeItem.SleepItem));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatabiding = DataBindingUtil.setContentView(this, R.layout.activity_saving_mode);
        mDatabiding.layToolbar.toolbar.setTitle("");
        mDatabiding.layToolbar.tvTitle.setText(getString(R.string.str_savingmode_set));
        setSupportActionBar(mDatabiding.layToolbar.toolbar);

        StatusBarCompat.compat(this);
        mDatabiding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // Drops any pending message 0 so the timeout handler cannot show its message after
                // the screen is closed.
                mHandler.removeMessages(0);
            }
        });
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        mSavingPresent = new NetLockSavingModePresentImpl(this);
        mUpPresent = new UpLoadBLESavingPresentImpl(this);
        mQueryPresent = new QueryBLESavingPresentImpl(this);
        // The query shows a loading dialog; its callback sets the selection on the adapter built
        // by the next call.
        querySavingMode();
        updateListView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSavingPresent.release();
        mUpPresent.release();
        mQueryPresent.release();
        // Sends command id 13 with this device's mac to BluetoothService when the screen is
        // destroyed.
        cancelAction();
        mHandler.removeMessages(0);
        // The receiver unregisters itself and nulls the field after one broadcast, so this check
        // avoids unregistering it a second time, which Android rejects with
        // IllegalArgumentException.
        if (mOpenDoorReceiver != null) {
            unregisterReceiver(mOpenDoorReceiver);
            mOpenDoorReceiver = null;
        }
    }

    private void updateListView() {
        // The adapter and click listener are created only on the first call; later calls only
        // refresh the rows.
        if (mAdapter == null) {
            mAdapter = new SavingModeAdapter(this, mModeList);
            mDatabiding.lvSaving.setAdapter(mAdapter);
            mDatabiding.lvSaving.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Tapping the row that is already active does nothing, e.g. selected 1 and tap
                    // 1 shows no dialog.
                    if (i != mAdapter.selected) {
                        showConfigDailog(mModeList.get(i));
                        mSeletcPostion = i;
                        mIntervalTime = mModeList.get(i).time;
                    }
                }
            });
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void showConfigDailog(final SavingModeItem item) {
        // One dialog is reused, but both buttons are rebound on each call, so the confirm button
        // sends the time of the item passed this time.
        if (mConfigDialog == null) {
            mConfigDialog = new AlertDialog(SavingModeActivity.this).builder();
        }
        mConfigDialog.setNegativeButton(getString(R.string.str_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel puts the pending index back to the committed row, so a later success
                // cannot apply a row the user backed out of.
                mSeletcPostion = mAdapter.selected;
            }
        }).setPositiveButton(getString(R.string.str_config_open), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendOpenCmd(item.time);
            }
        });
        mConfigDialog.setTitle(item.mode);
        mConfigDialog.setMsg(item.modeSuggest);
        mConfigDialog.setRedPositiveButton();
        mConfigDialog.show();
    }

    private void querySavingMode() {
        showLoadingMessage("", true);
        QuerySavingModeRequest request = new QuerySavingModeRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        mQueryPresent.queryBLESavingAction(request);
    }

    private void sendOpenCmd(String time) {
        // Net locks are configured by the server in one request; other devices are configured
        // through the lock SDK and then reported with upSavingMode.
        if (mCurrentDevice.isNetLock()) {
            showLoadingMessage("", true);
            NetLockSavingModeRequest request = new NetLockSavingModeRequest();
            request.setDeviceid(mCurrentDevice.getDeviceid());
            request.setTime_interval(time);
            mSavingPresent.netLockSavingModeAction(request);
        } else {
            showLoadingMessage("", true);
            // The status receiver is registered before the SDK call so it is already listening for
            // any status broadcast sent while the command runs.
            registOpenDoorReceiver();
            // Long.valueOf throws NumberFormatException if the item's time is not a whole number.
            SIGLockApi.getInstance().setSavingModeAction(mCurrentDevice, Long.valueOf(time), new SavingModeListener() {
                @Override
                public void result(SIGLockResp resp) {
                    int code = resp.errCode;
                    // On 0 the loading dialog stays open; the upload callback dismisses it.
                    if(code == 0){
                        upSavingMode();
                    }else if(code == 255){
                        // device does not support saving mode
                        dismissLoadingDialog();
                        showToast(getString(R.string.str_device_not_support));
                    }else{
                        dismissLoadingDialog();
                        showToast(getString(R.string.str_saving_set_failed));
                    }
                }
            });
        }

    }

    private void cancelAction() {
        Intent intent = new Intent();

        // Fixed command id and the device mac are the extras BluetoothService reads for this
        // request.
        intent.putExtra("cmdid", 13);
        intent.putExtra("mac", mCurrentDevice.getMac());

        intent.setClass(this, BluetoothService.class);
        startService(intent);
    }

    private void upSavingMode(){
        UpBLESavingModeRequest request = new UpBLESavingModeRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        // Sends the interval stored when the row was clicked, which is the same item's time passed
        // to the SDK.
        request.setTime_interval(mIntervalTime);
        mUpPresent.upLoadBLESavingAction(request);
    }

    @Override
    public void showErrorMsg(String msg) {
        dismissLoadingDialog();
        showToast(msg);
    }

    @Override
    public void notifyNetLockSavingMode(SimpleResult result) {
        dismissLoadingDialog();
        // Success commits the pending row and redraws the list so the new mode shows as active.
        if (result.getErrcode().equals("0")) {
            SimplePrompt.getIntance().showSuccessMessage(this, "节能模式设置成功");
            mAdapter.selected = mSeletcPostion;
            mAdapter.notifyDataSetChanged();
        } else if (result.getErrcode().equals("209")) {
            SimplePrompt.getIntance().showSuccessMessage(this, getString(R.string.msg_sended));
            SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    SavingModeActivity.this.finish();
                }
            });
        } else {
            // Other codes go to HttpErrorHandler, falling back to the server-exception text when
            // errmsg is null.
            HttpErrorHandler.handlerError(result.getErrcode(), (result.getErrmsg() != null) ? result.getErrmsg() : getString(R.string.str_server_exception), true, this);
        }
    }

    @Override
    public void notifyBLESavingREsult(QueryBLESavingResult result) {
        dismissLoadingDialog();
        if (result.getErrcode().equals("0")) {
            // Maps the stored interval to a row, e.g. "500" gives row 1; any other value leaves
            // the current selection as it was.
            if(result.getTime_interval().equals("150")){
                mAdapter.selected = 0;
            }else if(result.getTime_interval().equals("500")){
                mAdapter.selected = 1;
            }else if(result.getTime_interval().equals("1000")){
                mAdapter.selected = 2;
            }
            // Keeps the pending index equal to the committed row, so cancelling later restores
            // this row.
            mSeletcPostion = mAdapter.selected;
            mAdapter.notifyDataSetChanged();
        } else {
            HttpErrorHandler.handlerError(result.getErrcode(), (result.getErrmsg() != null) ? result.getErrmsg() : getString(R.string.str_server_exception), true, this);
        }
    }

    @Override
    public void notifyUpLoadBLESaving(SimpleResult result) {
        dismissLoadingDialog();
        // Final step of the SDK path: the server accepted the interval, so the pending row becomes
        // active.
        if (result.getErrcode().equals("0")) {
            SimplePrompt.getIntance().showSuccessMessage(this, "节能模式设置成功");
            mAdapter.selected = mSeletcPostion;
            mAdapter.notifyDataSetChanged();
        } else {
            HttpErrorHandler.handlerError(result.getErrcode(), (result.getErrmsg() != null) ? result.getErrmsg() : getString(R.string.str_server_exception), true, this);
        }
    }

    /**
     * Null whenever no receiver is registered; onReceive and onDestroy both clear it after
     * unregistering.
     */
    BroadcastReceiver mOpenDoorReceiver;
    private void registOpenDoorReceiver() {
        IntentFilter intentFilter = null;
        // Registers only when no receiver exists, so repeated confirms do not register a second
        // one.
        if (mOpenDoorReceiver == null) {
            mOpenDoorReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    mHandler.removeMessages(0);
                    // A broadcast without a "result" extra defaults to 1, which takes the failure
                    // branch.
                    int code = intent.getIntExtra("result", 1);
                    if(code == 0){
                        upSavingMode();
                    }else if(code == 255){
                        // device does not support saving mode
                        dismissLoadingDialog();
                        showToast(getString(R.string.str_device_not_support));
                    }else{
                        dismissLoadingDialog();
                        showToast(getString(R.string.str_saving_set_failed));
                    }
                    // One-shot receiver: it removes itself after the first status so the next
                    // confirm registers a fresh one.
                    unregisterReceiver(mOpenDoorReceiver);
                    mOpenDoorReceiver = null;
                }
            };
            intentFilter = new IntentFilter();
            intentFilter.addAction("sigsteward_saving_mode_status_action");
            registerReceiver(mOpenDoorReceiver, intentFilter);
        }
    }


    /**
     * Treats any message as a timeout: shows the timeout text, closes the loading dialog and sends
     * the cancel command to BluetoothService.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showErrorMsg(getString(R.string.str_saving_timeout));
            dismissLoadingDialog();
            cancelAction();
        }
    };


}
