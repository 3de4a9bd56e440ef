/*
 * Binds a list of shared passcode entries to rows that show each entry's name and phone, plus a
 * button labelled to delete the passcode. A tap on that button records the row position and shows
 * a confirmation dialog. Confirming passes that position to deleteExitKey on the hosting activity
 * when the host is a CodeKeyShareListActivity; any other host only sees the dialog close. The
 * dialog is built on first use and then reused, so the position it acts on comes from a field that
 * is updated before each showing.
 */
package braneto.com.sighome.sigsteward.model.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.AlertDialog;
import braneto.com.sighome.sigsteward.databinding.ItemShareListBinding;
import braneto.com.sighome.sigsteward.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.NumCodeResult;
import braneto.com.sighome.sigsteward.model.activitysetting.CodeKeyShareListActivity;

/**
 * 密码分享适配器
 */
public class CodeKeyAdapter extends BaseAdapter {

    private Activity mContext;
    private List<NumCodeResult.CodeListBean> mCodeList;
    private DevicesListResult.DevicesBean mCurrentDevice;
    private String mDeviceid;

    /**
     * The device is read at once for its id, so a null device throws here.
     */
    public CodeKeyAdapter(Activity context, List<NumCodeResult.CodeListBean> codeList, DevicesListResult.DevicesBean CurrentDevice) {
        mCurrentDevice = CurrentDevice;
        mContext = context;
        mCodeList = codeList;
        mDeviceid = CurrentDevice.getDeviceid();
    }

    @Override
    public int getCount() {
        return mCodeList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than the list element, so the entry has to be looked
        // up in the list passed to the constructor.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // Rows are inflated once and then recycled, and the holder kept in the tag avoids
            // binding the layout again on reuse.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_share_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.databinding.tvName.setText(mCodeList.get(i).getName());
        holder.databinding.tvPhone.setText(mCodeList.get(i).getPhone());
        holder.databinding.btnCancel.setText("删除密码");
        // A fresh listener per bind captures the current position, so a recycled row never deletes
        // the entry it showed before.
        holder.databinding.btnCancel.setOnClickListener(new DeleteShareListener(i));
        return view;
    }

    class ViewHolder {
        public ItemShareListBinding databinding;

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

    private NumCodeResult.CodeListBean mDeleteKey;

    private AlertDialog deleteDialog;
    private int mDeletePos;

    private void showDeleteDialog(int pos) {
        // Stored before the dialog shows because the reused dialog's confirm handler reads this
        // field at click time: if rows 2 and then 5 are tapped, confirming the second dialog
        // deletes position 5.
        mDeletePos = pos;
        if (deleteDialog == null) {
            deleteDialog = new AlertDialog(mContext).builder()
                    .setMsg(mContext.getResources().getString(R.string.str_delete_key_or_not))
                    .setPositiveButton("确认删除", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mContext instanceof CodeKeyShareListActivity) {
                                ((CodeKeyShareListActivity) mContext).deleteExitKey(mDeletePos);
                            }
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

    private void requestDelete() {
    }

}
