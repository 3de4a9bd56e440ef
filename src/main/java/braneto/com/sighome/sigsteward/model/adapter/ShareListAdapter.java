/*
 * Lists the keys shared on one device as rows showing a name and a phone number, each with a
 * cancel button, and revokes a key once the user confirms. A tap goes through
 * DeleteChildkeyListener to showDeleteDialog, whose confirm button stores the key in mDeletekey
 * and calls requestDelete. requestDelete picks one of two presenters, depending on whether the
 * current device is a net lock. That presenter answers through notifyCancelLockBleKeys,
 * notifyCancelKeys or showErrorMsg, which hide the loading dialog. On success they remove
 * mDeletekey from the list and ask the activity to reload it.
 */
package braneto.com.sighome.sigsteward.model.adapter;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.AlertDialog;
import braneto.com.sighome.sigsteward.databinding.ItemShareListBinding;
import braneto.com.sighome.sigsteward.http.model.entity.request.CancelLockBleKeyRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.CancelShareKeyRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.GetBluKeysResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryRoomListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.remote.HttpErrorHandler;
import braneto.com.sighome.sigsteward.model.activitysetting.ShareListActivity;
import braneto.com.sighome.sigsteward.presenter.CancelLockBleKeyPresenter;
import braneto.com.sighome.sigsteward.presenter.CancelShareKeyPresenter;
import braneto.com.sighome.sigsteward.presenter.impl.CancelLockBleKeyPresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.CancelShareKeyPresenterImpl;
import braneto.com.sighome.sigsteward.view.CancelLockBleKeyView;
import braneto.com.sighome.sigsteward.view.CancelShareKeyView;

public class ShareListAdapter extends BaseAdapter implements CancelShareKeyView, CancelLockBleKeyView {

    /**
     * The callbacks cast this to BaseActivity and ShareListActivity, so the adapter must be built
     * with a ShareListActivity or those casts throw.
     */
    private Context context;
    /**
     * The list is replaced by the constructor's argument and is not copied, so removals here also
     * change the caller's list. It must not be null, because getCount calls size() on it.
     */
    private List<GetBluKeysResult.BleKeyListBean> mKeys = new ArrayList<>();
    private QueryRoomListResult.ApartmentListBean mCurrentRoom;
    private DevicesListResult.DevicesBean mCurrentDevice;
    private CancelShareKeyPresenter mPresenter;
    private CancelLockBleKeyPresenter mLockPresenter;
    /**
     * Holds the key from the most recently confirmed delete, and each success callback removes
     * exactly this key. A second confirmation before the first reply arrives overwrites it.
     */
    private GetBluKeysResult.BleKeyListBean mDeletekey;

    /**
     * Both presenters are given this adapter as their view, so their results come back to the
     * notify methods below.
     */
    public ShareListAdapter(Activity context, List<GetBluKeysResult.BleKeyListBean> keys, QueryRoomListResult.ApartmentListBean curRoom, DevicesListResult.DevicesBean curDevice) {
        this.context = context;
        mKeys = keys;
        mCurrentRoom = curRoom;
        mCurrentDevice = curDevice;
        mPresenter = new CancelShareKeyPresenterImpl(this);
        mLockPresenter = new CancelLockBleKeyPresenterImpl(this);
    }

    /**
     * Swaps in a new list (again uncopied) and redraws every row.
     */
    public void updateData(List<GetBluKeysResult.BleKeyListBean> keys){
        this.mKeys=keys;
        this.notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return mKeys.size();
    }

    @Override
    public Object getItem(int i) {
        return mKeys.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are just positions, so an id changes when an earlier key is removed.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Reused rows keep their binding in the view tag, which saves re-inflating and re-binding
        // the layout for each scroll.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_share_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.binding.tvName.setText(mKeys.get(i).getName());
        holder.binding.tvPhone.setText(mKeys.get(i).getPhone());
        // A new listener is attached on every bind, so a recycled row's button always targets the
        // key now shown in it rather than the key it held before.
        holder.binding.btnCancel.setOnClickListener(new DeleteChildkeyListener(mKeys.get(i)));
        return convertView;
    }

