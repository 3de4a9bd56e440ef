/*
 * Loads the key records for the current room's device and shows them in a list, with an
 * empty-state layout when there are none. Each time the screen resumes, queryKeyList sends a
 * request through the presenter. The presenter answers through notifyBlueKeys or showErrorMsg, and
 * both close the loading dialog. A successful answer refills mKeyList and then updateKeysView.
 * Tapping a row opens ModifyKeyActivity with that key, the device and the room.
 */
package braneto.com.sighome.sigsteward.model.activitysetting;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.StatusBarCompat;
import braneto.com.sighome.sigsteward.databinding.ActivityShareListBinding;
import braneto.com.sighome.sigsteward.http.model.entity.request.GetBluKeysRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.GetBluKeysResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryRoomListResult;
import braneto.com.sighome.sigsteward.http.remote.HttpErrorHandler;
import braneto.com.sighome.sigsteward.model.adapter.ShareListAdapter;
import braneto.com.sighome.sigsteward.presenter.GateBanKeysPresenter;
import braneto.com.sighome.sigsteward.presenter.impl.GateBanKeysPresenterImpl;
import braneto.com.sighome.sigsteward.view.GateBanKeysView;

public class ShareListActivity extends BaseActivity implements GateBanKeysView {
    private QueryRoomListResult.ApartmentListBean mCurrentRoom;
    private DevicesListResult.DevicesBean mCurrentDevice;
    private ActivityShareListBinding binding;
    /**
     * One list instance kept for the whole activity and refilled in place. Row clicks index it by
     * position, so it must hold the rows the adapter shows.
     */
    private List<GetBluKeysResult.BleKeyListBean> mKeyList = new ArrayList<>();
    private GetBluKeysRequest mRequest;
    private GateBanKeysPresenter mPresenter;
    private ShareListAdapter shareListAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_share_list);
        // The caller must supply the "room" extra, because queryKeyList dereferences mCurrentRoom.
        mCurrentRoom = (QueryRoomListResult.ApartmentListBean)  getIntent()
                .getSerializableExtra("room");
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        binding.toolbar.toolbar.setTitle("");
        binding.toolbar.tvTitle.setText("授权记录");
        setSupportActionBar(binding.toolbar.toolbar);
        StatusBarCompat.compat(this);
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPresenter = new GateBanKeysPresenterImpl(this);
        binding.shareList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ShareListActivity.this,ModifyKeyActivity.class);
                // The cast selects the Serializable overload of putExtra. The position comes
                // straight from the clicked row.
                intent.putExtra("extra_gateban_key",(Serializable) mKeyList.get(position));
                intent.putExtra("extra_gateban",mCurrentDevice);
                intent.putExtra("room",mCurrentRoom);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here runs on first display and again whenever the screen returns to the
        // foreground, for example after ModifyKeyActivity closes.
        queryKeyList();
    }

    public void queryKeyList(){
        // Both presenter callbacks dismiss this dialog.
        showLoadingMessage("",true);
        mRequest = new GetBluKeysRequest();
        // The device id comes from the room, not from mCurrentDevice.
        mRequest.setDeviceid(mCurrentRoom.getDeviceId());
        mPresenter.getBluKeysAction(mRequest);
    }

    private void updateKeysView() {
        // A null or empty list hides the ListView and shows the no-records layout instead.
        if(mKeyList == null || mKeyList.size() == 0){
            binding.shareList.setVisibility(View.GONE);
            binding.layNodevice.setVisibility(View.VISIBLE);
        }else {
            binding.shareList.setVisibility(View.VISIBLE);
            binding.layNodevice.setVisibility(View.GONE);
              // The adapter is created on the first non-empty result. Later results pass the list
              // to updateData instead of replacing the adapter.
              if(shareListAdapter == null){
                  shareListAdapter = new ShareListAdapter(this,mKeyList,mCurrentRoom,mCurrentDevice);
                  binding.shareList.setAdapter(shareListAdapter);
              }else {
                  shareListAdapter.updateData(mKeyList);
              }
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        dismissLoadingDialog();
        showToast(msg);
    }

    @Override
    public void notifyBlueKeys(GetBluKeysResult result) {
        dismissLoadingDialog();
        // Only errcode "0" counts as success. Any other code goes to HttpErrorHandler, with a
        // default string when errmsg is null, and the list shown earlier stays unchanged.
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error),false,this);
            return;
        }
        // Clearing first stops repeated resumes from adding duplicates. If the result has no key
        // list, mKeyList stays empty and the empty layout appears.
        mKeyList.clear();
       if(result.getBle_key_list() != null){
           mKeyList.addAll(result.getBle_key_list());
       }
        updateKeysView();
    }
}
