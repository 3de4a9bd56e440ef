/*
 * Lets the user pick a server from a list fetched through AddressListPresentImpl and stores the
 * choice in the application config. The constructor starts one fetch right away. showPopupWindow
 * either shows the loaded list or, when nothing has arrived yet, starts another fetch with a
 * loading dialog and sets isshow so that notifyAddressList opens the window once data arrives.
 * showErrorMsg and notifyAddressList are the presenter's callbacks through AddressListView. The
 * click handler set up in initPopupWindowView stores the picked server's addresses and ports, then
 * calls RemoteAddress.initAddress and RetrofitHelper.clearCache.
 */
package braneto.com.sighome.sigsteward.model.pop;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.entity.request.AddressListRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.AddressListResult;
import braneto.com.sighome.sigsteward.http.remote.HttpErrorHandler;
import braneto.com.sighome.sigsteward.http.remote.RetrofitHelper;
import braneto.com.sighome.sigsteward.http.remote.own.RemoteAddress;
import braneto.com.sighome.sigsteward.model.adapter.AddressAdapter;
import braneto.com.sighome.sigsteward.presenter.AddressListPresent;
import braneto.com.sighome.sigsteward.presenter.impl.AddressListPresentImpl;
import braneto.com.sighome.sigsteward.view.AddressListView;
import braneto.com.sighome.sigsteward.zxing.DisplayUtil;

public class ServerChoosePopWindow extends PopupWindow implements AddressListView {

    private View conentView;
    private Context mCtx;
    private View mView;
    private ListView mListview;
    private AddressListPresent mPresent;
    private AddressAdapter mAdapter;
    private List<AddressListResult.ServerListBean> mServerList = new ArrayList<>();
    /**
     * True only between a fetch started by showPopupWindow and the callback that answers it; it
     * tells both callbacks that a show is pending.
     */
    private boolean isshow = false;

    public ServerChoosePopWindow(Activity ctx) {
        this.mCtx = ctx;
        LayoutInflater inflater = (LayoutInflater) mCtx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.lay_server_choose, null);
        mListview = (ListView) conentView.findViewById(R.id.list_address);
        // Despite its name, h holds the display width, which becomes the popup width below.
        int h = ctx.getWindowManager().getDefaultDisplay().getWidth();

        // 设置弹出窗体的View
        setContentView(conentView);
        // 设置弹出窗体的宽
        setWidth(h);
        // 设置弹出窗体的高
        setHeight(DisplayUtil.dip2px(mCtx, 360));
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        conentView.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Fetching ahead lets a later showPopupWindow call show the list at once; if this first
        // fetch fails while nothing is showing and isshow is false, showErrorMsg does nothing.
        mPresent = new AddressListPresentImpl(this);
        mPresent.addressListAction(new AddressListRequest());
    }


    /**
     * Works as a toggle: a call while the popup is showing dismisses it. The context must be a
     * BaseActivity for the loading dialog cast.
     */
    public void showPopupWindow(View parent) {
        mView = parent;
        if (!this.isShowing()) {
            if (mServerList.size() == 0) {
                mPresent.addressListAction(new AddressListRequest());
                ((BaseActivity) mCtx).showLoadingMessage("", true);
                isshow = true;
            } else {
                this.showAtLocation(mView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

            }
        } else {
            this.dismiss();
        }
    }


    @Override
    public void showErrorMsg(String msg) {

        // Errors are shown only when the user is waiting on this popup, either shown or pending.
        // The flag is reset so that a later success does not pop the window open.
        if (this.isShowing() || isshow) {
            isshow = false;
            ((BaseActivity) mCtx).dismissLoadingDialog();
            ((BaseActivity) mCtx).showToast(msg);
            this.dismiss();
        }
    }

    @Override
    public void notifyAddressList(AddressListResult result) {
        ((BaseActivity) mCtx).dismissLoadingDialog();
        // Error code "0" means success. Any other code goes to HttpErrorHandler with the server's
        // message, or with a generic string when that message is null.
        if (result.getErrcode().equals("0")) {
            mServerList.clear();
            // The list is refilled in place, so it stays the same instance the adapter was created
            // with in initPopupWindowView.
            mServerList.addAll(result.getServer_list());
            initPopupWindowView();
            if (isshow) {
                showAtLocation(mView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                isshow = false;
            }

        } else {

            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : mCtx.getString(R.string.str_normal_error), true, mCtx);
            this.dismiss();

        }

    }

    private void initPopupWindowView() {
        // The adapter and click handler are created only on the first successful result; later
        // results just refresh the adapter.
        if (mAdapter == null) {
            mAdapter = new AddressAdapter(mCtx, mServerList);
            mListview.setAdapter(mAdapter);
            mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // All six config values are written before RemoteAddress.initAddress and
                    // RetrofitHelper.clearCache run, so those calls come after the new server has
                    // been stored.
                    BaseApplication.getInstance().getCurrentConfig().setString("contral_address", mServerList.get(i).getDomain_name());
                    BaseApplication.getInstance().getCurrentConfig().setString("contral_port", mServerList.get(i).getApp_port());
                    BaseApplication.getInstance().getCurrentConfig().setString("sams_address", mServerList.get(i).getSaas_domain_name());
                    BaseApplication.getInstance().getCurrentConfig().setString("sams_port", mServerList.get(i).getSaas_app_port());
                    BaseApplication.getInstance().getCurrentConfig().setString("address_type", mServerList.get(i).getServer_type());
                    BaseApplication.getInstance().getCurrentConfig().setString("server_name", mServerList.get(i).getServer_name());
                    mAdapter.selectedServer = mServerList.get(i).getServer_name();
                    RemoteAddress.initAddress();

                    RetrofitHelper.clearCache();
                    dismiss();
                }
            });
        } else {
            mAdapter.notifyDataSetChanged();
        }


    }
}
