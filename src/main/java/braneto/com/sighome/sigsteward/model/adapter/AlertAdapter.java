/*
 * Shows house alarm records as rows and opens AlertDetailsActivity for a tapped row. getView
 * colours the alarm type by the record's isRecover flag and shows the recovered marker only for
 * recovered alarms. It also fills in the room, type, content and update time. Each bind installs a
 * new click listener that copies the row's shown texts, plus the record's recovery fields, into
 * the Intent extras.
 */
package braneto.com.sighome.sigsteward.model.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.databinding.ItemAlertBinding;
import braneto.com.sighome.sigsteward.http.model.entity.result.HouseWarnResult;
import braneto.com.sighome.sigsteward.model.activity.AlertDetailsActivity;

public class AlertAdapter extends BaseAdapter {
   private List<HouseWarnResult.AlarmListBean> list = new ArrayList<>();
    private Context context;
    public AlertAdapter(Context context, List<HouseWarnResult.AlarmListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private String recoverTime;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_alert, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

       final HouseWarnResult.AlarmListBean data=list.get(position);
       // "1" marks a recovered alarm. Any other value takes the unrecovered branch, which hides
       // tvRecover again because a recycled row may still show it from an earlier record.
       if(data.getIsRecover().equals("1")){
           //已恢复
           recoverTime=data.getRecoverTime();
           holder.binding.tvKind.setTextColor(context.getResources().getColor(R.color.bgColor_overlay));
           holder.binding.tvRecover.setVisibility(View.VISIBLE);
       }else{
           //未恢复
           holder.binding.tvKind.setTextColor(context.getResources().getColor(R.color.color_blue));
           holder.binding.tvRecover.setVisibility(View.GONE);
           holder.binding.tvState.setText(data.getAlarmContent());
       }
      holder.binding.tvRoom.setText("房间号："+data.getHouse().getApartName());
      holder.binding.tvKind.setText(data.getAlarmTypeString());
      holder.binding.tvState.setText(data.getAlarmContent());
      // The pattern string is handed to the bean, which formats the update time itself.
      holder.binding.tvTime.setText(data.getStringUpdateTime("yyyy- MM- dd HH:mm") );

        // Replacing the listener on every bind ties it to this position's record. The extras read
        // the holder's TextViews at click time, so they carry the text set by the latest getView
        // for this view.
        holder.binding.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, AlertDetailsActivity.class);
                intent.putExtra("room",holder.binding.tvRoom.getText());
                intent.putExtra("time",holder.binding.tvTime.getText());
                intent.putExtra("type",holder.binding.tvKind.getText());
                intent.putExtra("content",holder.binding.tvState.getText());
                // The recovery time and flag come from the record, not from the views, so the
                // details screen receives the raw isRecover value.
                intent.putExtra("recoverTime",data.getRecoverTime());
                intent.putExtra("isRecover",data.getIsRecover());
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Data binding for one row, stored in the view's tag so recycled views skip binding again.
     */
    class ViewHolder {
        private ItemAlertBinding binding;
        private ViewHolder(View view) {
            binding = DataBindingUtil.bind(view);
        }
    }
}
