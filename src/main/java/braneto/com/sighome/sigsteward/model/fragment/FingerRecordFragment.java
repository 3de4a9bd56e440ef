/*
 * Lists the fingerprints registered on the host ShareAllActivity's current device, opens
 * ModifyFingerTimeActivity for editable rows, and deletes fingerprints. Listing works as a
 * presenter round trip: queryKeyList starts it, and notifyFingerRecord refills mKeyList and calls
 * updateKeysView. A delete starts in deleteExitKey, which stores the row in mDeletePosition. Net
 * locks go straight to the server delete. Other locks first delete on the lock through SIGLockApi,
 * and the lock's callback or a broadcast then triggers the server delete. notifyFingerDelete
 * finishes the flow by removing the row and reloading. Because mDeletePosition is shared across
 * these asynchronous steps, only one delete can be in flight at a time.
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
import braneto.com.sighome.sigsteward.http.model.entity.request.FingerDeleteRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.FingerRecordRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.FingerRecordResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.remote.HttpErrorHandler;
import braneto.com.sighome.sigsteward.model.activity.ModifyFingerTimeActivity;
import braneto.com.sighome.sigsteward.model.activity.ShareAllActivity;
import braneto.com.sighome.sigsteward.model.adapter.FingerRecordAdapter;
import braneto.com.sighome.sigsteward.presenter.FingerDeletePresenter;
import braneto.com.sighome.sigsteward.presenter.FingerRecordPresent;
import braneto.com.sighome.sigsteward.presenter.impl.FingerDeletePresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.FingerRecordPresentImpl;
import braneto.com.sighome.sigsteward.service.cmd.PersonFingerSetAction;
import braneto.com.sighome.sigsteward.utils.StringUtils;
import braneto.com.sighome.sigsteward.view.FingerDeleteView;
import braneto.com.sighome.sigsteward.view.FingerRecordView;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.SetFingerListener;

public class FingerRecordFragment extends Fragment implements FingerRecordView,FingerDeleteView {


    private FragmentShareListBinding binding;
    private FingerRecordRequest mRequest;

    /**
     * Despite its name, this field holds the FingerRecordAdapter.
     */
    private FingerRecordAdapter blueRecordAdapter;
    private FingerRecordPresent mPresenter;
    private FingerDeletePresenter mFingerDeltePresenter;
    /**
     * The adapter receives this list instance and is refreshed only with notifyDataSetChanged.
     * Changes show up only because the list is edited in place and never reassigned.
     */
    private List<FingerRecordResult.FpListBean> mKeyList = new ArrayList<>();
    private View view;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The view check ensures onCreateView has already created both presenters before a query
        // runs.
        if (isVisibleToUser && getActivity() != null && view != null) {
            queryKeyList();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the cached view keeps the existing binding and presenters, instead of creating
        // a second pair that would never be released.
        if (view != null) return view;

        view = inflater.inflate(R.layout.fragment_share_list, null);
        binding = DataBindingUtil.bind(view);
        mPresenter = new FingerRecordPresentImpl(this);
        // Deletion has its own presenter, separate from the list query. onDestroy releases both
        // presenters.
        mFingerDeltePresenter=new FingerDeletePresenterImpl(this);
        binding.shareList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row opens the editor only when is_success is empty or "1". Begin and end times
                // that are both "0" mean permanent validity, which cannot be edited.
                if (TextUtils.isEmpty(mKeyList.get(position).getIs_success()) || mKeyList.get(position).getIs_success().equals("1")) {
                    if (mKeyList.get(position).getValid_time().getEnd_time().equals("0") && mKeyList.get(position).getValid_time().getBegin_time().equals("0")) {
                        ((BaseActivity) getActivity()).showToast("不支持永久有效期时间修改");
                        return;
                    }
                    Intent intent = new Intent(getActivity(), ModifyFingerTimeActivity.class);
                    intent.putExtra("extra_gateban_key", (Serializable) mKeyList.get(position));
                    intent.putExtra("extra_gateban", ((ShareAllActivity) getActivity()).mCurrentDevice);
                    startActivity(intent);
                }
            }
        });
        binding.swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                queryKeyList();
            }
        });
        binding.swipeRefreshLayout.setColor(getResources().getColor(R.color.color_blue));
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction("sigstewardgatelock_set_personol_finger_action");
        // The receiver is tied to the activity from onCreate to onDestroy, so it also fires while
        // this fragment is off screen.
        getActivity().registerReceiver(mDeleteCodeKeyReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(mDeleteCodeKeyReceiver);
        mPresenter.release();
        mFingerDeltePresenter.release();
    }


    @Override
    public void onResume() {
        super.onResume();
        queryKeyList();
    }

    public void queryKeyList() {
        mRequest = new FingerRecordRequest();
        mRequest.setDeviceid(((ShareAllActivity) getActivity()).mCurrentDevice.getDeviceid());
        mPresenter.fingerRecordAction(mRequest);
    }


    @Override
    public void showErrorMsg(String msg) {
        ((BaseActivity) getActivity()).dismissLoadingDialog();
        binding.swipeRefreshLayout.setRefreshing(false);
        ((BaseActivity) getActivity()).showToast(msg);
    }

    @Override
    public void notifyFingerRecord(FingerRecordResult result) {
        ((BaseActivity) getActivity()).dismissLoadingDialog();
        // On errcode "0", the list is rebuilt from fp_list, and a null fp_list leaves it empty.
        // Because this callback always dismisses the loading dialog, the dialog shown after a
        // "209" delete reply closes here.
        if (result.getErrcode().equals("0")) {
            binding.swipeRefreshLayout.setRefreshing(false);
            mKeyList.clear();
            if (result.getFp_list() != null) {
                mKeyList.addAll(result.getFp_list());
            }
            updateKeysView();
        } else {
            binding.swipeRefreshLayout.setRefreshing(false);
            HttpErrorHandler.handlerError(result.getErrcode(),
                    result.getErrmsg() != null ? result.getErrmsg() : getString
                            (R.string.str_normal_error), false, getActivity
                            ());
        }
    }

    private void updateKeysView() {
        if (mKeyList != null && mKeyList.size() != 0) {
            binding.shareList.setVisibility(View.VISIBLE);
            binding.layNodevice.setVisibility(View.GONE);
           // The first non-empty result creates the adapter. After that, notifyDataSetChanged
           // alone is enough, because mKeyList is the adapter's list.
           if(blueRecordAdapter==null){
               blueRecordAdapter = new FingerRecordAdapter(getActivity(), this, mKeyList, ((ShareAllActivity) getActivity()).mCurrentDevice);
               binding.shareList.setAdapter(blueRecordAdapter);
           }else {
               blueRecordAdapter.notifyDataSetChanged();
           }
        } else {
            binding.shareList.setVisibility(View.GONE);
            binding.layNodevice.setVisibility(View.VISIBLE);

        }
    }

    private BroadcastReceiver mDeleteCodeKeyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("sigstewardgatelock_set_personol_finger_action")) {
                // The broadcast is handled only when PersonFingerSetAction.OP_TYPE is not 1 and
                // the extra_write_success extra is absent. Any other broadcast with this action is
                // ignored.
                if (PersonFingerSetAction.OP_TYPE != 1 && TextUtils.isEmpty(intent.getStringExtra("extra_write_success"))) {
                    mOutTimeHandler.removeMessages(0);
                    // A missing status extra defaults to 0, which counts as success and continues
                    // to the server delete.
                    int state = intent.getIntExtra("extra_set_codekey_status", 0);
                    if (state == 0) {
                        //删除指纹
                        deleteFinger(mKeyList.get(mDeletePosition));
                    } else if (state == 75) { // 75: the lock has to be reset
                        ((BaseActivity) getActivity()).dismissLoadingDialog();
                        AppManager.getAppManager().showResetLockDailog();
                    } else {
                        ((BaseActivity) getActivity()).dismissLoadingDialog();
                        ((BaseActivity) getActivity()).showToast(getString(R.string.str_delete_codekey_failed));
                    }
                }
            }
        }
    };

    /**
     * -1 means no delete is pending. notifyFingerDelete removes a row only when this value is 0 or
     * greater.
     */
    private int mDeletePosition = -1;

    public void deleteExitKey(int position) {
        // The position is stored first, because the lock callback, the broadcast and
        // notifyFingerDelete all read it later instead of receiving it as a parameter.
        mDeletePosition = position;
        if (((ShareAllActivity) getActivity()).mCurrentDevice.isNetLock()) {
            ((BaseActivity) getActivity()).showLoadingMessage("正在删除指纹...", false);
            deleteFinger(mKeyList.get(mDeletePosition));
        } else {// 如果不是网络锁，先通过蓝牙删除
            startDeleteFingerAction(mKeyList.get(mDeletePosition));
        }
    }

    private void startDeleteFingerAction(FingerRecordResult.FpListBean item) {
        ((BaseActivity) getActivity()).showLoadingMessage("正在删除指纹...", false);
        byte[] fingerid = StringUtils.int2byte(Integer.valueOf(item.getFingerid()));
        // Asks the lock to run operation 2 on this fingerprint and user, passing zero begin and
        // end times. errCode 0 moves on to the server delete of the stored row. 75 shows the
        // reset-lock dialog. Any other code shows the SDK's errStr.
        SIGLockApi.getInstance().setFingerAction(((ShareAllActivity) getActivity()).mCurrentDevice,
                2, item.getFingerid(), item.getUserid(), true, false, 0L, 0L,
                new SetFingerListener() {
                    @Override
                    public void result(SIGLockResp resp) {
                        // A result from the lock cancels any pending timeout message, so the
                        // timeout toast cannot follow a real answer.
                        mOutTimeHandler.removeMessages(0);
                        if (resp.errCode == 0) {
                            //删除服务器
                            deleteFinger(mKeyList.get(mDeletePosition));
                        } else if (resp.errCode == 75) {
                            ((BaseActivity) getActivity()).dismissLoadingDialog();
                            AppManager.getAppManager().showResetLockDailog();
                        } else {
                            ((BaseActivity) getActivity()).dismissLoadingDialog();
                            ((BaseActivity) getActivity()).showToast(resp.errStr);
                        }
                    }

                    @Override
                    public void startConfigFinger() {

                    }
                });

    }

    private void cancelAction() {
    }

    /**
     * Handles two message codes: 0 shows a timeout toast and 1 shows a failure toast. Both close
     * the loading dialog and call cancelAction, whose body is empty. Callers cancel message 0 when
     * a result arrives.
     */
    private Handler mOutTimeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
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

    private void deleteFinger(FingerRecordResult.FpListBean item) {
        FingerDeleteRequest request = new FingerDeleteRequest();
        // The server request needs the device id, fingerid and userid. The row itself is not
        // removed until the server replies.
        request.setDeviceid(((ShareAllActivity) getActivity()).mCurrentDevice.getDeviceid());
        request.setFingerid(item.getFingerid());
        request.setUserid(item.getUserid());
        // is_data_report is set to "1" only for new-BLE-model devices that are not net locks.
        // Non-net locks reach this method only after the lock-side delete step.
        if (((ShareAllActivity) getActivity()).mCurrentDevice.isNewBleModle() && !((ShareAllActivity) getActivity()).mCurrentDevice.isNetLock()) {
            request.setIs_data_report("1");
        }
        mFingerDeltePresenter.fingerDeleteAction(request);
    }


    @Override
    public void notifyFingerDelete(SimpleResult result) {
        ((BaseActivity) getActivity()).dismissLoadingDialog();
        if (result.getErrcode().equals("0")) {
            // Removing the row locally updates the screen at once, and the reload then replaces it
            // with the server list. For example, deleting position 2 out of 5 shows 4 rows before
            // the reload. The position is reset to -1 so it cannot be reused by mistake.
            if (mDeletePosition >= 0) {
                mKeyList.remove(mDeletePosition);
                updateKeysView();
                mDeletePosition = -1;
                queryKeyList();
            }
        } else if (result.getErrcode().equals("209")) {
            ((BaseActivity) getActivity()).showToast(getString(R.string.msg_sended));
            ((BaseActivity) getActivity()).showLoadingMessage("", true);
            queryKeyList();
        } else {
            // Other errors go to HttpErrorHandler with true as its third argument, while the list
            // query passes false.
            HttpErrorHandler.handlerError(result.getErrcode(),
                    result.getErrmsg() != null ? result.getErrmsg() : getString
                            (R.string.str_normal_error), true, getActivity
                            ());
        }
    }


}