    @Override
    public void showErrorMsg(String msg) {
        ((BaseActivity) context).dismissLoadingDialog();
        ((BaseActivity) context).showToast(msg);
    }

    @Override
    public void notifyCancelLockBleKeys(SimpleResult simpleResult) {
        ((BaseActivity) context).dismissLoadingDialog();
        // Only the error code "0" counts as success. Any other code goes to HttpErrorHandler, with
        // a generic message when the server sent none.
        if (simpleResult.getErrcode().equals("0")) {
            // The local removal gives immediate feedback, and queryKeyList then refreshes the list
            // from the activity.
            mKeys.remove(mDeletekey);
            this.notifyDataSetChanged();
            ((ShareListActivity)context).queryKeyList();
        } else {
            HttpErrorHandler.handlerError(simpleResult.getErrcode(), simpleResult.getErrmsg() != null ? simpleResult.getErrmsg() : context.getString(R.string.str_normal_error),true,context);
        }
    }

    @Override
    public void notifyCancelKeys(SimpleResult simpleResult) {
        ((BaseActivity) context).dismissLoadingDialog();
        if (simpleResult.getErrcode().equals("0")) {
            mKeys.remove(mDeletekey);
            this.notifyDataSetChanged();
            ((ShareListActivity)context).queryKeyList();
        } else {
            HttpErrorHandler.handlerError(simpleResult.getErrcode(), simpleResult.getErrmsg() != null ? simpleResult.getErrmsg() : context.getString(R.string.str_normal_error),true,context);
        }
    }

    /**
     * Nothing is sent until the positive button is pressed. The negative button's listener is
     * empty.
     */
    private void showDeleteDialog(final GetBluKeysResult.BleKeyListBean key) {
        new AlertDialog(context).builder()
                .setMsg(context.getResources().getString(R.string.str_delete_key_or_not))

                .setPositiveButton("确认删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The key must be recorded before the request starts, so that the callback
                        // knows which row to drop.
                        mDeletekey = key;
                        requestDelete(key);
                    }
                })

                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .showInCenter();
    }

    private void requestDelete(GetBluKeysResult.BleKeyListBean key) {
        ((BaseActivity) context).showLoadingMessage(context.getString(R.string.str_cancelshare_success), true);
        // Net locks take a CancelLockBleKeyRequest carrying a single phone number. All other
        // devices take a CancelShareKeyRequest whose user_list is a one-element list holding the
        // key's phone number.
        if (mCurrentDevice.isNetLock()){
            CancelLockBleKeyRequest cancelRequest = new CancelLockBleKeyRequest();
            cancelRequest.setDeviceid(mCurrentDevice.getDeviceid());
            cancelRequest.setBle_key_id(key.getBle_key_id());
            cancelRequest.setPhone(key.getPhone());
            mLockPresenter.cancelLockBleKeyAction(cancelRequest);

        }else {
            CancelShareKeyRequest cancelRequest = new CancelShareKeyRequest();
            cancelRequest.setDeviceid(mCurrentDevice.getDeviceid());
            cancelRequest.setBle_key_id(key.getBle_key_id());
            List<String> list = new ArrayList<>();
            list.add(key.getPhone());
            cancelRequest.setUser_list(list);
            mPresenter.cancelShareKeyAction(cancelRequest);
        }
    }

    /**
     * Captures the row's key when the row is bound and passes it to the confirmation dialog on
     * click.
     */
    public class DeleteChildkeyListener implements View.OnClickListener {

        private GetBluKeysResult.BleKeyListBean mDeleteKey;

        public DeleteChildkeyListener(GetBluKeysResult.BleKeyListBean key) {
            this.mDeleteKey = key;
        }

        @Override
        public void onClick(View view) {
            showDeleteDialog(mDeleteKey);
        }
    }

    /**
     * Holds the data binding created once for each inflated row layout.
     */
    class ViewHolder {
        private ItemShareListBinding binding;

        public ViewHolder(View view) {
            binding = DataBindingUtil.bind(view);
        }
    }
}
