/*
 * Shows the apartment's IC cards fetched from the server and pushes the whole list to the current
 * lock through SIGLockApi, then reports each card's outcome back to the server. onCreate reads the
 * device extras, registers a broadcast receiver, builds both presenters and starts the query; the
 * query callback fills mNfcList, and testData switches between the list and the empty view and
 * refreshes the menu. The scan menu item checks the lock type and card count, then showConfig
 * leads to startSetNFC, which copies mNfcList into mSDKList and hands it to the SDK. Per-card
 * progress from SDK callbacks or broadcasts marks entries in mNfcList, and the final card triggers
 * updateICStatus. For new BLE locks, a debounced handler message runs a second SDK call,
 * setNewBlueICs, that adds the same mSDKList.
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
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.AlertDialog;
import braneto.com.sighome.sigsteward.common.SimplePrompt;
import braneto.com.sighome.sigsteward.common.StatusBarCompat;
import braneto.com.sighome.sigsteward.databinding.ActivityNfcListBinding;
import braneto.com.sighome.sigsteward.http.model.entity.request.CardStatusRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.QueryIcListRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryIcListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.model.adapter.NfcAdapter;
import braneto.com.sighome.sigsteward.presenter.CardStatusPresenter;
import braneto.com.sighome.sigsteward.presenter.QueryIcListPresenter;
import braneto.com.sighome.sigsteward.presenter.impl.CardStatusPresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.QueryIcListPresenterImpl;
import braneto.com.sighome.sigsteward.service.cmd.SetSomeNFCidAction;
import braneto.com.sighome.sigsteward.view.CardStatusView;
import braneto.com.sighome.sigsteward.view.QueryIcListView;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.req.IcListBean;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.SetSomeCardsListner;
import braneto.com.sighomesdk.listener.SetSomeNBAddCardsListner;

public class NfcListActivity extends BaseActivity implements QueryIcListView, CardStatusView {
    private ActivityNfcListBinding mDatabinding;
    /**
     * Shared state for the whole screen: filled by the query callback, shown by the adapter, read
     * at click time by the dialogs and marked isSuccess by the configuration callbacks, so it must
     * keep the server's order for the size-minus-num indexing to hit the right card.
     */
    private List<QueryIcListResult.IcListBean> mNfcList = new ArrayList<>();
    private QueryIcListPresenter icListPresenter;
    private NfcAdapter mAdapter;
    private String mMac;
    private String deviceId;
    private AlertDialog dialog;
    private AlertDialog configDialog;
    private CardStatusPresenter mCardPresenter;
    /**
     * Comes from the intent extra "extra_gateban" and is used unchecked by the menu handler and
     * every SDK call, so the activity needs that extra to be present.
     */
    private DevicesListResult.DevicesBean mCurrentDevice;

    private void showConfig() {
        // The dialog is built once and reused; its click listener reads mNfcList when clicked, so
        // an emptied list still leads to the no-card prompt instead of a configuration run.
        if (configDialog == null) {
            configDialog = new AlertDialog(this).builder()
                    .setTitle(getString(R.string.str_ic_config))
                    .setMsg(getString(R.string.str_config_msg))
                    .setPositiveButton("配置", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mNfcList.size() == 0) {
                                showNoIcDailog();
                            } else {
                                startSetNFC();
                            }
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            configDialog.dismiss();
                        }
                    });
        }
        configDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mDatabinding = DataBindingUtil.setContentView(this, R.layout.activity_nfc_list);
        mDatabinding.layToolbar.toolbar.setTitle("");
        mDatabinding.layToolbar.tvTitle.setText("批量配卡");
        setSupportActionBar(mDatabinding.layToolbar.toolbar);
        StatusBarCompat.compat(NfcListActivity.this);

        mDatabinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both string extras are read here; deviceId and mMac are stored but the status report
        // takes its device id from mCurrentDevice instead.
        deviceId = getIntent().getStringExtra("extra_deviceid");
        mMac = getIntent().getStringExtra("mac");
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        IntentFilter filter = new IntentFilter();
        filter.addAction("sigsteward_gateban_one_success_action");
        filter.addAction("sigsteward_gateban_set_nfc_action");
        // Must stay paired with the unregisterReceiver call in onDestroy, which would throw if
        // this registration were skipped.
        registerReceiver(resultReceicer, filter);
        icListPresenter = new QueryIcListPresenterImpl(this);
        mCardPresenter = new CardStatusPresenterImpl(this);
        queryIcList();

    }

    private void queryIcList() {
        // The loading dialog opened here is closed either by queryIcList on success or by showErr
        // on failure.
        showLoadingMessage("", true);
        QueryIcListRequest request = new QueryIcListRequest();
        request.setApartId(BaseApplication.getInstance().getApartId());
        icListPresenter.queryIcListAction(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pending messages are removed after the receiver is gone so a delayed new-BLE message
        // cannot start an SDK call after the screen is destroyed.
        mCardPresenter.release();
        unregisterReceiver(resultReceicer);
        mHandler.removeMessages(0);
        mNewBlueHandler.removeMessages(1);
    }

    /**
     * Called after every successful query; the adapter is created on the first non-empty result
     * and only notified after that, because it wraps the same mNfcList instance.
     */
    private void testData() {
        if (mNfcList.size() == 0) {
            mDatabinding.lvNfc.setVisibility(View.GONE);
            mDatabinding.layNodevice.setVisibility(View.VISIBLE);
        } else {
            mDatabinding.lvNfc.setVisibility(View.VISIBLE);
            mDatabinding.layNodevice.setVisibility(View.GONE);
            if (mAdapter == null) {
                mAdapter = new NfcAdapter(this, mNfcList);
                mDatabinding.lvNfc.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        }
        // Forces onPrepareOptionsMenu to run again so the scan and clear items match the new list
        // size.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_nfc_set, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Exactly one of the two items is visible: with no cards only clear is offered, and with
        // one or more cards only scan is.
        if (mNfcList == null || mNfcList.size() == 0) {
            menu.findItem(R.id.action_scan).setVisible(false);
            menu.findItem(R.id.action_clear).setVisible(true);
        } else {

            menu.findItem(R.id.action_scan).setVisible(true);
            menu.findItem(R.id.action_clear).setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_clear) {
            showClearDialog();
        } else if (id == R.id.action_scan) {
            // Only these lock types may take a batch; any other device gets a toast and nothing is
            // sent.
            if (mCurrentDevice.is2XLock() || mCurrentDevice.is3XLock() || mCurrentDevice.is6XLock() || mCurrentDevice.isNew3XLock() || mCurrentDevice.isNewBleModle()) {

                if (mNfcList.size() == 0) {
                    showNoIcDailog();
                } else if (mNfcList.size() > 200) {
                    showMuchIcCardsDailog();
                } else {
                    showConfig();
                }

            } else {
                showToast("该设备暂不支持批量配卡");
            }
        }


        return super.onOptionsItemSelected(item);
    }

    private void showMuchIcCardsDailog() {
        dialog = new AlertDialog(this).builder()
                .setTitle(getString(R.string.str_card_too_mach))
                .setMsg(getString(R.string.str_card_too_mach_msg))
                .setCanceltext(getString(R.string.str_knowned), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
        dialog.show();
    }

    private void startSetNFC() {
        showLoadingMessage("", true);
        // Cleared before refilling so a retry from the timeout dialog does not send the cards
        // twice.
        mSDKList.clear();
        for (QueryIcListResult.IcListBean nfcBean : mNfcList) {//先配置，配置成功后再进行上报
            mSDKList.add(nfcBean.toSuper());
        }
        SIGLockApi.getInstance().setSomeCardsAction(mCurrentDevice, mSDKList, new SetSomeCardsListner() {
            @Override
            public void configSuccess(int num) {
                dismissLoadingDialog();

                // The card index is size minus num, so with 5 cards num 5 marks index 0 and num 1
                // marks index 4, the last one, which is also when the status report below is sent.
                mNfcList.get(mNfcList.size() - num).isSuccess = true;
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                if (1 == num) {
                    updateICStatus();
                }
            }

            @Override
            public void result(SIGLockResp siglockResp) {


                // For example, two result callbacks 1000 ms apart lead to a single setNewBlueICs
                // run 1500 ms after the second one.
                if (mCurrentDevice.isNewBleModle()) {//新蓝牙门锁：延迟后再下发配卡，重复回调只触发一次
                    mNewBlueHandler.removeMessages(1);
                    mNewBlueHandler.sendEmptyMessageDelayed(1, 1500);
                } else {
                    dismissLoadingDialog();
                    int result = siglockResp.errCode;
                    if (result == 0) {
                        // An error code of 0 with an empty list means the run only cleared the
                        // lock, so only then is the cleared message shown; a successful non-empty
                        // run is confirmed later by notifyCardStatus.
                        if (mNfcList.size() == 0) {
                            SimplePrompt.getIntance().showSuccessMessage(NfcListActivity.this, "清空IC卡数据成功!");
                        }
                    } else {
                        // 0xff is handled apart from other errors: it shows the not-supported
                        // dialog with no retry, while any other code offers a retry through
                        // showTimeOutDailog.
                        if (result == 0xff) {
                            new AlertDialog(NfcListActivity.this).builder().setTitle("提示")
                                    .setMsg("该设备暂不支持此功能")
                                    .setCanceltext(getString(R.string.str_knowned), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    }).show();
                        } else {
                            showTimeOutDailog(siglockResp.errStr);
                        }
                    }
                }

            }
        });
    }

    private BroadcastReceiver resultReceicer = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Any broadcast cancels the pending timeout message first, so a reply that arrives in
            // time prevents the timeout dialog.
            mHandler.removeMessages(0);
            if (intent.getAction().equals("sigsteward_gateban_one_success_action")) {//一张IC卡配置成功
                dismissLoadingDialog();
                int num = intent.getIntExtra("result", -1);
                // Uses the same size-minus-num index as the SDK callback, reading the count from
                // the "result" extra.
                mNfcList.get(mNfcList.size() - num).isSuccess = true;
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }

            } else {
                dismissLoadingDialog();
                int result = intent.getIntExtra("result", -1);
                if (result == 0) {

                    // The cleared message needs both the mSettype value 6 and an empty list; with
                    // any other combination a zero result shows nothing.
                    if (SetSomeNFCidAction.mSettype == 6 && mNfcList.size() == 0) {
                        SimplePrompt.getIntance().showSuccessMessage(NfcListActivity.this, "清空IC卡数据成功!");
                    }

                } else {
                    if (result == 0xff) {
                        new AlertDialog(NfcListActivity.this).builder().setTitle("提示")
                                .setMsg("该设备暂不支持此功能")
                                .setCanceltext(getString(R.string.str_knowned), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }).show();
                    } else {
                        showTimeOutDailog("与硬件设备通信异常，请重试");
                    }
                }

            }
        }
    };

    private void showTimeOutDailog(String s) {
        dialog = new AlertDialog(NfcListActivity.this).builder().setTitle("提示")
                .setMsg(s)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NfcListActivity.this.finish();
                    }
                }).setPositiveButton(mNfcList.size() != 0 ? "重新配置" : "重新删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startSetNFC();
                    }
                });
        dialog.show();
    }

    private void cancelAction() {
    }

    /**
     * Reached only from the clear menu item, which is visible only while mNfcList is empty, so
     * startSetNFC then sends an empty list to the lock.
     */
    private void showClearDialog() {//删除配卡
        dialog = new AlertDialog(NfcListActivity.this).builder().setTitle("提示")
                .setMsg("确认清空IC卡信息吗？")
                .setPositiveButton(getString(R.string.str_sure_no_space), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startSetNFC();
                    }
                }).setNegativeButton(getString(R.string.str_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
        dialog.show();
    }

    /**
     * Filled by startSetNFC and reused unchanged by setNewBlueICs, so the second new-BLE phase
     * adds exactly the cards sent in the first.
     */
    List<IcListBean> mSDKList = new ArrayList<>();

    private void showNoIcDailog() {
        dialog = new AlertDialog(NfcListActivity.this).builder().setTitle("提示")
                .setMsg("请先配置IC卡信息")
                .setCanceltext(getString(R.string.str_sure_no_space), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
        dialog.show();
    }

    @Override
    public void queryIcList(QueryIcListResult result) {
        dismissLoadingDialog();
        // The server reports success with the string "0"; on any other code the old list and view
        // are kept and only a toast is shown.
        if (!result.getErrcode().equals("0")) {
            showToast(result.getErrmsg());
            return;
        }
        mNfcList.clear();
        // A null card list is treated like an empty one, so testData then shows the empty view.
        if (result.getIcList() != null) {
            mNfcList.addAll(result.getIcList());
        }
        testData();

    }

    @Override
    public void showErr(String err) {
        dismissLoadingDialog();
        showToast(err);
    }

    private void updateICStatus() {
        CardStatusRequest request = new CardStatusRequest();
        List<CardStatusRequest.CardListBean> cardListBeen = new ArrayList<>();

        for (int i = 0; i < mNfcList.size(); i++) {
            CardStatusRequest.CardListBean bean = new CardStatusRequest.CardListBean();
            bean.setCardid(mNfcList.get(i).getCardId());
            // Each card is reported with 1 when it was marked successful and 4 otherwise, so with
            // 3 cards of which the second failed the request carries 1, 4, 1.
            bean.setIs_success(mNfcList.get(i).isSuccess ? 1 : 4);
            cardListBeen.add(bean);
        }
        request.setDeviceid(mCurrentDevice.getDeviceid());
        request.setCard_list(cardListBeen);
        mCardPresenter.cardStatusAction(request);
    }

    @Override
    public void showErrorMsg(String msg) {
        dismissLoadingDialog();
        // Reached only after the last card was configured, so the message says the configuration
        // worked and only the upload failed.
        showToast("IC卡配置成功，但配置状态上报失败:" + msg);
    }

    @Override
    public void notifyCardStatus(SimpleResult result) {
        dismissLoadingDialog();
        if (!result.getErrcode().equals("0")) {
            // A null error message falls back to the generic error string so the toast never shows
            // "null".
            showToast("IC卡配置成功，但配置状态上报失败:" + (result.getErrmsg()!=null?result.getErrmsg():getString(R.string.str_normal_error)));
            return;
        }
        SimplePrompt.getIntance().showSuccessMessage(this, "批量配卡成功");
    }

    private Handler mNewBlueHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 1, posted by the new-BLE result callback after its delay, is acted on
            // here.
            if (msg.what == 1) {
                setNewBlueICs();
            }
        }
    };

    private void setNewBlueICs() {
        Log.e("删除成功开始配卡", "删除成功开始配卡");
        // Runs after the first SDK call for new BLE locks has returned its result, and sends the
        // same mSDKList through the add-cards call.
        SIGLockApi.getInstance().setSomeAddCardsAction(mCurrentDevice, mSDKList, new SetSomeNBAddCardsListner() {

            @Override
            public void configSuccess(int num) {

                dismissLoadingDialog();

                // Same index rule as the first SDK call; the last card again triggers the status
                // report.
                mNfcList.get(mNfcList.size() - num).isSuccess = true;
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                if (1 == num) {
                    updateICStatus();
                }
            }

            @Override
            public void result(SIGLockResp siglockResp) {
                dismissLoadingDialog();
                int result = siglockResp.errCode;
                if (result == 0) {
                    // Checks the list that was actually sent, so the cleared message appears only
                    // for an empty run.
                    if (mSDKList.size() == 0) {
                        SimplePrompt.getIntance().showSuccessMessage(NfcListActivity.this, "清空IC卡数据成功!");
                    }
                } else {
                    if (result == 0xff) {
                        new AlertDialog(NfcListActivity.this).builder().setTitle("提示")
                                .setMsg("该设备暂不支持此功能")
                                .setCanceltext(getString(R.string.str_knowned), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }).show();
                    } else {
                        showTimeOutDailog(siglockResp.errStr);
                    }
                }
            }
        });

    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissLoadingDialog();
            // The message depends on SetSomeNFCidAction.mSettype: value 6 gives the add-failed
            // text, any other value the delete-failed text, and both ask the user to stay near the
            // lock.
            showTimeOutDailog(SetSomeNFCidAction.mSettype == 6 ? "添加失败，未找到门锁，请确保在门锁周围" : "删除失败，未找到门锁，请确保在门锁周围");
            cancelAction();
        }
    };
}
