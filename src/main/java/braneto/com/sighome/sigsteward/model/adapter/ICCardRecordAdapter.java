/*
 * Lists IC card records for a device, each row showing the card name and phone, a validity line,
 * an optional status label and a delete button. Validity appears as a formatted range when either
 * bound holds a value other than empty or "0", and as permanent otherwise. The delete button opens
 * a single confirmation dialog that is built on first use. Confirming hands the most recently
 * tapped position to the fragment's deleteExitKey. The list reference passed by the caller is the
 * one read on each bind.
 */
package braneto.com.sighome.sigsteward.model.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.AlertDialog;
import braneto.com.sighome.sigsteward.databinding.ItemBlueRecordBinding;
import braneto.com.sighome.sigsteward.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.FingerRecordResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.ICCardRecordResult;
import braneto.com.sighome.sigsteward.model.fragment.ICCardRecordFragment;
import braneto.com.sighome.sigsteward.presenter.DeleteCodeKeyPresent;
import braneto.com.sighome.sigsteward.presenter.ICCardDeletePresenter;

/**
 * IC卡分享适配器
 */
public class ICCardRecordAdapter extends BaseAdapter {

    private Activity mContext;
    private List<ICCardRecordResult.CardNumsBean> mCodeList;
    private DevicesListResult.DevicesBean mCurrentDevice;
    private String mDeviceid;
    /**
     * Shared by every row and created with the default locale and time zone, so the displayed
     * times follow the device's settings.
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private DeleteCodeKeyPresent mDeletePresent;
    private ICCardDeletePresenter mNetDeletePresent;
    private String mDeleteCodeid;
    private ICCardRecordFragment mFragment;


    /**
     * getDeviceid is called on the device straight away, so the device must be non-null.
     */
    public ICCardRecordAdapter(Activity context, ICCardRecordFragment fragment, List<ICCardRecordResult.CardNumsBean> codeList, DevicesListResult.DevicesBean CurrentDevice) {
        mCurrentDevice = CurrentDevice;
        mContext = context;
        mCodeList = codeList;
        mDeviceid = CurrentDevice.getDeviceid();
        mFragment = fragment;
    }

    @Override
    public int getCount() {
        return mCodeList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the card record at i rather than the bare position.
        return mCodeList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_blue_record, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // For card name "Door" and phone "139", the row reads "Door(139)".
        holder.databinding.tvName.setText(mCodeList.get(i).getCard_name() + "(" + mCodeList.get(i).getPhone() + ")");
        holder.databinding.btnCancel.setText("删除");
        // A new listener per bind captures the row's current position, which keeps a recycled view
        // from deleting a stale entry.
        holder.databinding.btnCancel.setOnClickListener(new DeleteShareListener(i));
        // "0" is treated as unset for this test. When the other bound passes, a "0" bound is still
        // formatted as the epoch start, and an empty bound formats to an empty string beside 至.
        if ((!TextUtils.isEmpty(mCodeList.get(i).getValid_time().getBegin_time()) && !mCodeList.get(i).getValid_time().getBegin_time().equals("0"))
                || (!TextUtils.isEmpty(mCodeList.get(i).getValid_time().getEnd_time()) && !mCodeList.get(i).getValid_time().getEnd_time().equals("0"))) {
            // Each non-empty bound is parsed here, so it must hold digits. They are seconds scaled to
            // milliseconds, e.g. "1600000000" becomes 1600000000000. The multiplication is done in
            // long.
            holder.databinding.tvTime.setText("有效期:" + formatTime(mCodeList.get(i).getValid_time().getBegin_time())
                    + " 至 " + formatTime(mCodeList.get(i).getValid_time().getEnd_time()));

        } else {
            holder.databinding.tvTime.setText("有效期:永久");
        }
        // INVISIBLE rather than GONE keeps the row layout stable when the button is withheld from
        // records with an empty getRecordIs_success.
        if (TextUtils.isEmpty(mCodeList.get(i).getRecordIs_success())) {
            holder.databinding.btnCancel.setVisibility(View.INVISIBLE);
        } else {
            holder.databinding.btnCancel.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(mCodeList.get(i).getIs_success())) {
            // Clearing the text as well ensures a reused row shows no leftover status.
            holder.databinding.tvStatusBg.setVisibility(View.GONE);
            holder.databinding.tvStatusBg.setText("");
        } else {
            holder.databinding.tvStatusBg.setVisibility(View.VISIBLE);
            holder.databinding.tvStatusBg.setText(mCodeList.get(i).getIs_success());
        }
        return view;
    }

    private String formatTime(String time) {
        // Null or empty input returns "" before Long.valueOf, so only non-empty strings are
        // parsed.
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        return mFormat.format(new Date(Long.valueOf(time) * 1000));
    }

    class ViewHolder {
        public ItemBlueRecordBinding databinding;

        public ViewHolder(View v) {
            databinding = DataBindingUtil.bind(v);
        }
    }

    public class DeleteShareListener implements View.OnClickListener {
        private int postion;

        public DeleteShareListener(int postion) {
            this.postion = postion;
        }

        @Override
        public void onClick(View view) {
            showDeleteDialog(postion);
        }

    }

    private FingerRecordResult.FpListBean mDeleteKey;

    private AlertDialog deleteDialog;
    private int mDeletePos;

    private void showDeleteDialog(int pos) {
        // The dialog is created once, so its confirm handler reads this field at click time:
        // tapping rows 1 and then 4 and confirming deletes position 4.
        mDeletePos = pos;
        if (deleteDialog == null) {
            deleteDialog = new AlertDialog(mContext).builder()
                    .setMsg(mContext.getResources().getString(R.string.str_delete_key_or_not))
                    .setPositiveButton("确认删除", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mFragment.deleteExitKey(mDeletePos);
                            deleteDialog.dismiss();
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteDialog.dismiss();
                        }
                    });
        }
        // showInCenter runs on every call, including the first one that follows the one-time
        // build.
        deleteDialog.showInCenter();
    }

}
