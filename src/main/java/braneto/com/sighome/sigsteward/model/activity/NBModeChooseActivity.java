/*
 * Shows and sets whether an NB lock is used over Bluetooth or over the network. The choice lives
 * in the static map DevicesListResult.NBLOCK_MODE keyed by device id, where true means network.
 * Each icon click writes that map at once and swaps the highlighted icon, so there is no separate
 * save step.
 */
package braneto.com.sighome.sigsteward.model.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.StatusBarCompat;
import braneto.com.sighome.sigsteward.databinding.ActivityModeChooseBinding;
import braneto.com.sighome.sigsteward.http.model.entity.result.DevicesListResult;

public class NBModeChooseActivity extends BaseActivity
{

	private DevicesListResult.DevicesBean mCurrentDevice;
	private ActivityModeChooseBinding mDataBinding;


	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mDataBinding=DataBindingUtil.setContentView(this, R.layout.activity_mode_choose);
		mDataBinding.layToolbar.toolbar.setTitle("");
		mDataBinding.layToolbar.tvTitle.setText("联网机制");
		setSupportActionBar(mDataBinding.layToolbar.toolbar);
		StatusBarCompat.compat(this);
		mDataBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener()
		{
			@Override public void onClick(View view)
			{
				finish();
			}
		});
		mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
		// With no stored choice, the highlight follows the device's online flag, where "1" selects
		// network; a stored entry overrides it.
		if(!DevicesListResult.NBLOCK_MODE.containsKey(mCurrentDevice.getDeviceid())){
			if(mCurrentDevice.getOnline().equals("1")){
				mDataBinding.ivBlue.setImageResource(R.mipmap.image_mode_blue);
				mDataBinding.ivBnNet.setImageResource(R.mipmap.image_mode_net_selected);
			}
			else
			{
				mDataBinding.ivBlue.setImageResource(R.mipmap.image_mode_blue_selected);
				mDataBinding.ivBnNet.setImageResource(R.mipmap.image_mode_net);
			}
		}
		else if(DevicesListResult.NBLOCK_MODE.get(mCurrentDevice.getDeviceid())){
			mDataBinding.ivBlue.setImageResource(R.mipmap.image_mode_blue);
			mDataBinding.ivBnNet.setImageResource(R.mipmap.image_mode_net_selected);
		}
		else{
			mDataBinding.ivBlue.setImageResource(R.mipmap.image_mode_blue_selected);
			mDataBinding.ivBnNet.setImageResource(R.mipmap.image_mode_net);
		}
		mDataBinding.ivBlue.setOnClickListener(new View.OnClickListener()
		{
			@Override public void onClick(View view)
			{
				// Storing false records Bluetooth mode; the network click below stores true.
				DevicesListResult.NBLOCK_MODE.put(mCurrentDevice.getDeviceid(),false);
				mDataBinding.ivBlue.setImageResource(R.mipmap.image_mode_blue_selected);
				mDataBinding.ivBnNet.setImageResource(R.mipmap.image_mode_net);
			}
		});
		mDataBinding.ivBnNet.setOnClickListener(new View.OnClickListener()
		{
			@Override public void onClick(View view)
			{
				DevicesListResult.NBLOCK_MODE.put(mCurrentDevice.getDeviceid(),true);
				mDataBinding.ivBlue.setImageResource(R.mipmap.image_mode_blue);
				mDataBinding.ivBnNet.setImageResource(R.mipmap.image_mode_net_selected);
			}
		});
	}




}
