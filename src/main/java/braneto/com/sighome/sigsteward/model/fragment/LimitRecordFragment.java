/*
 * Lists the code keys of the device held by the hosting ShareAllActivity and deletes them, first
 * on the lock and then in the cloud. requestListData asks CodeKeyListPresent for the list, and
 * notifyCodeKeyList copies the returned rows into mCodeList, which the adapter shows by reference.
 * deleteExitKey picks a route from the device flags. Some locks are removed with one
 * DeleteNetLockCodeRequest. Others are first cleared through SIGLockApi, or through a broadcast
 * answer, and only then does deleteCodeKey send a DeleteCodeKeyRequest. Both delete callbacks
 * remove the row whose code id matches mDeleteCodeid and switch between the list and the empty
 * view, so the host activity must be both a BaseActivity and a ShareAllActivity.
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
import braneto.com.sighome.sigsteward.databinding.FragmentShareListBinding;
import braneto.com.sighome.sigsteward.http.model.entity.request.DeleteCodeKeyRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.DeleteNetLockCodeRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.NumCodeRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.NumCodeResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.remote.HttpErrorHandler;
import braneto.com.sighome.sigsteward.model.activity.ShareAllActivity;
import braneto.com.sighome.sigsteward.model.activitysetting.ModifyTemporaryCodeActivity;
import braneto.com.sighome.sigsteward.model.adapter.LimitRecordAdapter;
import braneto.com.sighome.sigsteward.presenter.CodeKeyListPresent;
import braneto.com.sighome.sigsteward.presenter.DeleteCodeKeyPresent;
import braneto.com.sighome.sigsteward.presenter.DeleteNetLockCodeKeyPresent;
import braneto.com.sighome.sigsteward.presenter.impl.CodeKeyListPresentImpl;
import braneto.com.sighome.sigsteward.presenter.impl.DeleteCodeKeyPresentImpl;
import braneto.com.sighome.sigsteward.presenter.impl.DeleteNetLockCodeKeyPresentImpl;
import braneto.com.sighome.sigsteward.utils.StringUtils;
import braneto.com.sighome.sigsteward.view.CodeKeyListView;
import braneto.com.sighome.sigsteward.view.DeleteCodeKeyView;
import braneto.com.sighome.sigsteward.view.DeleteNetLockCodeKeyView;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.SetPersonCodeListener;
import braneto.com.sighomesdk.listener.SetTimeCodeListener;

public class LimitRecordFragment extends Fragment implements CodeKeyListView, DeleteCodeKeyView, DeleteNetLockCodeKeyView {

    private FragmentShareListBinding binding;
    /**
     * Kept after the first inflate so later onCreateView calls return the same tree;
     * setUserVisibleHint also treats it as the sign that the view and binding exist.
     */
    private View view;
    private CodeKeyListPresent mListPresent;
    private LimitRecordAdapter mAdapter;
    private DeleteCodeKeyPresent mDeletePresent;
    private DeleteNetLockCodeKeyPresent mNetDeletePresent;
    /**
     * The adapter is built on this same list instance, so rows are changed in place with clear,
     * addAll and remove, then refreshed with notifyDataSetChanged; assigning a new list would
     * leave the adapter showing the old one.
     */
    private List<NumCodeResult.CodeListBean> mCodeList = new ArrayList<NumCodeResult.CodeListBean>();
    /**
     * Set by deleteExitKey and reset to -1 once a successful delete reply has removed a row; the
     * delete callbacks touch the list only while it is 0 or more.
     */
    private int mDeletePosition = -1;
    /**
     * Created lazily for the lock's reply broadcast; it unregisters itself after handling one
     * reply, and onDestroy unregisters it if no reply came.
     */
    private BroadcastReceiver mDeleteCodeKeyReceiver;
    /**
     * Rows are removed by matching this id rather than by position, so the right row goes even if
     * the list was reloaded while the delete was running.
     */
    private String mDeleteCodeid;
    /**
     * Handles the lock timeout: it closes the loading dialog and shows the timeout toast. The
     * receivers clear message 0 when the lock answers, so a reply that arrives first stops the
     * timeout toast.
     */
    private Handler mOutTimeHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            ((BaseActivity) getActivity()).dismissLoadingDialog();
            ((BaseActivity) getActivity()).showToast(getString(R.string.str_delete_codekey_outtime));
            cancelAction();
        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads only when the tab becomes visible, the fragment is attached and the view exists,
        // so the list reply can't reach notifyCodeKeyList before binding is set.
        if (isVisibleToUser && getActivity() != null) {
            if (view != null) {
                requestListData();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the cached view skips re-binding and re-creating the delete presenters, so the
        // listeners set below stay attached.
        if (view != null) {
            return view;
        }
        view = inflater.inflate(R.layout.fragment_share_list, null);

        binding = DataBindingUtil.bind(view);
        mDeletePresent = new DeleteCodeKeyPresentImpl(this);
        mNetDeletePresent = new DeleteNetLockCodeKeyPresentImpl(this);
        binding.shareList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row opens the editor only when is_success is empty or "1"; clicks on rows with
                // any other value do nothing.
                if (TextUtils.isEmpty(mCodeList.get(position).getIs_success()) ||
                        mCodeList.get(position).getIs_success().equals("1")) {
                    // A key whose begin and end times are both "0" is not opened for editing; a
                    // toast is shown instead.
                    if (mCodeList.get(position).getValid_time().getEnd_time().equals("0") &&
                            mCodeList.get(position).getValid_time().getBegin_time().equals("0")) {
                        ((BaseActivity) getActivity()).showToast("不支持永久有效期时间修改");
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("extra_gateban", ((ShareAllActivity) getActivity()).mCurrentDevice);
                    // The cast needs the row bean to be Serializable; ModifyTemporaryCodeActivity
                    // receives both the device and this row.
                    intent.putExtra("extra_gateban_key", (Serializable) mCodeList.get(position));
                    intent.setClass(getActivity(), ModifyTemporaryCodeActivity.class);
                    startActivity(intent);
                }
            }
        });
        binding.swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestListData();
            }
        });
        binding.swipeRefreshLayout.setColor(getResources().getColor(R.color.color_blue));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, for example after returning from
        // ModifyTemporaryCodeActivity, so edited times show up.
        requestListData();
    }

    private void requestListData() {
        NumCodeRequest request = new NumCodeRequest();
        request.setDeviceid(((ShareAllActivity) getActivity()).mCurrentDevice.getDeviceid());
        // Created on first use and reused for later reloads; onDestroy releases it and sets it to
        // null.
        if (mListPresent == null) {
            mListPresent = new CodeKeyListPresentImpl(this);
        }
        mListPresent.codeKeyListAction(request);
    }

    @Override
    public void showErrorMsg(String msg) {
        ((BaseActivity) getActivity()).dismissLoadingDialog();
        // Stops the pull-to-refresh spinner even on failure, so the list can be pulled again.
        binding.swipeRefreshLayout.setRefreshing(false);
        ((BaseActivity) getActivity()).showToast(msg);
    }

    @Override
    public void notifyCodeKeyList(NumCodeResult result) {
        ((BaseActivity) getActivity()).dismissLoadingDialog();
        binding.swipeRefreshLayout.setRefreshing(false);
        // Any errcode other than "0" goes to HttpErrorHandler with the server message, or the
        // generic text when that is null, and the shown rows stay as they were.
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(),
                    result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, getActivity());
            return;
        }

        // Only a non-empty list replaces mCodeList. A null or empty reply shows the no-data view
        // but leaves the old rows in mCodeList.
        if (result.getCode_list() != null && result.getCode_list().size() > 0) {
            mCodeList.clear();
            mCodeList.addAll(result.getCode_list());
            showListData();
        } else {
            showNodata();
        }
    }

    private void showNodata() {
        binding.layNodevice.setVisibility(View.VISIBLE);
        binding.shareList.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases all three presenters. The receiver check covers a lock delete whose broadcast
        // never arrived.
        mListPresent.release();
        mListPresent = null;
        mDeletePresent.release();
        mDeletePresent = null;
        mNetDeletePresent.release();
        mNetDeletePresent = null;
        if (mDeleteCodeKeyReceiver != null) {
            getActivity().unregisterReceiver(mDeleteCodeKeyReceiver);
            mDeleteCodeKeyReceiver = null;
        }
    }

    private void showListData() {
        binding.layNodevice.setVisibility(View.GONE);
        binding.shareList.setVisibility(View.VISIBLE);

        // The adapter is created once with a reference to mCodeList; later calls only notify it of
        // changes.
        if (mAdapter == null) {
            mAdapter = new LimitRecordAdapter(getActivity(), this, mCodeList, ((ShareAllActivity) getActivity()).mCurrentDevice);
            binding.shareList.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyDeleteCodeKey(SimpleResult result) {
        ((BaseActivity) getActivity()).dismissLoadingDialog();
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(),
                    result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, getActivity());
            return;
        }

        // The position guard keeps an unrelated or repeated reply from removing a row.
        if (mDeletePosition >= 0) {
            removeDeletedRow();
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
        ((BaseActivity) getActivity()).dismissLoadingDialog();
        if (!result.getErrcode().equals("0")) {
            // Error code 209 is not treated as a failure. The msg_sended toast is shown, the
            // loading dialog reopens and the list is fetched again instead of removing the row
            // here, and mDeletePosition stays set.
            if (result.getErrcode().equals("209")) {
                ((BaseActivity) getActivity()).showToast(getString(R.string.msg_sended));
                ((BaseActivity) getActivity()).showLoadingMessage("", true);
                requestListData();
            } else {
                HttpErrorHandler.handlerError(result.getErrcode(),
                        result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, getActivity());
            }
            return;
        }

        if (mDeletePosition >= 0) {
            removeDeletedRow();
            if (mCodeList.size() > 0) {
                showListData();
            } else {
                showNodata();
            }
            mDeletePosition = -1;
        }
    }

    private void cancelAction() {
    }

    /**
     * Removes the first row whose code id equals mDeleteCodeid and stops there. If no row matches
     * or the id is null, the list is unchanged. Example: ids ["5","7","9"] with mDeleteCodeid "7"
     * leaves ["5","9"].
     */
    private void removeDeletedRow() {
        for (int i = 0; i < mCodeList.size(); i++) {
            if (mDeleteCodeid != null && mDeleteCodeid.equals(mCodeList.get(i).getCode_id())) {
                mCodeList.remove(i);
                return;
            }
        }
    }

    /**
     * Records the row, then picks one of four routes. Net-lock routes finish in
     * notifyDeleteNetLockCodeKey. Lock-side routes call deleteCodeKey on success, and that reply
     * ends in notifyDeleteCodeKey.
     */
    public void deleteExitKey(int position) {
        ((BaseActivity) getActivity()).showLoadingMessage("正在删除设备数据...", false);
        mDeletePosition = position;
        mDeleteCodeid = mCodeList.get(position).getCode_id();
        // Devices that are neither 4X locks nor new-BLE models: product id SL2D04 deletes through
        // the net-lock cloud request alone, and the others clear the time code on the lock first.
        if (!((ShareAllActivity) getActivity()).mCurrentDevice.is4XLock() && !((ShareAllActivity) getActivity()).mCurrentDevice.isNewBleModle()) {
            if (((ShareAllActivity) getActivity()).mCurrentDevice.getProductid().equals("SL2D04")) {
                DeleteNetLockCodeRequest request = new DeleteNetLockCodeRequest();
                request.setDeviceid(((ShareAllActivity) getActivity()).mCurrentDevice.getDeviceid());
                request.setCode_id(mCodeList.get(position).getCode_id());
                mNetDeletePresent.deleteNetLockCodeKeyAction(request);
            } else {
                // Registered only when none is waiting. It accepts only the set-codekey action,
                // reads a boolean status, and on true moves on to the cloud delete.
                if (mDeleteCodeKeyReceiver == null) {
                    mDeleteCodeKeyReceiver = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            if (intent.getAction().equals("sigsteward_gateban_set_codekey_action")) {
                                mOutTimeHandler.removeMessages(0);
                                boolean result = intent.getBooleanExtra("extra_set_codekey_status", false);
                                if (result) {
                                    deleteCodeKey();
                                } else {
                                    ((BaseActivity) getActivity()).showToast(getString(R.string.str_delete_codekey_failed));
                                    ((BaseActivity) getActivity()).dismissLoadingDialog();
                                }
                                // Unregisters itself after one reply, so the next delete registers
                                // a fresh receiver.
                                getActivity().unregisterReceiver(mDeleteCodeKeyReceiver);
                                mDeleteCodeKeyReceiver = null;
                            }
                        }
                    };
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("sigsteward_gateban_set_codekey_action");
                    getActivity().registerReceiver(mDeleteCodeKeyReceiver, filter);
                }

                mDeleteCodeid = mCodeList.get(position).getCode_id();
                // Integer.valueOf needs the code id to be a decimal integer string; otherwise a
                // NumberFormatException ends the delete here.
                StringUtils.int2byte(Integer.valueOf(mDeleteCodeid).intValue());
                // Asks the lock to clear this time code. errCode 0 moves on to the cloud delete;
                // anything else shows the failure toast and closes the dialog.
                SIGLockApi.getInstance().setTimeCodeKeyAction(((ShareAllActivity) getActivity()).mCurrentDevice,
                        "", mDeleteCodeid, 2, 0L, 0L,
                        true, new SetTimeCodeListener() {
                            @Override
                            public void result(SIGLockResp resp) {
                                boolean result = resp.errCode == 0;
                                if (result) {
                                    deleteCodeKey();
                                } else {
                                    ((BaseActivity) getActivity()).showToast(getString(R.string.str_delete_codekey_failed));
                                    ((BaseActivity) getActivity()).dismissLoadingDialog();
                                }
                            }
                        });
            }
        } else {
            // 4X or new-BLE net locks delete through the cloud request, which for these devices
            // also carries the row's userid.
            if (((ShareAllActivity) getActivity()).mCurrentDevice.isNetLock()) {
                DeleteNetLockCodeRequest request = new DeleteNetLockCodeRequest();
                request.setDeviceid(((ShareAllActivity) getActivity()).mCurrentDevice.getDeviceid());
                request.setCode_id(mCodeList.get(position).getCode_id());
                request.setUserid(mCodeList.get(position).getUserid());
                mNetDeletePresent.deleteNetLockCodeKeyAction(request);
            } else {
                // This receiver reads an int status: 0 means success, and any other value shows
                // the text from StringUtils.getErrmsg, or the generic failure text when that is
                // empty.
                if (mDeleteCodeKeyReceiver == null) {
                    mDeleteCodeKeyReceiver = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            mOutTimeHandler.removeMessages(0);
                            int result = intent.getIntExtra("extra_set_codekey_status", -1);
                            if (result == 0) {
                                deleteCodeKey();
                            } else {
                                ((BaseActivity) getActivity()).showToast(TextUtils.isEmpty(StringUtils.getErrmsg(result)) ?
                                        getString(R.string.str_delete_codekey_failed) : StringUtils.getErrmsg(result));
                                ((BaseActivity) getActivity()).dismissLoadingDialog();
                            }
                            getActivity().unregisterReceiver(mDeleteCodeKeyReceiver);
                            mDeleteCodeKeyReceiver = null;
                        }
                    };
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("sigstewardgatelock_set_personol_code_action");
                    getActivity().registerReceiver(mDeleteCodeKeyReceiver, filter);
                }
                mDeleteCodeid = mCodeList.get(position).getCode_id();
                StringUtils.int2byte(Integer.valueOf(mDeleteCodeid).intValue());
                // Clears the personal code on the lock for this row's user. On errCode 0 the cloud
                // delete follows; otherwise the lock's own errStr is shown.
                SIGLockApi.getInstance().setPersonCodeAction(((ShareAllActivity) getActivity()).mCurrentDevice,
                        32, mDeleteCodeid, "",
                        mCodeList.get(position).getUserid(), true, false,
                        0L, 0L, new SetPersonCodeListener() {
                            @Override
                            public void result(SIGLockResp resp) {
                                boolean result = resp.errCode == 0;
                                if (result) {
                                    deleteCodeKey();
                                } else {
                                    ((BaseActivity) getActivity()).showToast(resp.errStr);
                                    ((BaseActivity) getActivity()).dismissLoadingDialog();
                                }
                            }
                        });
            }
        }
    }

    /**
     * Second stage after the lock succeeds: it deletes mDeleteCodeid in the cloud, and the reply
     * arrives in notifyDeleteCodeKey, which removes the row.
     */
    private void deleteCodeKey() {
        ((BaseActivity) getActivity()).showLoadingMessage("正在同步云端数据...", false);
        DeleteCodeKeyRequest request = new DeleteCodeKeyRequest();
        request.setDeviceid(((ShareAllActivity) getActivity()).mCurrentDevice.getDeviceid());
        request.setCode_id(mDeleteCodeid);
        mDeletePresent.deleteCodeKeyAction(request);
    }
}
