/*
 * Edits an IC card's name and validity window on a lock device. onCreate reads the device and card
 * from the intent, initData copies the card's original values into static fields, and init renders
 * them. Start and end are picked with a shared time picker. The send button runs checkTime, which
 * validates and then calls modifyCodeKeyRequest. That method picks a channel by device type: the
 * server presenter for network locks, or the Bluetooth SDK otherwise. After a device-side success,
 * notifyCodeSuccess reports the change to the server, and showSuccessDialog finishes the activity
 * when it is dismissed.
 */
package braneto.com.sighome.sigsteward.model.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.DateUtils;
import braneto.com.sighome.sigsteward.common.SimplePrompt;
import braneto.com.sighome.sigsteward.common.StatusBarCompat;
import braneto.com.sighome.sigsteward.databinding.ActivityModifyIctimeBinding;
import braneto.com.sighome.sigsteward.http.model.entity.request.ModifyICCardRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.RemoteModifyIcRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.ICCardRecordResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.remote.HttpErrorHandler;
import braneto.com.sighome.sigsteward.presenter.ModifyICCardPresent;
import braneto.com.sighome.sigsteward.presenter.RemoteModifyIcPresent;
import braneto.com.sighome.sigsteward.presenter.impl.ModifyICCardPresentImpl;
import braneto.com.sighome.sigsteward.presenter.impl.RemoteModifyIcPresentImpl;
import braneto.com.sighome.sigsteward.service.BluetoothService;
import braneto.com.sighome.sigsteward.timepick.TimePickerView;
import braneto.com.sighome.sigsteward.utils.StringUtils;
import braneto.com.sighome.sigsteward.view.RemoteModifyIcView;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.req.CardEntity;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.NFCCardListener;
import braneto.com.sighomesdk.listener.X4ModifyKeyTimeListener;

/**
 * 修改IC卡有效时间
 */
public class ModifyICTimeActivity extends BaseActivity implements View.OnClickListener, RemoteModifyIcView
{
	/**
	 * Original card values, static so they are shared by every instance; startTime and endTime are
	 * epoch seconds held as decimal strings, and modifyCodeKeyRequest overwrites name with the
	 * edited one.
	 */
	public static String phone,name,codeId,startTime,endTime,isSingle; // IC卡原有信息
	private ActivityModifyIctimeBinding binding;
	private DevicesListResult.DevicesBean mCurrentDevice;
	private ModifyICCardPresent mLockPresent;
	/**
	 * The shown times carry only minutes, so a parsed value is rounded down to the minute; an
	 * original time with non-zero seconds never compares equal to its re-parsed form.
	 */
	private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	private SimpleDateFormat mDayFormat = new SimpleDateFormat("yyyy-MM-dd");
	private SimpleDateFormat mTimeFormat = new SimpleDateFormat("HH:mm");
	/**
	 * Computed once when the activity is constructed; tomorrow is now plus 86,400,000 ms, and both
	 * stay fixed if the screen is left open past midnight.
	 */
	String todaydate = mDayFormat.format(new Date());
	String tomorrowdate = mDayFormat.format(new Date(new Date().getTime() + (1000 * 60 * 60 * 24)));
	private TimePickerView mPvTime;
	/**
	 * Epoch seconds parsed by checkTime and later sent by notifyCodeSuccess, so checkTime must run
	 * first.
	 */
	private long mEndtime,mStarttime;
	private RemoteModifyIcPresent mPresent;
	private ICCardRecordResult.CardNumsBean mCodeBean;

