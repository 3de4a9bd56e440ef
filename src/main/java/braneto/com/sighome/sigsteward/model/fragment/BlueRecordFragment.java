/*
 * Lists the Bluetooth keys of the host ShareAllActivity's current device in a pull-to-refresh
 * list, and opens ModifyKeyActivity when an editable row is tapped. A reload is started on resume,
 * when the fragment becomes visible, or by pulling the list down: queryKeyList asks the presenter,
 * which answers through notifyBlueKeys or showErrorMsg. notifyBlueKeys refills mKeyList, and
 * updateKeysView switches between the list and the empty layout. A broadcast receiver lives from
 * onCreate to onDestroy and hands delete results to the adapter. The host must be a
 * ShareAllActivity, which is also a BaseActivity, because both casts are made without checks.
 */
package braneto.com.sighome.sigsteward.model.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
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
import braneto.com.sighome.sigsteward.http.model.entity.request.GetBluKeysRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.GetBluKeysResult;
import braneto.com.sighome.sigsteward.http.remote.HttpErrorHandler;
import braneto.com.sighome.sigsteward.model.activity.ShareAllActivity;
import braneto.com.sighome.sigsteward.model.activitysetting.ModifyKeyActivity;
import braneto.com.sighome.sigsteward.model.adapter.BlueRecordAdapter;
import braneto.com.sighome.sigsteward.presenter.GateBanKeysPresenter;
import braneto.com.sighome.sigsteward.presenter.impl.GateBanKeysPresenterImpl;
import braneto.com.sighome.sigsteward.view.GateBanKeysView;

public class BlueRecordFragment extends Fragment implements GateBanKeysView {


    private FragmentShareListBinding binding;
    private GetBluKeysRequest mRequest;

    private BlueRecordAdapter blueRecordAdapter;
    private GateBanKeysPresenter mPresenter;
    /**
     * Backing list for the rows. It is filled in place, so its reference stays the same, and the
     * same instance is passed to the adapter when the adapter is first built.
     */
    private List<GetBluKeysResult.BleKeyListBean> mKeyList = new ArrayList<>();
    /**
     * Cached root view. Its null state also shows whether onCreateView has run and created the
     * binding and the presenter.
     */
    private View view;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before the fragment is attached or before its view exists.
        // Checking for both avoids a query with no activity or no presenter.
        if (isVisibleToUser && getActivity() != null && view != null) {
            queryKeyList();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the cached view skips a second presenter, a second loading dialog and a second
        // set of listeners.
        if (view != null) return view;
        ((BaseActivity) getActivity()).showLoadingMessage("", true);
        view = inflater.inflate(R.layout.fragment_share_list, null);
        binding = DataBindingUtil.bind(view);
        mPresenter = new GateBanKeysPresenterImpl(this);
        binding.shareList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row can be edited only when is_success is empty or "1". Any other value makes
                // the tap do nothing.
                if (TextUtils.isEmpty(mKeyList.get(position).getIs_success()) || mKeyList.get(position).getIs_success().equals("1")) {
                    // Begin and end times that are both "0" mark a key valid forever. Such keys
                    // cannot be edited, so a toast is shown instead of opening the editor.
                    if (mKeyList.get(position).getValid_time().getEnd_time().equals("0") && mKeyList.get(position).getValid_time().getBegin_time().equals("0")) {
                        ((BaseActivity) getActivity()).showToast("不支持永久有效期时间修改");
                        return;
                    }
                    Intent intent = new Intent(getActivity(), ModifyKeyActivity.class);
                    // The bean goes into the Intent as a Serializable. The cast throws
                    // ClassCastException if the bean does not implement Serializable.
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
        filter.addAction("sigstewardgatelock_set_personol_delete_action");
        // The receiver is registered on the activity, so it must be unregistered on the same
        // activity in onDestroy.
        getActivity().registerReceiver(mPersonDeleteReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(mPersonDeleteReceiver);
        mPresenter.release();
    }


    @Override
    public void onResume() {
        super.onResume();
        queryKeyList();
    }

    public void queryKeyList() {
        mRequest = new GetBluKeysRequest();
        // Each call builds a new request from the host's current device id, so a device change
        // shows up on the next reload.
        mRequest.setDeviceid(((ShareAllActivity) getActivity()).mCurrentDevice.getDeviceid());
        mPresenter.getBluKeysAction(mRequest);
    }


    @Override
    public void showErrorMsg(String msg) {
        ((BaseActivity) getActivity()).dismissLoadingDialog();
        binding.swipeRefreshLayout.setRefreshing(false);
        ((BaseActivity) getActivity()).showToast(msg);
    }

    @Override
    public void notifyBlueKeys(GetBluKeysResult result) {
        ((BaseActivity) getActivity()).dismissLoadingDialog();
        // Errcode "0" means success. A null key list is treated as empty, which shows the empty
        // layout.
        if (result.getErrcode().equals("0")) {
            mKeyList.clear();
            if (result.getBle_key_list() != null) {
                mKeyList.addAll(result.getBle_key_list());
            }
            binding.swipeRefreshLayout.setRefreshing(false);
            updateKeysView();
        } else {
            binding.swipeRefreshLayout.setRefreshing(false);
            // Failure codes go to HttpErrorHandler. If the server gives no errmsg, the generic
            // error string is used.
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
           // The adapter is built once with the first non-empty list. Later reloads pass the list
           // through updateData instead of replacing the adapter.
           if(blueRecordAdapter==null){
               blueRecordAdapter = new BlueRecordAdapter(getActivity(), this, mKeyList, ((ShareAllActivity) getActivity()).mCurrentDevice);
               binding.shareList.setAdapter(blueRecordAdapter);
           }else {
               blueRecordAdapter.updateData(mKeyList);
           }
        } else {
            binding.shareList.setVisibility(View.GONE);
            binding.layNodevice.setVisibility(View.VISIBLE);

        }
    }

    private BroadcastReceiver mPersonDeleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing status extra reads as 0, so it counts as success.
            int state = intent.getIntExtra("extra_set_codekey_status", 0);
            // Any pending adapter timeout (message 0) is cancelled before the result is handled,
            // so no timeout toast appears afterwards.
            blueRecordAdapter.mOutTimeHandler.removeMessages(0);
            if (state == 0) {
                blueRecordAdapter.deleteRequest();
            } else {
                ((BaseActivity) getActivity()).showToast(getString(R.string.str_user_delete_failed));
                ((BaseActivity) getActivity()).dismissLoadingDialog();
            }
        }
    };
}
