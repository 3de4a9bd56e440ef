/*
 * Lists the Bluetooth keys of one lock and deletes a key when the user confirms. A row's cancel
 * button opens a confirmation dialog. Confirming stores the key in mDeletekey and sends one of
 * three server requests, or first removes the person's data through the lock SDK and then calls
 * the server. The adapter is the view for all three presenters, so each response arrives in a
 * notify callback. That callback dismisses the loading dialog, drops mDeletekey from the list on
 * errcode "0" and asks the fragment to reload the keys. The context must be a BaseActivity, since
 * the callbacks cast it.
 */
package braneto.com.sighome.sigsteward.model.adapter;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.AlertDialog;
import braneto.com.sighome.sigsteward.databinding.ItemBlueRecordBinding;
import braneto.com.sighome.sigsteward.http.model.entity.request.CancelLockBleKeyRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.CancelShareKeyRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.UserDeleteRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.GetBluKeysResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.remote.HttpErrorHandler;
import braneto.com.sighome.sigsteward.model.fragment.BlueRecordFragment;
import braneto.com.sighome.sigsteward.presenter.CancelLockBleKeyPresenter;
import braneto.com.sighome.sigsteward.presenter.CancelShareKeyPresenter;
import braneto.com.sighome.sigsteward.presenter.UserDeletePresenter;
import braneto.com.sighome.sigsteward.presenter.impl.CancelLockBleKeyPresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.CancelShareKeyPresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.UserDeletePresenterImpl;
import braneto.com.sighome.sigsteward.view.CancelLockBleKeyView;
import braneto.com.sighome.sigsteward.view.CancelShareKeyView;
import braneto.com.sighome.sigsteward.view.UserDeleteView;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.PersonDataListener;

public class BlueRecordAdapter extends BaseAdapter implements CancelShareKeyView, CancelLockBleKeyView, UserDeleteView {
    private Context context;
    /**
     * The lock being shown; its type flags choose both the dialog text and the delete path.
     */
    private DevicesListResult.DevicesBean mCurrentDevice;

    private List<GetBluKeysResult.BleKeyListBean> mKeys = new ArrayList<>();
    private CancelShareKeyPresenter mPresenter;
    private CancelLockBleKeyPresenter mLockPresenter;

    private UserDeletePresenter mDeletePresenter;
    /**
     * The key chosen in the dialog, read by deleteRequest and the success callbacks. A second
     * confirmation before a response arrives overwrites it.
     */
    private GetBluKeysResult.BleKeyListBean mDeletekey;

    private int mDeletePos = -1;
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private BlueRecordFragment mFragment;

    public BlueRecordAdapter(Activity context, BlueRecordFragment fragment, List<GetBluKeysResult.BleKeyListBean> mKeyList, DevicesListResult.DevicesBean mDevice) {
        this.context = context;
        this.mKeys = mKeyList;
        this.mCurrentDevice = mDevice;
        mPresenter = new CancelShareKeyPresenterImpl(this);
        mLockPresenter = new CancelLockBleKeyPresenterImpl(this);
        mDeletePresenter = new UserDeletePresenterImpl(this);
        mFragment = fragment;
    }

    /**
     * Swaps in a new list by reference and redraws; later removals in the callbacks act on this
     * list.
     */
    public void updateData(List<GetBluKeysResult.BleKeyListBean> mKeyList) {
        this.mKeys = mKeyList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mKeys.size();
    }

    @Override
    public Object getItem(int position) {
        return mKeys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_blue_record, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.binding.tvName.setText("" + mKeys.get(position).getName() + "(" + mKeys.get(position).getPhone() + ")");
        // A fresh listener on each bind captures this position's key, so a recycled view deletes
        // the record it currently shows.
        holder.binding.btnCancel.setOnClickListener(new DeleteChildkeyListener(mKeys.get(position)));
        // Times are seconds since the epoch, and empty or "0" means unset. Once either bound is
        // set, each non-empty one is parsed, so it must hold numeric seconds. For example, "1500"
        // becomes 1 500 000 ms.
        if ((!TextUtils.isEmpty(mKeys.get(position).getValid_time().getBegin_time()) && !mKeys.get(position).getValid_time().getBegin_time().equals("0")) ||
                (!TextUtils.isEmpty(mKeys.get(position).getValid_time().getEnd_time()) && !mKeys.get(position).getValid_time().getEnd_time().equals("0"))) {
            holder.binding.tvTime.setText("有效期:" + formatTime(mKeys.get(position).getValid_time().getBegin_time()) + " 至 "
                    + formatTime(mKeys.get(position).getValid_time().getEnd_time()));
        } else {
            holder.binding.tvTime.setText("有效期:永久");
        }
        // INVISIBLE keeps the button's space in the row while hiding it when the record-success
        // field is empty.
        if (TextUtils.isEmpty(mKeys.get(position).getRecordIs_success())) {
            holder.binding.btnCancel.setVisibility(View.INVISIBLE);
        } else {
            holder.binding.btnCancel.setVisibility(View.VISIBLE);
        }

        //如果数据回传成功，则不显示状态描述
        if (TextUtils.isEmpty(mKeys.get(position).getIs_success())) {
            holder.binding.tvStatusBg.setVisibility(View.GONE);
            holder.binding.tvStatusBg.setText("");
        } else {
            holder.binding.tvStatusBg.setVisibility(View.VISIBLE);
            holder.binding.tvStatusBg.setText("" + mKeys.get(position).getIs_success());
        }

        return convertView;
    }

