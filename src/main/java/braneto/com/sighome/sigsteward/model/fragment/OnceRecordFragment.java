/*
 * Shows the one-time code records for the device currently selected in the host ShareAllActivity,
 * either as a list or as an empty-state layout. A query is sent through the presenter on resume,
 * when the fragment becomes visible to the user, and on pull-to-refresh. The presenter answers
 * through queryOnceCodeRecAction or queryErr, and both stop the refresh spinner. The view, binding
 * and presenter are built once in onCreateView and reused, and one record list instance is shared
 * with the adapter and refilled in place.
 */
package braneto.com.sighome.sigsteward.model.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baoyz.widget.PullRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.databinding.FragmentShareListBinding;
import braneto.com.sighome.sigsteward.http.model.entity.request.GetBluKeysRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.QueryOnceKeyRecordsRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryOnceKeyRecResult;
import braneto.com.sighome.sigsteward.http.remote.HttpErrorHandler;
import braneto.com.sighome.sigsteward.model.activity.ShareAllActivity;
import braneto.com.sighome.sigsteward.model.adapter.OnceRecordAdapter;
import braneto.com.sighome.sigsteward.presenter.QueryOnceCodeRecPresenter;
import braneto.com.sighome.sigsteward.presenter.impl.QueryOnceCodeRecPresenterImpl;
import braneto.com.sighome.sigsteward.view.QueryOnceCodeRecView;

public class OnceRecordFragment extends Fragment implements QueryOnceCodeRecView{

    private FragmentShareListBinding binding;
    private View view;
    private GetBluKeysRequest mRequest;
    private OnceRecordAdapter onceAdapter;
    /**
     * Shared by reference with the adapter, so it is refilled with clear/addAll rather than
     * replaced, letting notifyDataSetChanged see the new rows.
     */
    private List<QueryOnceKeyRecResult.CodeListBean> list=new ArrayList<>();
    private QueryOnceCodeRecPresenter onceCodeRecPresenter;



    /**
     * Can be called before the fragment is attached or before onCreateView has run, so both guards
     * below are needed before a query can be sent.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //相当于Fragment的onResume
        if (isVisibleToUser) {
            if(getActivity()==null){
                return;
            }
            else{
                // A null view means onCreateView has not run, so the presenter is still null and
                // queryCodeList would fail.
                if(view==null){
                    return;
                }
                queryCodeList();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the cached view keeps the binding, presenter and refresh listener from being
        // set up a second time for the same fragment instance.
        if(view!=null){
            return view;
        }
        view= inflater.inflate(R.layout.fragment_share_list,null);
        binding=DataBindingUtil.bind(view);
        // The presenter reports back to this fragment through the QueryOnceCodeRecView callbacks
        // below.
        onceCodeRecPresenter=new QueryOnceCodeRecPresenterImpl(this);
        binding.swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                queryCodeList();
            }
        });

        binding.swipeRefreshLayout.setColor(getResources().getColor(R.color.color_blue));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        queryCodeList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(onceCodeRecPresenter!=null){
            // Released in onDestroy rather than when the view is torn down, because the cached
            // view and its presenter are reused across view recreation.
            onceCodeRecPresenter.release();
        }
    }


    private void queryCodeList(){
        QueryOnceKeyRecordsRequest request=new QueryOnceKeyRecordsRequest();
        // The host must be a ShareAllActivity with mCurrentDevice set, or the cast and the device
        // lookup throw.
        request.setDeviceid(((ShareAllActivity)getActivity()).mCurrentDevice.getDeviceid());
        onceCodeRecPresenter.queryOnceCodeRecAction(request);
    }

    @Override
    public void queryOnceCodeRecAction(QueryOnceKeyRecResult queryOnceKeyRecResult) {
        ((BaseActivity)getActivity()).dismissLoadingDialog();
        // An errcode of "0" means success. Any other code goes to HttpErrorHandler with the server
        // message, or with a generic error string when the message is null.
        if(!queryOnceKeyRecResult.getErrcode().equals("0")){
            HttpErrorHandler.handlerError(queryOnceKeyRecResult.getErrcode(),queryOnceKeyRecResult.getErrmsg()!=null?queryOnceKeyRecResult.getErrmsg():getString(R.string.str_normal_error),true,getActivity());
            binding.swipeRefreshLayout.setRefreshing(false);
            return;
        }
        binding.swipeRefreshLayout.setRefreshing(false);

        // With no records, the list view is only hidden and not cleared, so the earlier records
        // stay in the list behind the empty layout.
        if(queryOnceKeyRecResult.getCode_list().size()>0){
            list.clear();
            list.addAll(queryOnceKeyRecResult.getCode_list());
            binding.shareList.setVisibility(View.VISIBLE);
            binding.layNodevice.setVisibility(View.GONE);
            // The adapter is created on the first non-empty result and bound to the shared list.
            // Later results only notify it.
            if(onceAdapter==null){
                onceAdapter=new OnceRecordAdapter(getActivity(),list);
                binding.shareList.setAdapter(onceAdapter);
            }
            else{
              onceAdapter.notifyDataSetChanged();
            }
        }
        else{
            binding.shareList.setVisibility(View.GONE);
            binding.layNodevice.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void queryErr(String message) {
        ((BaseActivity)getActivity()).dismissLoadingDialog();
        ((BaseActivity)getActivity()).showToast(message);
        // Transport errors also stop the spinner, so the pull-to-refresh gesture can be used
        // again.
        binding.swipeRefreshLayout.setRefreshing(false);
    }
}
