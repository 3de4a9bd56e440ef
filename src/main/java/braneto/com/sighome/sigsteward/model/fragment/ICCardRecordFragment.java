/*
 * Lists the IC/NFC cards of the device held by the hosting ShareAllActivity in a pull-to-refresh
 * list, and deletes cards from both the lock and the server. queryKeyList sends a device-id
 * request to the record presenter, which calls back notifyICCardRecord; that refills mKeyList in
 * place and updateKeysView shows it. A delete starts at deleteExitKey, which stores the row index
 * in mDeletePosition. Network locks go straight to deleteCard; other locks first remove the card
 * through SIGLockApi or report it by broadcast, and only a success leads to deleteCard.
 * notifyICCardDelete then drops the row and reloads, while the broadcast receiver and timeout
 * handler share mDeletePosition with these paths.
 */
package braneto.com.sighome.sigsteward.model.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.baoyz.widget.PullRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.AppManager;
import braneto.com.sighome.sigsteward.databinding.FragmentShareListBinding;
import braneto.com.sighome.sigsteward.http.model.entity.request.ICCardDeleteRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.ICCardRecordRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.ICCardRecordResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.remote.HttpErrorHandler;
import braneto.com.sighome.sigsteward.model.activity.ModifyICTimeActivity;
import braneto.com.sighome.sigsteward.model.activity.ShareAllActivity;
import braneto.com.sighome.sigsteward.model.adapter.ICCardRecordAdapter;
import braneto.com.sighome.sigsteward.presenter.ICCardDeletePresenter;
import braneto.com.sighome.sigsteward.presenter.ICCardRecordPresent;
import braneto.com.sighome.sigsteward.presenter.impl.ICCardDeletePresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.ICCardRecordPresentImpl;
import braneto.com.sighome.sigsteward.service.cmd.PersonICSetAction;
import braneto.com.sighome.sigsteward.service.cmd.SetNFCidAction;
import braneto.com.sighome.sigsteward.utils.StringUtils;
import braneto.com.sighome.sigsteward.view.ICCardDeleteView;
import braneto.com.sighome.sigsteward.view.ICCardRecordView;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.req.CardEntity;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.NFCCardListener;
import braneto.com.sighomesdk.listener.SetPersonCardListener;

/**
 * Implements both view interfaces so the record and delete presenters created in onCreateView can
 * call back into this fragment.
 */
public class ICCardRecordFragment extends Fragment implements ICCardRecordView, ICCardDeleteView {