	@Override public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_modify_ictime);
		// Both extras are required: initData dereferences the card bean, and every send path reads
		// the device.
		mCurrentDevice = ((DevicesListResult.DevicesBean)getIntent().getSerializableExtra("extra_gateban"));
		mCodeBean=( ICCardRecordResult.CardNumsBean) getIntent().getSerializableExtra("extra_gateban_key");
		binding.layoutToolbar.toolbar.setTitle(" ");
		binding.layoutToolbar.tvTitle.setText(getResources().getString(R.string.str_modify_iccard));
		setSupportActionBar(binding.layoutToolbar.toolbar);
		StatusBarCompat.compat(this);
		binding.layoutToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener()
		{
			@Override public void onClick(View view)
			{
				finish();
			}
		});
        binding.layoutContent.tvTimelimit.setText("IC卡有效期");

		// Must run before init, which parses the static startTime and endTime with Long.parseLong
		// and throws on null or non-numeric values.
		initData();

		mPresent = new RemoteModifyIcPresentImpl(this);
		mLockPresent=new ModifyICCardPresentImpl();
		IntentFilter filter = new IntentFilter();
		filter.addAction("sigsteward_modify_time_action");
		filter.addAction("sigsteward_gateban_set_nfc_action");
		// Registered here and unregistered in onDestroy, so results only reach a live screen.
		registerReceiver(mAddCodeKeyReceiver, filter);
		binding.layoutContent.layoutBegin.setOnClickListener(this);
		binding.layoutContent.layoutEnd.setOnClickListener(this);
		binding.layoutContent.btnSend.setOnClickListener(this);
		binding.layoutContent.btnSend.setText("确认修改");
		init();
	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mAddCodeKeyReceiver);
		mLockPresent.release();
		mPresent.release();
	}
	private void init(){
		// Seconds are scaled to milliseconds, e.g. "1500000000" becomes 1500000000000 ms, before
		// formatting as a day string for the today/tomorrow test.
		String sdate=mDayFormat.format(new Date(Long.parseLong(startTime)*1000L));
		String edate=mDayFormat.format(new Date(Long.parseLong(endTime)*1000L));
		binding.layoutContent.editPhone.setVisibility(View.GONE);
		binding.layoutContent.tvPhone.setVisibility(View.VISIBLE);
		binding.layoutContent.wetCode.setVisibility(View.GONE);
		binding.layoutContent.line2.setVisibility(View.GONE);
		binding.layoutContent.beginTime.setText(mFormat.format(new Date(Long.parseLong(startTime)*1000L)));
		// The label is Today or Tomorrow when the day matches, otherwise the weekday from
		// DateUtils prefixed by two spaces.
		if(sdate.equals(todaydate))
			binding.layoutContent.beginWeekday.setText(getString(R.string.str_today));
		else if(sdate.equals(tomorrowdate))
			binding.layoutContent.beginWeekday.setText(getString(R.string.str_tomorrow));
		else
			binding.layoutContent.beginWeekday.setText("  "+DateUtils.getWeekOfDate(Long.parseLong(startTime)*1000L));

		binding.layoutContent.endTime.setText(mFormat.format(new Date(Long.parseLong(endTime)*1000L)));
		if(edate.equals(todaydate))
			binding.layoutContent.endWeekday.setText(getString(R.string.str_today));
		else if(edate.equals(tomorrowdate))
			binding.layoutContent.endWeekday.setText(getString(R.string.str_tomorrow));
		else
			binding.layoutContent.endWeekday.setText("  "+DateUtils.getWeekOfDate(Long.parseLong(endTime)*1000L));
		binding.layoutContent.tvPhone.setText(phone);
		binding.layoutContent.wetName.setText(name);
	}

	@Override public void showError(String text)
	{
		dismissLoadingDialog();
		showToast(text);
	}

	/**
	 * Result of the network-lock path: errcode "0" shows the success dialog, without calling
	 * notifyCodeSuccess; any other code goes to HttpErrorHandler, with a generic message when
	 * errmsg is null.
	 */
	@Override public void notifyRemoteModifyIc(SimpleResult result)
	{
		dismissLoadingDialog();
		if (!result.getErrcode().equals("0"))
		{
			HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, ModifyICTimeActivity.this);
			return;
		}
		showSuccessDialog();
	}

	@Override public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.btn_send:
				checkTime();
				break;
			case R.id.layout_begin:
				showDatePicker(true);
				break;
			case R.id.layout_end:
				showDatePicker(false);
				break;
		}
	}

	/**
	 * 设置有效时间
	 */
	private void checkTime()
	{
		// Trimmed edited name, compared below with the original static name.
		String name=binding.layoutContent.wetName.getText().trim();
		long current = new Date().getTime() / 1000;
		try
		{
			// On ParseException the fields keep their previous values; on a first attempt both
			// stay 0, so the check below rejects them as a time error.
			mStarttime = mFormat.parse(binding.layoutContent.beginTime.getText().toString()).getTime() / 1000;
			mEndtime = mFormat.parse(binding.layoutContent.endTime.getText().toString()).getTime() / 1000;
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}

		// Start must be strictly before end; equal times are rejected.
		if (mStarttime >= mEndtime)
		{
			showToast(getString(R.string.str_time_error));
			return;
		}

		// Only the end must lie in the future; a start in the past is accepted.
		if (mEndtime <= current)
		{
			showToast(getString(R.string.str_time_end_error));
			return;
		}

		// Boxed Long against primitive long unboxes, so this is a numeric comparison; when times
		// and name are all unchanged, nothing is sent.
		if (Long.valueOf(startTime) == mStarttime && Long.valueOf(endTime) == mEndtime&&ModifyICTimeActivity.name.equals(name))
		{
			showToast(getResources().getString(R.string.str_key_no_change));
			return;
		}
		modifyCodeKeyRequest(name,mStarttime, mEndtime);
	}

	/**
	 * 修改密钥
	 */
	public void modifyCodeKeyRequest(String name,long startime, long end)
	{
		// Loading dialog stays up until a result callback or an early exit dismisses it.
		showLoadingMessage("正在修改，请稍后...",false);
		// Writes the static name so that notifyCodeSuccess reports the new name.
		this.name=name;
		// Only the name changed, e.g. stored "1500000000" equals 1500000000 + "": the device is
		// not contacted, and notifyCodeSuccess sends just the new name to the server.
		if (startTime.equals(startime + "") && endTime.equals(end + ""))
		{
			dismissLoadingDialog();
			showSuccessDialog();
			notifyCodeSuccess();
			return;
		}
		// Network locks are updated through the server; the reply arrives in notifyRemoteModifyIc
		// or showError.
		if (mCurrentDevice.isNetLock())
		{
			RemoteModifyIcRequest request=new RemoteModifyIcRequest();
			request.setDeviceid(mCurrentDevice.getDeviceid());
			RemoteModifyIcRequest.CardSettingBean cardSettingBean=new RemoteModifyIcRequest.CardSettingBean();
			RemoteModifyIcRequest.CardSettingBean.ValidTimeBean validTimeBean=new RemoteModifyIcRequest.CardSettingBean.ValidTimeBean();
			cardSettingBean.setCardid(codeId);
			cardSettingBean.setCard_name(name);
			// Times go out as decimal strings of epoch seconds.
			validTimeBean.setBegin_time(startime+"");
			validTimeBean.setEnd_time(end+"");
			cardSettingBean.setValid_time(validTimeBean);
			request.setCard_setting(cardSettingBean);
			mPresent.remoteModifyIcAction(request);
		}
		else if(mCurrentDevice.is4XLock()||mCurrentDevice.isNewBleModle()){
			// Addresses the key by its card id; on errCode 0 the server is told before the success
			// dialog is shown, otherwise the SDK error text is shown.
			SIGLockApi.getInstance().modifyKeyDuetime(mCurrentDevice,3,codeId,startime,end,new X4ModifyKeyTimeListener()
			{
				@Override public void result(SIGLockResp sigLockResp)
				{
					if(sigLockResp.errCode==0){
						notifyCodeSuccess();
						showSuccessDialog();
					}
					else
						showToast(sigLockResp.errStr);
					dismissLoadingDialog();
				}
			});

		}else{
			// Other locks are addressed by card number instead of card id.
			CardEntity cardEntity=new CardEntity();
			cardEntity.setCardNum(mCodeBean.getCard_num());
			cardEntity.setEndTime(end);
			cardEntity.setStartTime(startime);
			SIGLockApi.getInstance().nfcCardAction(mCurrentDevice,cardEntity,1,new NFCCardListener()
			{
				@Override public void result(SIGLockResp sigLockResp)
				{
					dismissLoadingDialog();
					if(sigLockResp.errCode==0){
						notifyCodeSuccess();
						showSuccessDialog();
					}
					else
						showToast(sigLockResp.errStr);
					dismissLoadingDialog();
				}
			});
		}

	}

	private void showSuccessDialog()
	{
		// Success is terminal: dismissing this prompt finishes the activity.
		SimplePrompt.getIntance().showSuccessMessage(this, getString(R.string.str_modify_ic_success));
		SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener()
		{
			@Override public void onDismiss(DialogInterface dialogInterface)
			{
				finish();
			}
		});
	}

	/**
	 * Server-side record of the change, built from codeId, the static name and the seconds parsed
	 * in checkTime; this presenter is created without a view, so no reply is shown here.
	 */
	private void notifyCodeSuccess()
	{
		ModifyICCardRequest request=new ModifyICCardRequest();
		request.setDeviceid(mCurrentDevice.getDeviceid());
		ModifyICCardRequest.CardSettingBean cardSettingBean=new ModifyICCardRequest.CardSettingBean();
		cardSettingBean.setCardid(codeId);
		cardSettingBean.setCard_name(name);
		ModifyICCardRequest.CardSettingBean.ValidTimeBean validTimeBean=new ModifyICCardRequest.CardSettingBean.ValidTimeBean();
		validTimeBean.setBegin_time(mStarttime+"");
		validTimeBean.setEnd_time(mEndtime+"");
		cardSettingBean.setValid_time(validTimeBean);
		request.setCard_setting(cardSettingBean);
		mLockPresent.modifyICCardAction(request);
	}

	/**
	 * 初始化IC卡原有信息
	 */
	private void initData()
	{
		// Overwrites the static fields with the card's stored values each time the screen opens.
		phone = mCodeBean.getPhone();
		name = mCodeBean.getCard_name();
		codeId = mCodeBean.getCardid();
		startTime = mCodeBean.getValid_time().getBegin_time();
		endTime = mCodeBean.getValid_time().getEnd_time();
	}

	/**
	 * 添加密钥广播接收器
	 */
	private BroadcastReceiver mAddCodeKeyReceiver = new BroadcastReceiver()
	{
		@Override public void onReceive(Context context, Intent intent)
		{
			// Every broadcast ends the wait, whatever its action.
			dismissLoadingDialog();
			if(intent.getAction().equals("sigsteward_gateban_set_nfc_action")){
				mOutTimeHandler.removeMessages(0);
				// A missing "result" extra defaults to 0 and so counts as success.
				int status=intent.getIntExtra("result",0);
				if(status==0){
					notifyCodeSuccess();
					showSuccessDialog();
				}
				else
					showToast(StringUtils.getErrmsg(status));
				return;
			}else if (intent.getAction().equals("sigsteward_gateban_set_codekey_action"))
			{
				mOutTimeHandler.removeMessages(0);
				// Success is a boolean flag here, and the error status comes from a separate extra
				// that defaults to -1.
				boolean b = intent.getBooleanExtra("extra_set_codekey_status", false);
				if (b)
				{
					notifyCodeSuccess();
					showSuccessDialog();
				}
				else
				{
					int status = intent.getIntExtra("extra_status", -1);
					final String tmp = StringUtils.getErrmsg(status);
					showToast(tmp);
				}
			}else if(intent.getAction().equals("sigsteward_modify_time_action")){
				mOutTimeHandler.removeMessages(0);
				// Same rule as the NFC action, but the status is read from
				// "extra_set_codekey_status".
				int status = intent.getIntExtra("extra_set_codekey_status", 0);
				if (status ==0)
				{
					notifyCodeSuccess();
					showSuccessDialog();
				}
				else
					showToast(StringUtils.getErrmsg(status));
			}
			else
			{
				mOutTimeHandler.removeMessages(0);
				int status = intent.getIntExtra("extra_set_codekey_status", 0);
				// Success shows the dialog without reporting to the server.
				if (status == 0)
					showSuccessDialog();
				else
					showToast(StringUtils.getErrmsg(status));
			}
		}
	};

	/**
	 * 超时
	 */
	private Handler mOutTimeHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Timeout clears the wait, tells the user, and asks the Bluetooth service to cancel.
			dismissLoadingDialog();
			showToast(getString(R.string.str_modify_iccard_outtime));
			cancelAction();
		}
	};

	private void cancelAction()
	{
		Intent intent = new Intent();
		// Command id 13 and the device MAC are what the service receives.
		intent.putExtra("cmdid", 13);
		intent.putExtra("mac", mCurrentDevice.getMac());
		intent.setClass(this, BluetoothService.class);
		startService(intent);
	}

	private boolean mIsStartTime = false;

	/**
	 * The picker is created once and reused; its listener reads mIsStartTime rather than the
	 * parameter, so a selection always fills whichever side was requested last.
	 */
	private void showDatePicker(final boolean isStartTime)
	{
		mIsStartTime = isStartTime;
		if (mPvTime == null)
		{
			mPvTime = new TimePickerView(this, TimePickerView.Type.ALL);
			mPvTime.setCyclic(true);
			mPvTime.setTime(new Date());
			mPvTime.setCancelable(true);
			mPvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener()
			{

				@Override public void onTimeSelect(Date date)
				{
					String dateseleted = mDayFormat.format(date);
					if (mIsStartTime)
					{
						binding.layoutContent.beginTime.setText(mFormat.format(date));
						if(dateseleted.equals(todaydate)){
							binding.layoutContent.beginWeekday.setText(getString(R.string.str_today));
						}
						else if(dateseleted.equals(tomorrowdate))
							binding.layoutContent.beginWeekday.setText(getString(R.string.str_tomorrow));
						else
						binding.layoutContent.beginWeekday.setText("  "+DateUtils.getWeekOfDate(date.getTime()));
					}
					else
					{
						binding.layoutContent.endTime.setText(mFormat.format(date));
						if(todaydate.equals(dateseleted))
							binding.layoutContent.endWeekday.setText(getString(R.string.str_today));
						else if(dateseleted.equals(tomorrowdate))
							binding.layoutContent.endWeekday.setText(getString(R.string.str_tomorrow));
						else
						binding.layoutContent.endWeekday.setText("  "+DateUtils.getWeekOfDate(date.getTime()));
					}
				}
			});
		}
		try
		{
			// Opens on the currently shown value, falling back to now if that text does not parse.
			if (mIsStartTime)
				mPvTime.setTime(mFormat.parse(binding.layoutContent.beginTime.getText().toString()));
			else
				mPvTime.setTime(mFormat.parse(binding.layoutContent.endTime.getText().toString()));
		}
		catch (ParseException e)
		{
			e.printStackTrace();
			mPvTime.setTime(new Date());
		}
		mPvTime.setTitle(getResources().getString(
				mIsStartTime ? R.string.str_starttime_title : R.string.str_endtime_title));
		mPvTime.show();
	}

}
