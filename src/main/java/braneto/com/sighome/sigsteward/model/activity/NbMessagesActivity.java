/*
 * Loads the message list for one device and shows it in a list view, or an empty-state layout when
 * there is nothing to show. onCreate reads the device from the intent, creates the presenter,
 * shows a loading dialog and calls requestMessages. The presenter answers through
 * unSendMessagesSuccess or showErrnsg, and both close the dialog. mMessageList is shared with the
 * adapter, so new results are copied into that same list before the adapter is refreshed.
 */
package braneto.com.sighome.sigsteward.model.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.StatusBarCompat;
import braneto.com.sighome.sigsteward.databinding.ActivityNbmessageBinding;
import braneto.com.sighome.sigsteward.http.model.entity.request.UnSendMessagesRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.UnSendMessagesResult;
import braneto.com.sighome.sigsteward.http.remote.HttpErrorHandler;
import braneto.com.sighome.sigsteward.model.adapter.NbMessageAdapter;
import braneto.com.sighome.sigsteward.presenter.UnSendMessagesPresenter;
import braneto.com.sighome.sigsteward.presenter.impl.UnSendMessagesPresenterImpl;
import braneto.com.sighome.sigsteward.view.UnSendMessagesView;

public class NbMessagesActivity extends BaseActivity implements UnSendMessagesView{

    private ActivityNbmessageBinding mDatabinding;
    private UnSendMessagesPresenter messagesPresenter;

    private UnSendMessagesRequest request;

    private DevicesListResult.DevicesBean mCurrentDevice;
    private NbMessageAdapter adapter;

    /**
     * This one list object is handed to the adapter, so it must be changed in place, never
     * reassigned.
     */
    private List<UnSendMessagesResult.ListBean> mMessageList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatabinding= DataBindingUtil.setContentView(this,R.layout.activity_nbmessage);
        mDatabinding.layToolbar.toolbar.setTitle("");
        mDatabinding.layToolbar.tvTitle.setText("消息列表");
        setSupportActionBar(mDatabinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDatabinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Callers must put a DevicesBean under this key, because requestMessages reads its device
        // id.
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        messagesPresenter = new UnSendMessagesPresenterImpl(this);

        showLoadingMessage("",true);
        requestMessages();

    }


    public void requestMessages(){
        // The request is built once and then reused, so every later call queries the device id
        // from the first call.
        if(request == null){
            request = new UnSendMessagesRequest(mCurrentDevice.getDeviceid());
        }
        messagesPresenter.unSendMessagesAction(request);
    }

    private void initListData(){
        // The first call creates the adapter on the shared list, and later calls only notify it.
        if(adapter == null){
            adapter = new NbMessageAdapter(this,mMessageList);
            mDatabinding.messageList.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }

        // Only the first entry is checked. For example, one entry whose msg_list has 0 items still
        // shows the empty layout.
        if(mMessageList.isEmpty() || (mMessageList.get(0)!=null && mMessageList.get(0).getMsg_list().size()==0)){
            mDatabinding.layNodevice.setVisibility(View.VISIBLE);
        }else{
            mDatabinding.layNodevice.setVisibility(View.GONE);
        }

    }

    @Override
    public void unSendMessagesSuccess(UnSendMessagesResult result) {
        dismissLoadingDialog();
        // On any errcode other than "0", the server message (or a default string) goes to
        // HttpErrorHandler and the current list is left unchanged.
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getResources().getString(R.string.str_info_failed), true, this);
            return;
        }
        // Clearing and refilling in place keeps the adapter's reference valid.
        mMessageList.clear();
        mMessageList.addAll(result.getList());
        initListData();
    }

    @Override
    public void showErrnsg(String msg) {
        dismissLoadingDialog();
        showToast(msg);
    }

}