    /**
     * Empty input gives "", so a key with only an end time renders as "有效期: 至 " followed by that
     * time. Otherwise the seconds value is multiplied by 1000 for Date; for example, "60" gives 60
     * 000 ms after the epoch, formatted in local time.
     */
    private String formatTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        return mFormat.format(new Date(Long.valueOf(time) * 1000));
    }


    /**
     * Failure report from a presenter: closes the loading dialog and shows the message, leaving
     * the list unchanged.
     */
    @Override
    public void showErrorMsg(String msg) {
        ((BaseActivity) context).dismissLoadingDialog();
        ((BaseActivity) context).showToast(msg);
    }

    @Override
    public void notifyCancelLockBleKeys(SimpleResult t) {
        ((BaseActivity) context).dismissLoadingDialog();
        // Any errcode other than "0" goes to the shared error handler, with a generic message when
        // errmsg is null; mDeletekey stays in the list.
        if (!t.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(t.getErrcode(), t.getErrmsg() != null ? t.getErrmsg() : context.getString(R.string.str_normal_error), true, context);
            return;
        }

        // Removing the row locally updates the rows at once, before queryKeyList reloads the key
        // list.
        mKeys.remove(mDeletekey);
        notifyDataSetChanged();
        mFragment.queryKeyList();
    }

    @Override
    public void notifyCancelKeys(SimpleResult t) {
        ((BaseActivity) context).dismissLoadingDialog();
        if (!t.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(t.getErrcode(), t.getErrmsg() != null ? t.getErrmsg() : context.getString(R.string.str_normal_error), true, context);
            return;
        }

        // Same success handling as the lock-key path, used for the share-key cancellation of older
        // locks without network.
        mKeys.remove(mDeletekey);
        notifyDataSetChanged();
        mFragment.queryKeyList();
    }


    //点击删除
    public class DeleteChildkeyListener implements View.OnClickListener {

        private GetBluKeysResult.BleKeyListBean mDeleteKey;

        public DeleteChildkeyListener(GetBluKeysResult.BleKeyListBean key) {
            this.mDeleteKey = key;
        }

        @Override
        public void onClick(View v) {
            showDeleteDialog(mDeleteKey);

        }
    }

    private void showDeleteDialog(final GetBluKeysResult.BleKeyListBean key) {

        String deleteString;
        // Uses the same 4X / new-BLE test as requestDelete, so the dialog text matches the path
        // the delete will take.
        if (mCurrentDevice.is4XLock() || mCurrentDevice.isNewBleModle()) {
            deleteString = context.getResources().getString(R.string.str_delete_key_or_not_4x);
        } else {
            deleteString = context.getResources().getString(R.string.str_delete_key_or_not);
        }
        new AlertDialog(context)
                .builder().setMsg(deleteString)
                .setPositiveButton("确认删除", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Set before the request because deleteRequest and the callbacks identify
                        // the key only through this field.
                        mDeletekey = key;
                        requestDelete(key);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        }).showInCenter();
    }

    /**
     * Picks the delete path from the lock type. 4X or new-BLE network locks call the user-delete
     * API directly, while such locks without network first delete the person on the lock through
     * the SDK. Older network locks cancel the lock BLE key by id and phone, and older locks
     * without network cancel the share with a one-phone user list. The loading dialog shown here
     * stays up until a callback closes it.
     */
    private void requestDelete(GetBluKeysResult.BleKeyListBean key) {
        ((BaseActivity) context).showLoadingMessage(context.getString(R.string.str_cancelshare_success), true);
        //普通锁走原流程
        if (mCurrentDevice.is4XLock() || mCurrentDevice.isNewBleModle()) {

            if (mCurrentDevice.isNetLock()) {
                UserDeleteRequest request = new UserDeleteRequest();
                request.setDeviceid(mCurrentDevice.getDeviceid());
                request.setUserid(key.getUserid());
                mDeletePresenter.userDeleteAction(request);
            } else {
                // The server is told only after the SDK reports success, through deleteRequest.
                startPersonDelete(key.getUserid());
            }
        } else {

            if (mCurrentDevice.isNetLock()) {
                CancelLockBleKeyRequest request = new CancelLockBleKeyRequest();
                request.setDeviceid(mCurrentDevice.getDeviceid());
                request.setBle_key_id(key.getBle_key_id());
                request.setPhone(key.getPhone());
                mLockPresenter.cancelLockBleKeyAction(request);
            } else {

                CancelShareKeyRequest request = new CancelShareKeyRequest();
                request.setDeviceid(mCurrentDevice.getDeviceid());
                request.setBle_key_id(key.getBle_key_id());
                List<String> users = new ArrayList<>();
                users.add(key.getPhone());
                request.setUser_list(users);
                mPresenter.cancelShareKeyAction(request);
            }
        }
    }


    //向服务器提交删除用户请求
    public void deleteRequest() {

        // Server call made after an SDK deletion; it takes the user id from mDeletekey, set when
        // the dialog was confirmed.
        UserDeleteRequest delete = new UserDeleteRequest();
        delete.setDeviceid(mCurrentDevice.getDeviceid());

        delete.setUserid(mDeletekey.getUserid());

        // New-BLE locks without network mark the request with is_data_report "1"; 4X locks without
        // network leave it unset.
        if (mCurrentDevice.isNewBleModle() && (!mCurrentDevice.isNetLock())) {
            delete.setIs_data_report("1");
        }
        mDeletePresenter.userDeleteAction(delete);

    }

    /**
     * Success and ordinary errors are handled as in the other callbacks. Errcode "209" instead
     * shows a sent message, reopens the loading dialog and reloads the keys without removing the
     * local row.
     */
    @Override
    public void notifyUserDelete(SimpleResult t) {
        ((BaseActivity) context).dismissLoadingDialog();
        if (!t.getErrcode().equals("0")) {

            //错误码为209时提示已发送并刷新列表
            if (t.getErrcode().equals("209")) {
                ((BaseActivity) context).showToast(context.getString(R.string.msg_sended));
                ((BaseActivity) context).showLoadingMessage("", true);
                mFragment.queryKeyList();
            } else {
                HttpErrorHandler.handlerError(t.getErrcode(), t.getErrmsg() != null ? t.getErrmsg() : context.getResources().getString(R.string.str_user_delete_failed), true, context);
            }
            return;
        }

        mKeys.remove(mDeletekey);
        notifyDataSetChanged();
        mFragment.queryKeyList();
    }

    @Override
    public void showErrMsg(String msg) {
        ((BaseActivity) context).dismissLoadingDialog();
        ((BaseActivity) context).showToast(msg);
    }

    /**
     * SDK callback: a non-zero errCode shows errStr and ends loading without any server call; zero
     * continues to deleteRequest.
     */
    private void startPersonDelete(String userId) {

        SIGLockApi.getInstance().persenDataDeleteAction(mCurrentDevice, userId, new PersonDataListener() {
            @Override
            public void result(SIGLockResp lockResp) {
                if (lockResp.errCode != 0) {
                    ((BaseActivity) context).showToast(lockResp.errStr);
                    ((BaseActivity) context).dismissLoadingDialog();

                } else {
                    deleteRequest();
                }
            }
        });

    }

    /**
     * Handler bound to the looper of the thread that builds the adapter. Any message it receives
     * ends loading and shows a timeout toast, whatever the message holds.
     */
    public Handler mOutTimeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ((BaseActivity) context).dismissLoadingDialog();
            ((BaseActivity) context).showToast(context.getString(R.string.str_user_delete_out));
            cancelAction();
        }
    };

    private void cancelAction() {
    }

    /**
     * Binding for one row, kept in the view's tag.
     */
    class ViewHolder {

        private ItemBlueRecordBinding binding;

        public ViewHolder(View view) {
            binding = DataBindingUtil.bind(view);
        }
    }
}
