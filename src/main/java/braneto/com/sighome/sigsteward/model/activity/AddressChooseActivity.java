/*
 * Fetches the server list through AddressListPresentImpl, with this activity as its view. onCreate
 * shows the loading dialog and sends an empty AddressListRequest; the presenter answers on
 * notifyAddressList or showErrorMsg, and both dismiss the dialog. mServerList is handed by
 * reference to AddressAdapter and to the click handler, so each answer refills that same list and
 * then notifies the adapter.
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
import braneto.com.sighome.sigsteward.databinding.ActivityAddressChooseBinding;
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
 * 地址选择界面
 * Opened from the login screen when both fields are left empty. It lists the server addresses
 * and a tap on one saves it as the current server at once and closes the screen.
 */
public class AddressChooseActivity extends BaseActivity implements AddressListView {

    private ActivityAddressChooseBinding mDatabinding;
    /**
     * This one list instance is cleared and refilled but never replaced, because the adapter and
     * the item click handler both read it.
     */
    private List<AddressListResult.ServerListBean> mServerList = new ArrayList<>();
    private AddressListPresent mPresent;
    private AddressAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatabinding = DataBindingUtil.setContentView(this, R.layout.activity_address_choose);
        mDatabinding.layToolbar.toolbar.setTitle("");
        mDatabinding.layToolbar.tvTitle.setText(getResources().getString(R.string.str_server_choose_title));
        setSupportActionBar(mDatabinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDatabinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPresent = new AddressListPresentImpl(this);
        showLoadingMessage("", true);
        mPresent.addressListAction(new AddressListRequest());
    }

    @Override
    public void showErrorMsg(String msg) {
        dismissLoadingDialog();
        showToast(msg);
    }

    @Override
    public void notifyAddressList(AddressListResult result) {
        dismissLoadingDialog();
        // On success a null server_list leaves the list empty, and the adapter is still built, so
        // an empty list is shown. On any other code the result goes to HttpErrorHandler with
        // isShow true, and a null errmsg falls back to the generic error string.
        if (result.getErrcode().equals("0")) {
            mServerList.clear();
            if (result.getServer_list() != null) {
                mServerList.addAll(result.getServer_list());
            }
            updateListView();
        } else {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, this);
        }
    }

    private void updateListView() {
        // The adapter and the click listener are set up only on the first successful answer; later
        // answers just notify the existing adapter.
        if (mAdapter == null) {
            mAdapter = new AddressAdapter(this, mServerList);
            mDatabinding.lvAddress.setAdapter(mAdapter);
            mDatabinding.lvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position is used as an index into mServerList, the list the adapter was
                    // built with, so the tapped row and the saved server match.
                    saveAddress(mServerList.get(position));
                    finish();
                }
            });
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores the chosen server under the same keys ChooseServerActivity writes, then rebuilds the
     * addresses and drops the cached Retrofit clients so the next request goes to it.
     */
    private void saveAddress(AddressListResult.ServerListBean server) {
        BaseApplication.getInstance().getCurrentConfig().setString("contral_address", server.getDomain_name());
        BaseApplication.getInstance().getCurrentConfig().setString("contral_port", server.getApp_port());
        BaseApplication.getInstance().getCurrentConfig().setString("sams_address", server.getSaas_domain_name());
        BaseApplication.getInstance().getCurrentConfig().setString("sams_port", server.getSaas_app_port());
        BaseApplication.getInstance().getCurrentConfig().setString("address_type", server.getServer_type());
        BaseApplication.getInstance().getCurrentConfig().setString("server_name", server.getServer_name());
        // initAddress has to run after the writes above so it reads the new values. clearCache
        // then empties the per-address Retrofit map, so the next service is built fresh.
        RemoteAddress.initAddress();
        RetrofitHelper.clearCache();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter created in onCreate.
        mPresent.release();
    }
}
