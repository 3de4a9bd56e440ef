/*
 * Shows one device's unsent messages and lets the user cancel any of them. Only the first entry of
 * the given list is read: its msg_list supplies the rows and its deviceid goes into cancel
 * requests. A row's cancel click shows the loading dialog and hands a request to the presenter,
 * which reports back through this adapter's CancelMessagesView callbacks. Those callbacks dismiss
 * the dialog, and after a success the adapter asks NbMessagesActivity to reload. The context must
 * be a BaseActivity, because the click handler and both callbacks cast it.
 */
package braneto.com.sighome.sigsteward.model.adapter;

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
import braneto.com.sighome.sigsteward.common.DateUtils;
import braneto.com.sighome.sigsteward.common.SimplePrompt;
import braneto.com.sighome.sigsteward.databinding.ItemNbMessageBinding;
import braneto.com.sighome.sigsteward.http.model.entity.request.CancelMessageRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.UnSendMessagesResult;
import braneto.com.sighome.sigsteward.http.remote.HttpErrorHandler;
import braneto.com.sighome.sigsteward.model.activity.NbMessagesActivity;
import braneto.com.sighome.sigsteward.presenter.CancelMessagesPresenter;
import braneto.com.sighome.sigsteward.presenter.impl.CancelMessagesPresenterImpl;
import braneto.com.sighome.sigsteward.view.CancelMessagesView;

public class NbMessageAdapter extends BaseAdapter implements CancelMessagesView {
    /**
     * The empty list is replaced by the constructor argument, which is then held by reference.
     */
    private List<UnSendMessagesResult.ListBean> mMessageList = new ArrayList<UnSendMessagesResult.ListBean>();
    private Context mCtx;
    private CancelMessagesPresenter messagesPresenter;

    public NbMessageAdapter(Context ctx, List<UnSendMessagesResult.ListBean> messageList) {
        mMessageList = messageList;
        mCtx = ctx;
        // The presenter gets this adapter as its view, so results return to cancelMessagesSuccess
        // or showErrnsg.
        messagesPresenter = new CancelMessagesPresenterImpl(this);
    }

    @Override
    public int getCount() {
        // An empty list or a null first entry gives zero rows; otherwise the row count is the size
        // of the first entry's msg_list.
        if (mMessageList.isEmpty() || mMessageList.get(0) == null) {
            return 0;
        }
        return mMessageList.get(0).getMsg_list().size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mCtx).inflate(R.layout.item_nb_message, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.binding.type.setText(mMessageList.get(0).getMsg_list().get(position).getName());
        // The message time is epoch seconds as text, scaled to milliseconds before formatting;
        // text that is not a number makes Long.valueOf throw.
        holder.binding.time.setText(DateUtils.formatLongTime(Long.valueOf(mMessageList.get(0).getMsg_list().get(position).getTime()) * 1000, "yyyy-MM-dd HH:mm"));
        // The listener captures the message bean itself rather than the position, so the click
        // acts on the message bound at that moment.
        holder.binding.tvCancel.setOnClickListener(new CancelLister(mMessageList.get(0).getMsg_list().get(position)));

        return convertView;
    }

    static class ViewHolder {
        public ItemNbMessageBinding binding;

        public ViewHolder(View view) {
            binding = DataBindingUtil.bind(view);
        }
    }

    private class CancelLister implements View.OnClickListener {
        UnSendMessagesResult.ListBean.MsgListBean mSelectedMsg;

        public CancelLister(UnSendMessagesResult.ListBean.MsgListBean position) {
            mSelectedMsg = position;
        }

        @Override
        public void onClick(View v) {
            ((BaseActivity) mCtx).showLoadingMessage("", true);
            // The device id comes from the first list entry, the message id from the bean bound to
            // this row.
            CancelMessageRequest request = new CancelMessageRequest(mMessageList.get(0).getDeviceid(), mSelectedMsg.getMsg_id());
            messagesPresenter.CancelMessageAction(request);
        }
    }

    @Override
    public void cancelMessagesSuccess(SimpleResult nbMessageOpenResult) {
        ((BaseActivity) mCtx).dismissLoadingDialog();
        // An errcode of "0" means success; getErrcode must not be null, since equals is called on
        // it. The message list is reloaded only when the host is NbMessagesActivity.
        if (nbMessageOpenResult.getErrcode().equals("0")) {
            SimplePrompt.getIntance().showSuccessMessage(mCtx, "撤销成功");
            if (mCtx instanceof NbMessagesActivity) {
                ((NbMessagesActivity) mCtx).requestMessages();
            }
        } else {
            //视不同错误情况而定
            HttpErrorHandler.handlerError(nbMessageOpenResult.getErrcode(),
                    (nbMessageOpenResult.getErrmsg() != null) ? nbMessageOpenResult.getErrmsg() : mCtx.getResources().getString(R.string.str_info_failed),
                    true,
                    mCtx);
        }
    }

    @Override
    public void showErrnsg(String errnsg) {
        ((BaseActivity) mCtx).dismissLoadingDialog();
        ((BaseActivity) mCtx).showToast(errnsg);
    }


}
