/*
 * Fetches the server list when the screen opens and shows it in a list, where a tap marks one
 * server. On confirm it writes that server's control and SaaS addresses and ports, its type and
 * its name into the app config, then re-initialises the remote address and clears the Retrofit
 * helper's cache before closing. Confirming with no row tapped closes the screen and changes no
 * setting.
 */
package braneto.com.sighome.sigsteward.model.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.StatusBarCompat;
import braneto.com.sighome.sigsteward.databinding.ActivityChooseServerBinding;
import braneto.com.sighome.sigsteward.http.model.entity.request.AddressListRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.AddressListResult;
import braneto.com.sighome.sigsteward.http.remote.HttpErrorHandler;
import braneto.com.sighome.sigsteward.http.remote.RetrofitHelper;
import braneto.com.sighome.sigsteward.http.remote.own.RemoteAddress;
import braneto.com.sighome.sigsteward.model.adapter.AddressAdapter;
import braneto.com.sighome.sigsteward.presenter.AddressListPresent;
import braneto.com.sighome.sigsteward.presenter.impl.AddressListPresentImpl;
import braneto.com.sighome.sigsteward.view.AddressListView;

/**
 * 服务器名称选择界面
 */
public class ChooseServerActivity extends BaseActivity implements AddressListView
{

    private ActivityChooseServerBinding mDatabinding;
    /**
     * Refilled in place from each response; after the adapter is built, later responses only
     * notify it.
     */
    private List<AddressListResult.ServerListBean> mServerList = new ArrayList<>();
    private AddressListPresent mPresent;
    private AddressAdapter mAdapter;
    /**
     * Null until a row is tapped; the confirm button checks it to decide whether anything is
     * saved.
     */
    private AddressListResult.ServerListBean mSelectServer;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mDatabinding = DataBindingUtil.setContentView(this, R.layout.activity_choose_server);
        mDatabinding.setTitle(" ");
        mDatabinding.layToolbar.tvTitle.setText(getResources().getString(R.string.str_server_choose_title));
        mDatabinding.layToolbar.toolbar.setTitle(" ");
        setSupportActionBar(mDatabinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDatabinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v)
            {
                finish();
            }
        });
        mPresent = new AddressListPresentImpl(this);
        // The request goes out during onCreate, and a response callback dismisses the loading
        // dialog shown next.
        mPresent.addressListAction(new AddressListRequest());
        showLoadingMessage("",true);


        mDatabinding.btnSure.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                if (mSelectServer != null){
                    // 保存管控服务地址；
                    BaseApplication.getInstance().getCurrentConfig().setString("contral_address",mSelectServer.getDomain_name());
                    BaseApplication.getInstance().getCurrentConfig().setString("contral_port",mSelectServer.getApp_port());
                    BaseApplication.getInstance().getCurrentConfig().setString("sams_address",mSelectServer.getSaas_domain_name());
                    BaseApplication.getInstance().getCurrentConfig().setString("sams_port",mSelectServer.getSaas_app_port());
                    BaseApplication.getInstance().getCurrentConfig().setString("address_type",mSelectServer.getServer_type());
                    BaseApplication.getInstance().getCurrentConfig().setString("server_name",mSelectServer.getServer_name());
                    // These two calls run only after all six keys are written, and only when a
                    // server was chosen.
                    RemoteAddress.initAddress();
                    RetrofitHelper.clearCache();
                }
                // Closes whether or not a server was picked.
                finish();
            }
        });
    }

    @Override
    public void showErrorMsg(String msg)
    {
        dismissLoadingDialog();
        showToast(msg);
    }

    @Override public void notifyAddressList(AddressListResult result)
    {
        dismissLoadingDialog();
        if (result.getErrcode().equals("0")){
            mServerList.clear();
            mServerList.addAll(result.getServer_list());
            updateListView();
        }else {
            // A null errmsg falls back to the generic error string resource.
            HttpErrorHandler.handlerError(result.getErrcode(),result.getErrmsg() != null ? result.getErrmsg(): getString(R.string.str_normal_error),true,this);
        }
    }

    /**
     * The first response builds the adapter and its tap listener; later responses only redraw.
     */
    private void updateListView()
    {
        if (mAdapter == null){
            mAdapter = new AddressAdapter(this,mServerList);
            mDatabinding.lvAddress.setAdapter(mAdapter);
            mDatabinding.lvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    // The selection is kept in two places: the bean for saving on confirm, and its
                    // server name in the adapter's selectedServer field, which the redraw then
                    // uses.
                    mSelectServer = mServerList.get(position);
                    mAdapter.selectedServer = mServerList.get(position).getServer_name();
                    mAdapter.notifyDataSetChanged();
                }
            });
        }else {
            mAdapter.notifyDataSetChanged();
        }
        // Posted to the list's UI-thread queue, so the scroll runs after the current work that
        // handed the list its new data. It moves to the adapter's mSelectPostion.
        mDatabinding.lvAddress.post(new Runnable()
        {
            @Override public void run()
            {
                mDatabinding.lvAddress.smoothScrollToPosition(mAdapter.mSelectPostion);
            }
        });

    }
}
