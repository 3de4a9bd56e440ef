/*
 * Lists the code keys of one device received through the launching intent and lets the user add or
 * delete them. Each onResume asks the list presenter for the keys, and notifyCodeKeyList copies
 * them into mCodeList, which the adapter shows. Deletion takes one of two paths by product id: one
 * goes straight to the server through the net-lock delete presenter; the other first sends a
 * Bluetooth command, waits up to ten seconds for a broadcast reply, then deletes on the server.
 * mDeletePosition carries the chosen row from deleteExitKey to whichever delete callback arrives.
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.StatusBarCompat;
import braneto.com.sighome.sigsteward.databinding.ActivityCodekeyListBinding;
import braneto.com.sighome.sigsteward.http.model.entity.request.DeleteCodeKeyRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.DeleteNetLockCodeRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.NumCodeRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.NumCodeResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.remote.HttpErrorHandler;
import braneto.com.sighome.sigsteward.model.adapter.CodeKeyAdapter;
import braneto.com.sighome.sigsteward.presenter.CodeKeyListPresent;
import braneto.com.sighome.sigsteward.presenter.DeleteCodeKeyPresent;
import braneto.com.sighome.sigsteward.presenter.DeleteNetLockCodeKeyPresent;
import braneto.com.sighome.sigsteward.presenter.impl.CodeKeyListPresentImpl;
import braneto.com.sighome.sigsteward.presenter.impl.DeleteCodeKeyPresentImpl;
import braneto.com.sighome.sigsteward.presenter.impl.DeleteNetLockCodeKeyPresentImpl;
import braneto.com.sighome.sigsteward.service.BluetoothService;
import braneto.com.sighome.sigsteward.utils.StringUtils;
import braneto.com.sighome.sigsteward.view.CodeKeyListView;
import braneto.com.sighome.sigsteward.view.DeleteCodeKeyView;
import braneto.com.sighome.sigsteward.view.DeleteNetLockCodeKeyView;

public class CodeKeyShareListActivity extends BaseActivity implements CodeKeyListView,
        DeleteCodeKeyView, DeleteNetLockCodeKeyView {
    private CodeKeyListPresent mListPresent;
    private DeleteCodeKeyPresent mDeletePresent;
    /**
     * Device read from the "extra_gateban" extra in onCreate; its product id picks the add and
     * delete paths and its device id goes into every request.
     */
    private DevicesListResult.DevicesBean mCurrentDevice;

    private ActivityCodekeyListBinding mDatabinding;
    private CodeKeyAdapter mAdapter;
    /**
     * Backing list shared with the adapter, so it is cleared and refilled in place rather than
     * replaced, keeping the adapter's reference valid.
     */
    private List<NumCodeResult.CodeListBean> mCodeList = new ArrayList<NumCodeResult.CodeListBean>();

    /**
     * Registered only while a Bluetooth delete waits for its reply, and set back to null once it
     * is unregistered so the next delete or onDestroy knows whether one is live.
     */
    private BroadcastReceiver mDeleteCodeKeyReceiver;
    /**
     * Code id of the row being deleted over Bluetooth, kept so deleteCodeKey can send the same id
     * to the server after the device confirms.
     */
    private String mDeleteCodeid;
    /**
     * Row index awaiting a delete result; -1 means none, and the delete callbacks skip removing a
     * row while it is -1.
     */
    private int mDeletePosition = -1;
    private DeleteNetLockCodeKeyPresent mNetDeletePresent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatabinding = DataBindingUtil.setContentView(this, R.layout.activity_codekey_list);
        // A missing extra leaves this null, and the getProductid calls below would then throw, so
        // callers must always supply the device.
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra
                ("extra_gateban");
        mDatabinding.layToolbar.toolbar.setTitle("");
        mDatabinding.layToolbar.tvTitle.setText(getResources().getString(R.string.str_codekey));
        setSupportActionBar(mDatabinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDatabinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mListPresent = new CodeKeyListPresentImpl(this);
        mDeletePresent = new DeleteCodeKeyPresentImpl(this);
        mNetDeletePresent = new DeleteNetLockCodeKeyPresentImpl(this);

        // Loading dialog stays up until onResume's list request answers through notifyCodeKeyList
        // or showErrorMsg.
        showLoadingMessage("", true);

        // Only for this product id do rows open the edit screen, passing both the device and the
        // tapped key; other devices get no row click handler here.
        if (mCurrentDevice.getProductid().equals("SL2D04")) {
            mDatabinding.timeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent it = new Intent();
                    it.putExtra("extra_gateban", mCurrentDevice);
                    it.putExtra("extra_gateban_key", (Serializable) mCodeList.get(position));
                    it.setClass(CodeKeyShareListActivity.this, ModifyTemporaryCodeActivity.class);
                    startActivity(it);
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_add_code, menu);

        MenuItem itemAdd = menu.findItem(R.id.action_add_code);
        itemAdd.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Caps shared keys at 16: with 15 in the list the share screen opens, with 16 a
                // toast refuses.
                if (mCodeList.size() < 16) {
                    shareCodekey();
                } else {
                    showToast("最多只能分享16把钥匙！");
                }
                // Returning false lets the normal menu handling run after this listener.
                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up keys added or edited on the screens this activity
        // starts.
        requestListData();
    }

    private void requestListData() {
        NumCodeRequest request = new NumCodeRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        mListPresent.codeKeyListAction(request);
    }

    @Override
    public void showErrorMsg(String msg) {
        dismissLoadingDialog();
        mDatabinding.layNoCode.setVisibility(View.VISIBLE);
        mDatabinding.layoutAccreditList.setVisibility(View.GONE);
    }

    private void shareCodekey() {
        if (mCurrentDevice.getProductid().equals("SL2D04")) {
            Intent it = new Intent();
            it.putExtra("extra_gateban", mCurrentDevice);
            it.setClass(CodeKeyShareListActivity.this, ShareTemporaryKeyActivity.class);
            startActivity(it);
        } else {
            Intent it = new Intent();
            it.putExtra("extra_gateban", mCurrentDevice);
            it.setClass(CodeKeyShareListActivity.this, CodeKeyShareActivity.class);
            startActivity(it);
        }
    }

    @Override
    public void notifyCodeKeyList(NumCodeResult result) {
        dismissLoadingDialog();
        // Any errcode other than "0" goes to the shared error handler and leaves the current list
        // untouched.
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result
                    .getErrmsg() : getString(R.string.str_normal_error), true, this);
            return;
        }

        if (result.getCode_list() != null && result.getCode_list().size() > 0) {
            mCodeList.clear();
            mCodeList.addAll(result.getCode_list());
            showListData();
        } else {
            // An empty or null code list still clears the old entries and refreshes an existing
            // adapter, so stale rows do not linger behind the empty view.
            mCodeList.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            showNodata();
        }
    }

    private void showListData() {
        mDatabinding.layNoCode.setVisibility(View.GONE);
        mDatabinding.layoutAccreditList.setVisibility(View.VISIBLE);
        // The adapter is built on first data only, then reused and told to refresh for later
        // loads.
        if (mAdapter == null) {
            mAdapter = new CodeKeyAdapter(this, mCodeList, mCurrentDevice);
            mDatabinding.timeList.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void showNodata() {
        mDatabinding.layNoCode.setVisibility(View.VISIBLE);
        mDatabinding.layoutAccreditList.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mListPresent.release();
        mListPresent = null;
        mDeletePresent.release();
        mListPresent = null;
        mNetDeletePresent.release();
        mNetDeletePresent = null;
        // Drops a pending timeout so its handler cannot show a toast or start the service after
        // the activity is gone.
        mOutTimeHandler.removeMessages(0);

        // A receiver still waiting for a Bluetooth reply is unregistered here to avoid leaking it
        // past the activity.
        if (mDeleteCodeKeyReceiver != null) {
            unregisterReceiver(mDeleteCodeKeyReceiver);
            mDeleteCodeKeyReceiver = null;
        }
    }

    /**
     * Removes the key at position; the row stays in the list until a delete callback reports
     * success, and the loading dialog blocks further input meanwhile.
     */
    public void deleteExitKey(int position) {
        showLoadingMessage("正在删除设备数据...", false);
        mDeletePosition = position;
        if (mCurrentDevice.getProductid().equals("SL2D04")) {
            DeleteNetLockCodeRequest request = new DeleteNetLockCodeRequest();
            request.setDeviceid(mCurrentDevice.getDeviceid());
            request.setCode_id(mCodeList.get(position).getCode_id());
            mNetDeletePresent.deleteNetLockCodeKeyAction(request);
        } else {
            // Registers the reply receiver once; a second delete while one is pending reuses it
            // instead of registering twice.
            if (mDeleteCodeKeyReceiver == null) {
                mDeleteCodeKeyReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // On a reply the timeout is cancelled first so a late timer cannot report
                        // failure after a result has been handled.
                        if (intent.getAction().equals("sigsteward_gateban_set_codekey_action")) {
                            mOutTimeHandler.removeMessages(0);
                            boolean isSuccess = intent.getBooleanExtra
                                    ("extra_set_codekey_status", false);
                            if (isSuccess) {
                                // Device success leads to the server delete, whose callback then
                                // removes the row.
                                deleteCodeKey();
                            } else {
                                showToast(getString(R.string.str_delete_codekey_failed));
                                dismissLoadingDialog();
                            }
                            // The receiver unregisters itself after one reply, so each Bluetooth
                            // delete handles exactly one broadcast.
                            unregisterReceiver(mDeleteCodeKeyReceiver);
                            mDeleteCodeKeyReceiver = null;
                        }
                    }
                };
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("sigsteward_gateban_set_codekey_action");
                registerReceiver(mDeleteCodeKeyReceiver, intentFilter);
            }

            mDeleteCodeid = mCodeList.get(position).getCode_id();
            // Code ids must be decimal integer strings, since Integer.valueOf throws
            // NumberFormatException otherwise; the number is packed into bytes for the service.
            byte[] codeIndex = StringUtils.int2byte(Integer.valueOf(mDeleteCodeid).intValue());
            Intent nIntent = new Intent();
            nIntent.setClass(this, BluetoothService.class);
            nIntent.putExtra("cmdid", 4);
            nIntent.putExtra("extra_codekey_value", "");
            nIntent.putExtra("extra_codekey_index", codeIndex);
            nIntent.putExtra("extra_codekey_type", 2);
            nIntent.putExtra("sn", mCurrentDevice.getDeviceid());
            startService(nIntent);

            // Restarts the timer so only this request's ten-second window (10000 ms) is active.
            mOutTimeHandler.removeMessages(0);
            mOutTimeHandler.sendEmptyMessageDelayed(0, 10000);
        }

    }

    /**
     * Sends the service a command with the device MAC after a timeout.
     */
    private void cancelAction() {
        Intent nIntent = new Intent();
        nIntent.putExtra("cmdid", 13);
        nIntent.putExtra("mac", mCurrentDevice.getMac());
        nIntent.setClass(this, BluetoothService.class);
        startService(nIntent);
    }

    /**
     * Fires only for what=0, the message posted by deleteExitKey; on expiry it hides the dialog,
     * shows a timeout toast and calls cancelAction, while the reply receiver stays registered.
     */
    private Handler mOutTimeHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissLoadingDialog();
            showToast(getString(R.string.str_delete_codekey_outtime));
            cancelAction();
        }
    };

    /**
     * Second step of the Bluetooth path, run only after the device reported success; it uses
     * mDeleteCodeid, not the row, to name the key.
     */
    private void deleteCodeKey() {
        showLoadingMessage("正在同步云端数据...", false);

        DeleteCodeKeyRequest request = new DeleteCodeKeyRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        request.setCode_id(mDeleteCodeid);
        mDeletePresent.deleteCodeKeyAction(request);
    }

    @Override
    public void notifyDeleteCodeKey(SimpleResult result) {
        dismissLoadingDialog();
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result
                    .getErrmsg() : getString(R.string.str_normal_error), true, this);
            return;
        }
        // Removes the remembered row and switches to the empty view when it was the last one, then
        // clears the index so a repeated callback cannot remove another row.
        if (mDeletePosition >= 0) {
            mCodeList.remove(mDeletePosition);
            if (mCodeList.size() > 0) {
                showListData();
            } else {
                showNodata();
            }
            mDeletePosition = -1;
        }
    }

    @Override
    public void notifyDeleteNetLockCodeKey(SimpleResult result) {
        dismissLoadingDialog();
        if (!result.getErrcode().equals("0")) {
            // This errcode is not treated as a failure: after a toast the list is reloaded from
            // the server instead of removing the row locally, and mDeletePosition is left as it
            // was.
            if (result.getErrcode().equals("209")){
                showToast(getString(R.string.msg_sended));
                showLoadingMessage("",true);
                requestListData();
            }else {
                HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result
                        .getErrmsg() : getString(R.string.str_normal_error), true, this);
            }
            return;
        }
        // Same local removal as the Bluetooth path once the server confirms the net-lock delete.
        if (mDeletePosition >= 0) {
            mCodeList.remove(mDeletePosition);
            if (mCodeList.size() > 0) {
                showListData();
            } else {
                showNodata();
            }
            mDeletePosition = -1;
        }
    }
}
