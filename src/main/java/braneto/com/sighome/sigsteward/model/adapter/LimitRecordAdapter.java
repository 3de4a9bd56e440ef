/*
 * Lists the time-limited passcodes of one device, one row per code with holder name and phone,
 * validity span, delete button and status text. Every delete button opens the same confirm dialog,
 * built on first use. The tapped position is kept in mDeletePos and passed to the fragment's
 * deleteExitKey on confirm, so the fragment, not the adapter, removes the key. Rows are recycled
 * through a ViewHolder kept in the view tag, so each branch sets visibility explicitly to undo
 * what a previous row left behind.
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
import braneto.com.sighome.sigsteward.http.model.entity.result.NumCodeResult;
import braneto.com.sighome.sigsteward.model.fragment.LimitRecordFragment;
import braneto.com.sighome.sigsteward.presenter.DeleteCodeKeyPresent;
import braneto.com.sighome.sigsteward.presenter.DeleteNetLockCodeKeyPresent;

public class LimitRecordAdapter extends BaseAdapter {
    private List<NumCodeResult.CodeListBean> mCodeList;//限时密码的集合
    /**
     * Minute precision with no time zone set, so dates are formatted in the device's default zone.
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private Activity mContext;
    private DevicesListResult.DevicesBean mCurrentDevice;
    private LimitRecordFragment mFragment;

    private DeleteCodeKeyPresent mDeletePresent;
    private NumCodeResult.CodeListBean mDeleteKey;
    private String mDeviceid;
    private String mDeleteCodeid;
    private DeleteNetLockCodeKeyPresent mNetDeletePresent;
    private AlertDialog deleteDialog;
    /**
     * Position of the row whose delete was tapped last; the shared dialog reads it when confirmed,
     * so it always acts on the most recent tap.
     */
    private int mDeletePos;

    public LimitRecordAdapter(Activity mActivity, LimitRecordFragment fragment, List<NumCodeResult.CodeListBean> mExitCodeList, DevicesListResult.DevicesBean mDevicesListResult) {
        mCurrentDevice = mDevicesListResult;
        mContext = mActivity;
        mCodeList = mExitCodeList;
        // Read in the constructor, so the device argument must not be null.
        mDeviceid = mDevicesListResult.getDeviceid();
        this.mFragment = fragment;
    }

    @Override
    public int getCount() {
        return mCodeList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCodeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_blue_record,
                    null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Shown as "name(phone)"; a null name or phone is concatenated as the text "null".
        holder.databinding.tvName.setText(mCodeList.get(position).getName() + "(" + mCodeList.get(position).getPhone() + ")");
        holder.databinding.btnCancel.setText("删除");
        // A new listener is made on each bind with this row's position, so a recycled view never
        // keeps the position of the row it showed before.
        holder.databinding.btnCancel.setOnClickListener(new DeleteShareListener(position));

        // Begin and end both empty or "0" means no limit, shown as permanent. Otherwise each
        // non-empty one must be numeric seconds, multiplied by 1000 for Date: "1500000000" becomes
        // 1500000000000 ms.
        if ((TextUtils.isEmpty(mCodeList.get(position).getValid_time().getBegin_time()) || mCodeList.get(position).getValid_time().getBegin_time().equals("0"))
                && (TextUtils.isEmpty(mCodeList.get(position).getValid_time().getEnd_time()) || mCodeList.get(position).getValid_time().getEnd_time().equals("0"))) {
            holder.databinding.tvTime.setText("有效期:" + "永久");
        } else {
            holder.databinding.tvTime.setText("有效期:" + formatTime(mCodeList.get(position).getValid_time().getBegin_time())
                    + " 至 " + formatTime(mCodeList.get(position).getValid_time().getEnd_time()));
        }
        if (TextUtils.isEmpty(mCodeList.get(position).getRecordIs_success())) {
            // INVISIBLE keeps the button's space in the layout while there is no record-success
            // value, so the row does not reflow when it appears.
            holder.databinding.btnCancel.setVisibility(View.INVISIBLE);
        } else {
            holder.databinding.btnCancel.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(mCodeList.get(position).getIs_success())){
            holder.databinding.tvStatusBg.setVisibility(View.GONE);
            // The text is cleared as well as hidden, so a recycled row carries no stale status.
            holder.databinding.tvStatusBg.setText("");
        }else {
            holder.databinding.tvStatusBg.setVisibility(View.VISIBLE);
            holder.databinding.tvStatusBg.setText(mCodeList.get(position).getIs_success());
        }


        return convertView;
    }

    /**
     * A null or empty time gives an empty string, so a span with only one end set shows a blank on
     * the other side of " 至 ". Text that is not a number makes Long.valueOf throw
     * NumberFormatException.
     */
    private String formatTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        return mFormat.format(new Date(Long.valueOf(time) * 1000));
    }

    /**
     * 显示删除dialog
     */
    private void showDeleteDialog(int position) {
        // Stored before the dialog check because the dialog and its listeners are built once and
        // reused; they read this field instead of capturing a position.
        mDeletePos = position;
        // Built on the first delete tap, then reused for every later row.
        if (deleteDialog == null) {
            deleteDialog = new AlertDialog(mContext).builder()
                    .setMsg(mContext.getResources().getString(R.string.str_delete_key_or_not))
                    .setPositiveButton("确认删除", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The fragment does the actual deletion for this position; the dialog
                            // is closed afterwards.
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


    /**
     * Carries one row's position into its delete button's click.
     */
    public class DeleteShareListener implements View.OnClickListener {

        private int postion;

        public DeleteShareListener(int position) {
            this.postion = position;
        }

        @Override
        public void onClick(View v) {
            showDeleteDialog(postion);
        }
    }

    class ViewHolder {
        public ItemBlueRecordBinding databinding;

        public ViewHolder(View view) {
            databinding = DataBindingUtil.bind(view);
        }
    }

}