    private FragmentShareListBinding binding;
    private View view;
    private ICCardRecordPresent mPresenter;
    private ICCardRecordRequest mRequest;
    /**
     * The adapter is built with this same list object, and the fragment only clears, adds to or
     * removes from it before notifying the adapter.
     */
    private List<ICCardRecordResult.CardNumsBean> mKeyList = new ArrayList<>();
    private ICCardRecordAdapter blueRecordAdapter;
    private ICCardDeletePresenter mICDelPresenter;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Skips the query until onCreateView has run, because notifyICCardRecord touches binding,
        // which is null before then.
        if (isVisibleToUser && getActivity() != null) {
            if (view != null) {
                queryKeyList();
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view requested again returns the cached one, so binding, presenters and listeners are
        // set up only once per fragment instance.
        if (view != null) {
            return view;
        }
        view = inflater.inflate(R.layout.fragment_share_list, null);
        binding = DataBindingUtil.bind(view);
        mPresenter = new ICCardRecordPresentImpl(this);
        binding.shareList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (((ShareAllActivity) getActivity()).mCurrentDevice.isGateban()){
                    return;//门禁不支持时间修改
                }
                // Only rows whose is_success is empty or "1" open the time editor; any other value
                // ignores the tap.
                if (TextUtils.isEmpty(mKeyList.get(position).getIs_success()) ||
                        mKeyList.get(position).getIs_success().equals("1")) {
                    // A begin and end time both equal to "0" marks a permanent card, which is
                    // refused with a toast instead of opening the editor.
                    if (mKeyList.get(position).getValid_time().getEnd_time().equals("0") &&
                            mKeyList.get(position).getValid_time().getBegin_time().equals("0")) {
                        ((BaseActivity) getActivity()).showToast("不支持永久有效期时间修改");
                        return;
                    }
                    Intent intent = new Intent(getActivity(), ModifyICTimeActivity.class);
                    // The bean is cast to Serializable for the extra, so it must implement that
                    // interface or the cast throws.
                    intent.putExtra("extra_gateban_key", (Serializable) mKeyList.get(position));
                    intent.putExtra("extra_gateban", ((ShareAllActivity) getActivity()).mCurrentDevice);
                    startActivity(intent);
                }

            }
        });
        mICDelPresenter = new ICCardDeletePresenterImpl(this);
        binding.swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                queryKeyList();
            }
        });
        binding.swipeRefreshLayout.setColor(getResources().getColor(R.color.color_blue));
        return view;
    }

    private BroadcastReceiver mDeleteCodeKeyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only two actions are registered in onCreate, so any intent that is not the IC-card
            // action is handled as the NFC result.
            if (intent.getAction().equals("sigstewardgatelock_set_personol_iccard_action")) {
                //设置IC卡结果
                if (PersonICSetAction.OP_TYPE == 31) {
                    return;
                }
                // A non-empty write-success extra ends handling here without touching the loading
                // dialog or the timeout.
                if (!TextUtils.isEmpty(intent.getStringExtra("extra_write_success"))) {
                    return;
                }
                mOutTimeHandler.removeMessages(0);
                // The default of 0 means an intent without the status extra is treated as a
                // success and the server delete proceeds.
                int mIntExtra = intent.getIntExtra("extra_set_codekey_status", 0);
                if (mIntExtra == 0) {//设置成功
                    deleteCard(mKeyList.get(mDeletePosition));

                } else {//删除失败
                    ((BaseActivity) getActivity()).dismissLoadingDialog();
                    // Status 75 opens the app-wide reset-lock dialog instead of a failure toast.
                    if (mIntExtra == 75) {
                        AppManager.getAppManager().showResetLockDailog();
                    } else {
                        ((BaseActivity) getActivity()).dismissLoadingDialog();
                        ((BaseActivity) getActivity()).showToast(getString(R.string.str_delete_codekey_failed));
                    }


                }

            } else {
                //设置NFC卡结果
                mOutTimeHandler.removeMessages(0);
                // The default of -1 makes a missing result extra count as a failure.
                int rst = intent.getIntExtra("result", -1);
                if (rst != 0) {
                    ((BaseActivity) getActivity()).dismissLoadingDialog();
                    ((BaseActivity) getActivity()).showToast("删除失败" + StringUtils.getErrmsg(intent.getIntExtra("result", -1)));

                } else {
                    // A success only continues to the server delete when the shared set type is 2,
                    // the value this class passes to nfcCardAction.
                    if (SetNFCidAction.mSettype == 2) {
                        deleteCard(mKeyList.get(mDeletePosition));
                    }

                }
            }
        }
    };
    /**
     * -1 means no delete is pending; notifyICCardDelete only removes a row when this is 0 or more.
     */
    private int mDeletePosition = -1;
    //超时处理
    private Handler mOutTimeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 0 reports a timeout and what 1 a failure; both close the loading dialog, show a
            // message and call cancelAction.
            switch (msg.what) {
                case 0:
                    ((BaseActivity) getActivity()).dismissLoadingDialog();
                    ((BaseActivity) getActivity()).showToast(getString(R.string.str_delete_codekey_outtime));
                    cancelAction();
                    break;
                case 1:
                    ((BaseActivity) getActivity()).dismissLoadingDialog();
                    ((BaseActivity) getActivity()).showToast(getString(R.string.str_delete_portkey_failed));
                    cancelAction();
                    break;
            }
        }
    };

    private void cancelAction() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("sigstewardgatelock_set_personol_iccard_action");
        intentFilter.addAction("sigsteward_gateban_set_nfc_action");
        // Registered on the activity here and unregistered in onDestroy; both calls must stay
        // paired, since unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        getActivity().registerReceiver(mDeleteCodeKeyReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(mDeleteCodeKeyReceiver);
        // Both presenters are created in onCreateView, so onDestroy relies on that having run.
        mPresenter.release();
        mICDelPresenter.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, in addition to the reload from setUserVisibleHint and
        // pull-to-refresh.
        queryKeyList();
    }

    public void queryKeyList() {

        // Each query builds a new request carrying only the current device id.
        mRequest = new ICCardRecordRequest();
        mRequest.setDeviceid(((ShareAllActivity) getActivity()).mCurrentDevice.getDeviceid());
        mPresenter.iccardRecordAction(mRequest);
    }

    @Override
    public void notifyICCardRecord(ICCardRecordResult result) {
        ((BaseActivity) getActivity()).dismissLoadingDialog();
        // Only errcode "0" is success; other codes go to HttpErrorHandler with errmsg, or a
        // generic string when errmsg is null. The refresh spinner is stopped on both paths.
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), (result.getErrmsg() != null) ?
                    result.getErrmsg() : getString(R.string.str_normal_error), false, getActivity());
            binding.swipeRefreshLayout.setRefreshing(false);

            return;

        }
        binding.swipeRefreshLayout.setRefreshing(false);
        mKeyList.clear();
        // A null card list leaves mKeyList empty, so the empty placeholder is shown.
        if (result.getCard_nums() != null) {
            mKeyList.addAll(result.getCard_nums());

        }
        updateKeysView();

    }

    @Override
    public void showErrMsg(String msg) {
        ((BaseActivity) getActivity()).dismissLoadingDialog();
        binding.swipeRefreshLayout.setRefreshing(false);
        ((BaseActivity) getActivity()).showToast(msg);
    }

    private void updateKeysView() {
        // With no rows the list is hidden and the layNodevice placeholder shown; otherwise the
        // reverse.
        if (mKeyList == null || mKeyList.size() == 0) {
            binding.shareList.setVisibility(View.GONE);
            binding.layNodevice.setVisibility(View.VISIBLE);


        } else {
            binding.shareList.setVisibility(View.VISIBLE);
            binding.layNodevice.setVisibility(View.GONE);

            // The adapter is created on the first non-empty result and only notified afterwards;
            // it also receives this fragment.
            if (blueRecordAdapter == null) {
                blueRecordAdapter = new ICCardRecordAdapter(getActivity(), this,
                        mKeyList, ((ShareAllActivity) getActivity()).mCurrentDevice);
                binding.shareList.setAdapter(blueRecordAdapter);
            } else {
                blueRecordAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Network locks skip the on-lock step and go straight to the server delete with the loading
     * dialog shown; other locks start the Bluetooth deletion first.
     */
    public void deleteExitKey(int position) {
        mDeletePosition = position;
        if (((ShareAllActivity) getActivity()).mCurrentDevice.isNetLock()) {
            ((BaseActivity) getActivity()).showLoadingMessage("正在删除IC卡...", false);
            deleteCard(mKeyList.get(mDeletePosition));
        } else {
            startDeleteICCardAction(mKeyList.get(mDeletePosition));
        }

    }

    private void startDeleteICCardAction(ICCardRecordResult.CardNumsBean cardNumsBean) {
        ((BaseActivity) getActivity()).showLoadingMessage("正在删除IC卡...", false);

        // 4X and new BLE locks delete by card id and user id through the person-card call, with op
        // 32 and zero start and end times.
        if (((ShareAllActivity) getActivity()).mCurrentDevice.is4XLock() ||
                ((ShareAllActivity) getActivity()).mCurrentDevice.isNewBleModle()) {
            //4X锁、新版蓝牙锁删除IC卡
            SIGLockApi.getInstance().setPersonIccardAcion(((ShareAllActivity) getActivity()).mCurrentDevice,
                    32,cardNumsBean.getCardid(), cardNumsBean.getUserid(), true,0L,0L, new SetPersonCardListener() {
                        @Override
                        public void result(SIGLockResp resp, String cardID) {
                            if (resp.errCode == 0) {
                                // Only a successful lock response goes on to the server delete,
                                // which reads the row again through mDeletePosition.
                                deleteCard(mKeyList.get(mDeletePosition));
                            } else {
                                ((BaseActivity) getActivity()).dismissLoadingDialog();
                                // Error 75 opens the reset-lock dialog; any other error shows the
                                // SDK's error string.
                                if (resp.errCode == 75) {
                                    AppManager.getAppManager().showResetLockDailog();
                                } else {
                                    ((BaseActivity) getActivity()).dismissLoadingDialog();
                                    ((BaseActivity) getActivity()).showToast(resp.errStr);
                                }
                            }
                        }

                        @Override
                        public void startConfigCard() {

                        }

                    });
            return;
        } else {
            // Older locks identify the card by its number, with zero times and action type 2, the
            // same type the broadcast branch checks for.
            CardEntity cardEntity = new CardEntity();
            cardEntity.setCardNum(cardNumsBean.getCard_num());
            cardEntity.setStartTime(0L);
            cardEntity.setEndTime(0L);
            //老版本蓝牙锁删除IC卡
            SIGLockApi.getInstance().nfcCardAction(((ShareAllActivity) getActivity()).mCurrentDevice,
                    cardEntity, 2, new NFCCardListener() {
                        @Override
                        public void result(SIGLockResp sigLockResp) {
                            if (sigLockResp.errCode == 0) {
                                deleteCard(mKeyList.get(mDeletePosition));
                            } else {
                                ((BaseActivity) getActivity()).dismissLoadingDialog();
                                ((BaseActivity) getActivity()).showToast("删除失败" + sigLockResp.errStr);
                            }
                        }

                    });

        }
    }

    private void deleteCard(ICCardRecordResult.CardNumsBean mKeyBean) {
        ICCardDeleteRequest mIReq = new ICCardDeleteRequest();
        mIReq.setDeviceid(((ShareAllActivity) getActivity()).mCurrentDevice.getDeviceid());
        mIReq.setCardid(mKeyBean.getCardid());
        mIReq.setUserid(mKeyBean.getUserid());
        // card_num is sent only when non-empty; card id and user id are always set.
        if (!TextUtils.isEmpty(mKeyBean.getCard_num())) {
            mIReq.setCard_num(mKeyBean.getCard_num());
        }
        // The data-report flag "1" is set only for new BLE locks that are not network locks, the
        // ones that deleted the card over Bluetooth first.
        if (((ShareAllActivity) getActivity()).mCurrentDevice.isNewBleModle() &&
                !((ShareAllActivity) getActivity()).mCurrentDevice.isNetLock()) {
            mIReq.setIs_data_report("1");
        }
        mICDelPresenter.iccardDeleteAction(mIReq);
    }

    @Override
    public void notifyICCardDelete(SimpleResult result) {
        ((BaseActivity) getActivity()).dismissLoadingDialog();
        // Errcode "209" shows the sent message and then falls through to remove the row, like "0";
        // any other code is handled as an error and returns early, leaving the row in place.
        if (result.getErrcode().equals("209")) {
            ((BaseActivity) getActivity()).showToast(getString(R.string.msg_sended));

        } else {
            if (!result.getErrcode().equals("0")) {
                HttpErrorHandler.handlerError(result.getErrcode(), (result.getErrmsg() != null)
                        ? result.getErrmsg() : getString(R.string.str_normal_error), true, getActivity());
                return;
            }
        }
        // For example, deleting row 2 of 5 removes it locally so the list shows 4 at once, resets
        // the index to -1 and then reloads from the server.
        if (mDeletePosition >= 0) {
            mKeyList.remove(mDeletePosition);
            updateKeysView();
            mDeletePosition = -1;
            queryKeyList();
        }
    }


}
