/*
 * Lists fingerprint records for a device, each row showing the fingerprint name with its phone, a
 * validity period, a status label and a delete button. The validity line shows a formatted date
 * range when either bound holds something other than empty or "0", and a permanent label
 * otherwise. Deletion goes through one reused confirmation dialog whose confirm handler passes the
 * last tapped position to the fragment's deleteExitKey. The activity and the fragment are both
 * stored for the adapter's lifetime.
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
import braneto.com.sighome.sigsteward.model.fragment.FingerRecordFragment;
import braneto.com.sighome.sigsteward.presenter.DeleteCodeKeyPresent;
import braneto.com.sighome.sigsteward.presenter.ICCardDeletePresenter;

/**
 * 指纹分享适配器
 */
public class FingerRecordAdapter extends BaseAdapter {

    private Activity mContext;
    private List<FingerRecordResult.FpListBean> mCodeList;
    private DevicesListResult.DevicesBean mCurrentDevice;
    private String mDeviceid;
    /**
     * One formatter serves every row and uses the default locale and time zone, so the same
     * timestamp can read differently on different devices.
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private DeleteCodeKeyPresent mDeletePresent;
    private ICCardDeletePresenter mNetDeletePresent;
    private String mDeleteCodeid;
    private FingerRecordFragment mFragment;

    /**
     * The device is read at once for its id, so a null device throws here.
     */
    public FingerRecordAdapter(Activity context, FingerRecordFragment fragment, List<FingerRecordResult.FpListBean> codeList, DevicesListResult.DevicesBean CurrentDevice) {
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
        // Returns the record itself, so getItem(i) and the row at i refer to the same entry.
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
        // A record named "A" with phone "138" shows as "A(138)".
        holder.databinding.tvName.setText(mCodeList.get(i).getFinger_name() + "(" + mCodeList.get(i).getPhone() + ")");
        holder.databinding.btnCancel.setText("删除");
        // Each bind makes a listener holding the current position, so a recycled row deletes the
        // record it now shows.
        holder.databinding.btnCancel.setOnClickListener(new DeleteShareListener(i));
        // A bound of "0" counts as unset for this test. If only the other bound is set, the "0"
        // bound is still formatted and shows as the start of the epoch in the device's time zone.
        // An empty bound prints nothing on its side of 至.
        if ((!TextUtils.isEmpty(mCodeList.get(i).getValid_time().getBegin_time()) && !mCodeList.get(i).getValid_time().getBegin_time().equals("0"))
                || (!TextUtils.isEmpty(mCodeList.get(i).getValid_time().getEnd_time()) && !mCodeList.get(i).getValid_time().getEnd_time().equals("0"))) {
            // Each non-empty time is parsed in this branch, so it must be a numeric string. Values are
            // seconds multiplied into milliseconds, e.g. "1500000000" becomes 1500000000000. Long
            // arithmetic keeps this from overflowing.
            holder.databinding.tvTime.setText("有效期:" + formatTime(mCodeList.get(i).getValid_time().getBegin_time())
                    + " 至 " + formatTime(mCodeList.get(i).getValid_time().getEnd_time()));

        } else {
            holder.databinding.tvTime.setText("有效期:永久");
        }
        // The delete button stays INVISIBLE, keeping its space, unless the record has a non-empty
        // getRecordIs_success value.
        if (TextUtils.isEmpty(mCodeList.get(i).getRecordIs_success())) {
            holder.databinding.btnCancel.setVisibility(View.INVISIBLE);
        } else {
            holder.databinding.btnCancel.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(mCodeList.get(i).getIs_success())) {
            holder.databinding.tvStatusBg.setVisibility(View.GONE);
            // The text is cleared as well as hidden, so a recycled row carries no stale status.
            holder.databinding.tvStatusBg.setText("");
        } else {
            holder.databinding.tvStatusBg.setVisibility(View.VISIBLE);
            holder.databinding.tvStatusBg.setText(mCodeList.get(i).getIs_success());
        }
        return view;
    }

    private String formatTime(String time) {
        // Null or empty input returns an empty string before parsing, so only non-empty values
        // reach Long.valueOf.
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
        // Set before showing because the dialog is built once and its confirm handler reads this
        // field when clicked, so it acts on the latest tap.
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
        deleteDialog.showInCenter();
    }

}
