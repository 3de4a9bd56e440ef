/*
 * Backs a list with one lock-control row at position 0, followed by one row per renter. Row 0
 * shows either a prompt to bind a lock or the bound lock's controls and status. Each control is
 * enabled or greyed according to AppConfig flags and the device's lock-type checks. Renter rows
 * show the renter's details under a title that counts the row in Chinese numerals. Callers swap
 * the room, device and lock status through updateLockStatusResult and drive the open-door spinner
 * through the public isopen and isopened flags. Row 0's clicks go to this adapter's onClick, while
 * renter rows get their own listeners that launch activities.
 */
package braneto.com.sighome.sigsteward.model.adapter;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.AlertDialog;
import braneto.com.sighome.sigsteward.common.AppConfig;
import braneto.com.sighome.sigsteward.databinding.ItemTenementBinding;
import braneto.com.sighome.sigsteward.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.GateLockStatusResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryRenterListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryRoomListResult;
import braneto.com.sighome.sigsteward.model.activity.BindLockActivity;
import braneto.com.sighome.sigsteward.model.activity.ChangeCardActivity;
import braneto.com.sighome.sigsteward.model.activity.ChangeRoomActivity;
import braneto.com.sighome.sigsteward.model.activity.RoomDetailActivity;
import braneto.com.sighome.sigsteward.model.activity.ShareInfoActivity;
import braneto.com.sighome.sigsteward.model.activity.ShareKeyActivity;
import braneto.com.sighome.sigsteward.model.activitysetting.ShareTemporaryKeyActivity;
import braneto.com.sighome.sigsteward.model.fragment.LockFragment;

public class TenementAdapter extends BaseAdapter implements View.OnClickListener {

	/**
	 * The constructor replaces this with the caller's list object, so the list is shared with the
	 * caller, and changes to it show only after notifyDataSetChanged.
	 */
	private List<QueryRenterListResult.RenterListBean> list = new ArrayList<>();

	/**
	 * While true, row 0 shows the spinning opening indicator. onClick sets it when the open button
	 * is tapped; nothing in this class sets it back to false.
	 */
	public boolean isopen = false;
	/**
	 * Read only when isopen is false; it chooses between the opened icon and the dark open icon on
	 * row 0.
	 */
	public boolean isopened = false;

	private Context context;

	private Fragment fragment;

	/**
	 * May be null, in which case row 0 shows dashes in place of the version, battery, status and
	 * saving mode.
	 */
	private GateLockStatusResult mLockStatusResult;

	private QueryRoomListResult.ApartmentListBean mCurrentRoom;
	/**
	 * When null, row 0 shows the bind prompt even if the room is marked bound.
	 */
	private DevicesListResult.DevicesBean mCurrentDevice;

	public TenementAdapter(Context context, Fragment fragment,
						   List<QueryRenterListResult.RenterListBean> list, QueryRoomListResult.ApartmentListBean mCurrentRoom,
						   GateLockStatusResult mLockStatusResult, DevicesListResult.DevicesBean mCurrentDevice) {
		this.context = context;
		this.list = list;
		this.fragment = fragment;
		this.mCurrentRoom = mCurrentRoom;
		this.mLockStatusResult = mLockStatusResult;
		this.mCurrentDevice = mCurrentDevice;
	}

	/**
	 * Replaces all three pieces of lock state together and asks the list to redraw, so row 0 is
	 * rebuilt from the new values. The argument order differs from the constructor's.
	 */
	public void updateLockStatusResult(DevicesListResult.DevicesBean mCurrentDevice, GateLockStatusResult mLockStatusResult,
									   QueryRoomListResult.ApartmentListBean mCurrentRoom) {
		this.mLockStatusResult = mLockStatusResult;
		this.mCurrentRoom = mCurrentRoom;
		this.mCurrentDevice = mCurrentDevice;
		notifyDataSetChanged();
		Log.e("TAG", "更新门锁状态");
	}

	@Override
	public int getCount() {
		// One extra row for the lock controls: with three renters the count is 4, and rows 1 to 3
		// show list indices 0 to 2. An empty list still gives one row.
		return list.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		final ViewHolder viewHolder;
		if (view == null) {
			// Rows are recycled through the ViewHolder stored in the tag, so every branch below
			// must set each view it relies on, not assume a fresh layout.
			view = LayoutInflater.from(context).inflate(R.layout.item_tenement, null);
			viewHolder = new ViewHolder(view);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		// Row 0 is the lock-control row, and the renter section is hidden on it in both branches.
		if (position == 0) {
			if (list.size() == 0) {
				viewHolder.binding.layNotBind.setVisibility(View.GONE);
				viewHolder.binding.layBind.setVisibility(View.GONE);
				viewHolder.binding.layTenement.setVisibility(View.GONE);
			} else {
				viewHolder.binding.layTenement.setVisibility(View.GONE);
			}
			// The room counts as bound only when its bind flag is the string "1" and a device is
			// present. mCurrentRoom and its bind value must be non-null here.
			if (mCurrentRoom.getBind().equals("1") && mCurrentDevice != null) {
				viewHolder.binding.layNotBind.setVisibility(View.GONE);
				viewHolder.binding.layBind.setVisibility(View.VISIBLE);
				// These registrations are defaults. The permission branches below may clear the
				// same listeners again, so a view's final listener is whichever assignment runs
				// last; for example, laySetFinger is cleared again when finger setup is not
				// allowed.
				viewHolder.binding.tvOpen.setOnClickListener(this);
				viewHolder.binding.laySetFinger.setOnClickListener(this);
				viewHolder.binding.laySetIccard.setOnClickListener(this);
				viewHolder.binding.tvBindShare.setOnClickListener(this);
				viewHolder.binding.layBind.setOnClickListener(this);

				// The same pattern repeats for each action below: a dark icon with grey text marks
				// an enabled action, and a light icon with the disabled color marks a disabled one
				// whose click listener is removed.
				if (AppConfig.BLUE_AUTH) {
					Drawable blueImg = this.context.getResources().getDrawable(R.mipmap.icon_blue_dark);
					blueImg.setBounds(0, 0, blueImg.getMinimumWidth(), blueImg.getMinimumHeight());
					viewHolder.binding.tvBlueShare.setCompoundDrawables(null, blueImg, null, null);
					viewHolder.binding.tvBlueShare.setTextColor(this.context.getResources().getColor(R.color.color_text_grey));
					viewHolder.binding.tvBindShare.setOnClickListener(this);
				} else {
					Drawable blueImg = this.context.getResources().getDrawable(R.mipmap.icon_blue_light);
					blueImg.setBounds(0, 0, blueImg.getMinimumWidth(), blueImg.getMinimumHeight());
					viewHolder.binding.tvBlueShare.setCompoundDrawables(null, blueImg, null, null);
					viewHolder.binding.tvBlueShare.setTextColor(this.context.getResources().getColor(R.color.color_menu_disable));
					viewHolder.binding.tvBindShare.setOnClickListener(null);
				}

				// Code sharing needs the NUMCODE_AUTH flag and a device that is a code lock, a 4X
				// lock or a new BLE model.
				if (AppConfig.NUMCODE_AUTH && (mCurrentDevice.isCodeLock() || mCurrentDevice.is4XLock() || mCurrentDevice.isNewBleModle())) {
					Drawable codeImg = this.context.getResources().getDrawable(R.mipmap.icon_code_dark);
					codeImg.setBounds(0, 0, codeImg.getMinimumWidth(), codeImg.getMinimumHeight());
					viewHolder.binding.tvShareCode.setCompoundDrawables(null, codeImg, null, null);
					viewHolder.binding.tvShareCode.setTextColor(this.context.getResources().getColor(R.color.color_text_grey));
					viewHolder.binding.layShareCode.setOnClickListener(this);
				} else {
					Drawable codeImg = this.context.getResources().getDrawable(R.mipmap.icon_code_light);
					codeImg.setBounds(0, 0, codeImg.getMinimumWidth(), codeImg.getMinimumHeight());
					viewHolder.binding.tvShareCode.setCompoundDrawables(null, codeImg, null, null);
					viewHolder.binding.layShareCode.setOnClickListener(null);
					viewHolder.binding.tvShareCode.setTextColor(this.context.getResources().getColor(R.color.color_menu_disable));
				}

				// Only 4X and new BLE locks can enable finger setup, and only when FINGER_AUTH is
				// on and the device reports a finger lock. On these locks, the IC card action
				// depends on ICCARD_AUTH alone.
				if (mCurrentDevice.is4XLock() || mCurrentDevice.isNewBleModle()) {
					if (AppConfig.FINGER_AUTH && mCurrentDevice.isFingerLock()) {
						Drawable fingerImg = this.context.getResources().getDrawable(R.mipmap.icon_finger_dark);
						fingerImg.setBounds(0, 0, fingerImg.getMinimumWidth(), fingerImg.getMinimumHeight());
						viewHolder.binding.tvSetFinger.setCompoundDrawables(null, fingerImg, null, null);
						viewHolder.binding.laySetFinger.setOnClickListener(this);
						viewHolder.binding.tvSetFinger.setTextColor(this.context.getResources().getColor(R.color.color_text_grey));
					} else {
						Drawable fingerImg = this.context.getResources().getDrawable(R.mipmap.icon_finger_light);
						fingerImg.setBounds(0, 0, fingerImg.getMinimumWidth(), fingerImg.getMinimumHeight());
						viewHolder.binding.tvSetFinger.setCompoundDrawables(null, fingerImg, null, null);
						viewHolder.binding.laySetFinger.setOnClickListener(null);
						viewHolder.binding.tvSetFinger.setTextColor(this.context.getResources().getColor(R.color.color_menu_disable));
					}

					if (AppConfig.ICCARD_AUTH) {
						Drawable iccardImg = this.context.getResources().getDrawable(R.mipmap.icon_iccard_dark);
						iccardImg.setBounds(0, 0, iccardImg.getMinimumWidth(), iccardImg.getMinimumHeight());
						viewHolder.binding.tvSetIccard.setCompoundDrawables(null, iccardImg, null, null);
						viewHolder.binding.laySetIccard.setOnClickListener(this);
						viewHolder.binding.tvSetIccard.setTextColor(this.context.getResources().getColor(R.color.color_text_grey));
					} else {
						Drawable iccardImg = this.context.getResources().getDrawable(R.mipmap.icon_iccard_light);
						iccardImg.setBounds(0, 0, iccardImg.getMinimumWidth(), iccardImg.getMinimumHeight());
						viewHolder.binding.tvSetIccard.setCompoundDrawables(null, iccardImg, null, null);
						viewHolder.binding.laySetIccard.setOnClickListener(null);
						viewHolder.binding.tvSetIccard.setTextColor(this.context.getResources().getColor(R.color.color_menu_disable));
					}
				} else {
					// For every other lock type, finger setup is always disabled. The IC card
					// action is allowed for the listed 2X, 3X, new 3X and 6X types when
					// ICCARD_AUTH is on.
					Drawable fingetImg = this.context.getResources().getDrawable(R.mipmap.icon_finger_light);
					fingetImg.setBounds(0, 0, fingetImg.getMinimumWidth(), fingetImg.getMinimumHeight());
					viewHolder.binding.tvSetFinger.setCompoundDrawables(null, fingetImg, null, null);
					viewHolder.binding.laySetFinger.setOnClickListener(null);
					viewHolder.binding.tvSetFinger.setTextColor(this.context.getResources().getColor(R.color.color_menu_disable));
					if (mCurrentDevice.is2XLock() || mCurrentDevice.isNewBleModle() || mCurrentDevice.is3XLock() || mCurrentDevice.isNew3XLock() || mCurrentDevice.is6XLock()) {
						if (AppConfig.ICCARD_AUTH) {
							Drawable iccardImg = this.context.getResources().getDrawable(R.mipmap.icon_iccard_dark);
							iccardImg.setBounds(0, 0, iccardImg.getMinimumWidth(), iccardImg.getMinimumHeight());
							viewHolder.binding.tvSetIccard.setCompoundDrawables(null, iccardImg, null, null);
							viewHolder.binding.laySetIccard.setOnClickListener(this);
							viewHolder.binding.tvSetIccard.setTextColor(this.context.getResources().getColor(R.color.color_text_grey));
						} else {
							Drawable iccardImg = this.context.getResources().getDrawable(R.mipmap.icon_iccard_light);
							iccardImg.setBounds(0, 0, iccardImg.getMinimumWidth(), iccardImg.getMinimumHeight());
							viewHolder.binding.tvSetIccard.setCompoundDrawables(null, iccardImg, null, null);
							viewHolder.binding.laySetIccard.setOnClickListener(null);
							viewHolder.binding.tvSetIccard.setTextColor(this.context.getResources().getColor(R.color.color_menu_disable));
						}
					} else {
						Drawable iccardImg = this.context.getResources().getDrawable(R.mipmap.icon_iccard_light);
						iccardImg.setBounds(0, 0, iccardImg.getMinimumWidth(), iccardImg.getMinimumHeight());
						viewHolder.binding.tvSetIccard.setCompoundDrawables(null, iccardImg, null, null);
						viewHolder.binding.laySetIccard.setOnClickListener(null);
						viewHolder.binding.tvSetIccard.setTextColor(this.context.getResources().getColor(R.color.color_menu_disable));
					}
				}

				// The rotate animation is loaded and restarted on every redraw while isopen is
				// true. When isopen is false, the animation is cleared first so the recycled view
				// stops spinning before it is hidden.
				if (isopen) {
					viewHolder.binding.opening.setVisibility(View.VISIBLE);
					Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.rotate);
					operatingAnim.setInterpolator(new LinearInterpolator());
					viewHolder.binding.opening.startAnimation(operatingAnim);
				} else {
					viewHolder.binding.opening.clearAnimation();
					viewHolder.binding.opening.setVisibility(View.GONE);

					if (isopened) {
						viewHolder.binding.ivBlueOpen.setImageResource(R.mipmap.icon_opened);
					} else {
						viewHolder.binding.ivBlueOpen.setImageResource(R.mipmap.icon_open_dark);
					}
				}
				// The version, battery, lock status and saving mode all come from the same
				// lock_status object, so it must be non-null whenever the result is present.
				if (null != mLockStatusResult) {
					Log.e("TAG", "显示门锁状态");
					viewHolder.binding.tvVersion.setText(context.getString(R.string.str_lock_version, mLockStatusResult.getLock_status().getVersion()));
					viewHolder.binding.tvBattery.setText(mLockStatusResult.getLock_status().getBattery() + "%");
					viewHolder.binding.tvLockStatus.setText(context.getString(R.string.str_lock_status, mLockStatusResult.getLock_status().getLockStatus()));
					// The battery value must be a decimal integer string, spaces aside. Five percent
					// or less is drawn in the low-power color.
					if (Integer.valueOf(mLockStatusResult.getLock_status().getBattery().trim()) <= 5) {
						viewHolder.binding.tvBattery.setTextColor(context.getResources().getColor(R.color.color_low_power));
					} else {
						viewHolder.binding.tvBattery.setTextColor(context.getResources().getColor(R.color.color_text_grey));
					}
					viewHolder.binding.tvSavingMode.setText(context.getString(R.string.str_lock_modles, mLockStatusResult.getLock_status().getSavingMode()));
				} else {
					// Placeholders keep the row's layout when no lock status has arrived yet.
					viewHolder.binding.tvVersion.setText(context.getString(R.string.str_lock_version, "- - - -"));
					viewHolder.binding.tvBattery.setText("- - - -");
					viewHolder.binding.tvLockStatus.setText(context.getString(R.string.str_lock_status, "- - - -"));
					viewHolder.binding.tvSavingMode.setText(context.getString(R.string.str_lock_modles, "- - - -"));
				}
			} else {
				viewHolder.binding.layNotBind.setVisibility(View.VISIBLE);
				viewHolder.binding.layBind.setVisibility(View.GONE);
				// The listener passes the current room to the bind screen. It is attached again on
				// each redraw.
				viewHolder.binding.layToBind.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent i = new Intent(context, BindLockActivity.class);
						i.putExtra("room", mCurrentRoom);
						context.startActivity(i);
					}
				});
			}
		} else {
			// Renter rows are shifted by one because of the lock row: position 1 shows list index
			// 0. If the list is empty, getCount yields only row 0, so this branch does not run.
			if (list.size() != 0) {
				viewHolder.binding.layNotBind.setVisibility(View.GONE);
				viewHolder.binding.layBind.setVisibility(View.GONE);
				viewHolder.binding.layTenement.setVisibility(View.VISIBLE);
				QueryRenterListResult.RenterListBean bean = list.get(position - 1);
				// The title joins a fixed prefix and the row position in Chinese numerals; for
				// example, row 12 gives the prefix followed by 一十二.
				viewHolder.binding.tvTitle.setText("用户" + foematInteger(position));
				viewHolder.binding.tvName.setText(bean.getRenterName());
				viewHolder.binding.tvTel.setText(bean.getRenterPhone());
				// The begin-time view shows the staff or student id and the end-time view shows
				// the renter card. The hint label below is set to student number for student
				// housing and to job number otherwise.
				viewHolder.binding.tvBeginTime.setText(bean.getEmpStuId());
				viewHolder.binding.tvEndTime.setText(bean.getRenterCard());
				if (BaseApplication.getInstance().isStudentHouse()) {
					viewHolder.binding.tvNumerHint.setText("学号");
				} else {
					viewHolder.binding.tvNumerHint.setText("工号");
				}
				// A null or empty card number clears the field, so a recycled row does not keep
				// the previous renter's card.
				if (TextUtils.isEmpty(bean.getCardNum())) {
					viewHolder.binding.tvCardnum.setText("");
				} else {
					viewHolder.binding.tvCardnum.setText(bean.getCardNum());
				}
				// Each redraw attaches a new listener that holds this row's renter.
				viewHolder.binding.layCardnum.setOnClickListener(new ChangeCardListner(bean));
				// Renters whose role is "1" get the send-number and change-room buttons; other
				// renters have both hidden. Sending the number works only when the fragment is a
				// LockFragment; otherwise the tap does nothing.
				if ("1".equals(bean.getRenterRole())) {
					viewHolder.binding.tvSendNum.setVisibility(View.VISIBLE);
					viewHolder.binding.tvSendNum.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (fragment instanceof LockFragment) {
								((LockFragment) fragment).shareNum(bean);
							}
						}
					});
					viewHolder.binding.tvChangeroom.setVisibility(View.VISIBLE);
					viewHolder.binding.tvChangeroom.setOnClickListener(new ChangeRoomListner(bean));
				} else {
					viewHolder.binding.tvSendNum.setVisibility(View.GONE);
					viewHolder.binding.tvChangeroom.setVisibility(View.GONE);
					viewHolder.binding.tvChangeroom.setOnClickListener(null);
				}
			}
		}
		return view;
	}


	/**
	 * Holds the data binding made from the inflated row, so recycled views reuse it instead of
	 * binding again.
	 */
	class ViewHolder {

		public ItemTenementBinding binding;

		public ViewHolder(View view) {
			// Binds the already inflated row view, which getView then stores in the view's tag.
			binding = DataBindingUtil.bind(view);
		}
	}

	@Override
	public void onClick(View view) {
		// context must be a BaseActivity for the dialogs. tv_open (and the missing-device dialog) go
		// to the host: the RoomDetailActivity itself, else the LockFragment.
		switch (view.getId()) {
			// The version gate, repeated for several actions, applies only when the device needs a
			// version change. An empty version shows an unknown-version dialog. Otherwise the text
			// after the first "-" is split on dots, and versions 1.00.N with N below 10 are
			// refused. For example, 1.00.09 is blocked, while 1.00.12 and 1.01.03 pass.
			case R.id.tv_bind_share:
				String version = mCurrentDevice.getVersion();
				if (mCurrentDevice.isNeedChangeVersion()) {
					if (TextUtils.isEmpty(version)) {
						AlertDialog dialog = new AlertDialog((BaseActivity) context).builder();
						dialog.setTitle(context.getString(R.string.str_kindly_reminder)).setMsg("未知门锁版本，暂不支持此功能").setPositiveButton(context.getString(R.string.str_knowned), null).show();
						return;
					}
					// The version must contain a "-" followed by at least three dot-separated
					// parts, and the third part must be a decimal integer.
					String[] vstrs = version.split("-");
					String[] strs = vstrs[1].split("\\.");
					if (strs[0].equals("1") && strs[1].equals("00") && (Integer.valueOf(strs[2]) < 10)) {
						AlertDialog dialog = new AlertDialog((BaseActivity) context).builder();
						dialog.setTitle(context.getString(R.string.str_kindly_reminder)).setMsg("门锁版本过低，暂不支持此功能").setPositiveButton(context.getString(R.string.str_knowned), null).show();
						return;
					}
				}
				// The share-key screen gets both the room and the device.
				Intent intent = new Intent(context, ShareKeyActivity.class);
				intent.putExtra("room", mCurrentRoom);
				intent.putExtra("extra_gateban", mCurrentDevice);
				context.startActivity(intent);
				break;
			case R.id.lay_set_finger:
				String finger_version = mCurrentDevice.getVersion();
				if (mCurrentDevice.isNeedChangeVersion()) {
					if (TextUtils.isEmpty(finger_version)) {
						AlertDialog dialog = new AlertDialog((BaseActivity) context).builder();
						dialog.setTitle(context.getString(R.string.str_kindly_reminder)).setMsg("未知门锁版本，暂不支持此功能").setPositiveButton(context.getString(R.string.str_knowned), null).show();
						return;
					}
					String[] vstrs = finger_version.split("-");
					String[] strs = vstrs[1].split("\\.");
					if (strs[0].equals("1") && strs[1].equals("00") && (Integer.valueOf(strs[2]) < 10)) {
						AlertDialog dialog = new AlertDialog((BaseActivity) context).builder();
						dialog.setTitle(context.getString(R.string.str_kindly_reminder)).setMsg("门锁版本过低，暂不支持此功能").setPositiveButton(context.getString(R.string.str_knowned), null).show();
						return;
					}

				}
				// Finger setup and IC card setup open the same screen; type 1 selects finger here,
				// and the card branch below passes type 0.
				Intent intent2 = new Intent();
				intent2.setClass(context, ShareInfoActivity.class);
				intent2.putExtra("extra_gateban", mCurrentDevice);
				intent2.putExtra("type", 1);
				context.startActivity(intent2);
				break;
			case R.id.lay_set_iccard:
				String scard_version = mCurrentDevice.getVersion();
				boolean hasFeature = false;
				// 4X and new BLE locks go through the version gate. Every other lock type skips it
				// and instead requires the phone to report the NFC system feature.
				if (mCurrentDevice.is4XLock() || mCurrentDevice.isNewBleModle()) {
					if (mCurrentDevice.isNeedChangeVersion()) {
						if (TextUtils.isEmpty(scard_version)) {
							AlertDialog dialog = new AlertDialog((BaseActivity) context).builder();
							dialog.setTitle(context.getString(R.string.str_kindly_reminder)).setMsg("未知门锁版本，暂不支持此功能").setPositiveButton(context.getString(R.string.str_knowned), null).show();
							return;
						}
						String[] vstrs = scard_version.split("-");
						String[] strs = vstrs[1].split("\\.");
						if (strs[0].equals("1") && strs[1].equals("00") && (Integer.valueOf(strs[2]) < 10)) {
							AlertDialog dialog = new AlertDialog((BaseActivity) context).builder();
							dialog.setTitle(context.getString(R.string.str_kindly_reminder)).setMsg("门锁版本过低，暂不支持此功能").setPositiveButton(context.getString(R.string.str_knowned), null).show();
							return;
						}
					}
				} else {
					if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC)) {
						hasFeature = true;
					}
					if (!hasFeature) {
						AlertDialog dialog = new AlertDialog((BaseActivity) context).builder();
						dialog.setTitle(context.getString(R.string.str_kindly_reminder)).setMsg("未检测到手机有NFC模块，此功能需要手机NFC模块").setPositiveButton(context.getString(R.string.str_knowned), null).show();
						return;
					}

				}
				Intent intent3 = new Intent();
				intent3.setClass(context, ShareInfoActivity.class);
				intent3.putExtra("extra_gateban", mCurrentDevice);
				intent3.putExtra("type", 0);
				context.startActivity(intent3);
				break;
			// isopen is set and the list redrawn before the host is called, so the spinner appears
			// at once. The host is the RoomDetailActivity when the context is one; otherwise the
			// fragment is cast to LockFragment.
			case R.id.tv_open:
				isopen = true;
				notifyDataSetChanged();
				if (context instanceof RoomDetailActivity) {
					((RoomDetailActivity) context).openDoor();
				} else {
					((LockFragment) fragment).openDoor();
				}
				break;
			case R.id.lay_share_code:
				String code_version = mCurrentDevice.getVersion();
				if (mCurrentDevice.isNeedChangeVersion()) {
					if (TextUtils.isEmpty(code_version)) {
						AlertDialog dialog = new AlertDialog((BaseActivity) context).builder();
						dialog.setTitle(context.getString(R.string.str_kindly_reminder)).setMsg("未知门锁版本，暂不支持此功能").setPositiveButton(context.getString(R.string.str_knowned), null).show();
						return;
					}
					String[] vstrs = code_version.split("-");
					String[] strs = vstrs[1].split("\\.");
					if (strs[0].equals("1") && strs[1].equals("00") && (Integer.valueOf(strs[2]) < 10)) {
						AlertDialog dialog = new AlertDialog((BaseActivity) context).builder();
						dialog.setTitle(context.getString(R.string.str_kindly_reminder)).setMsg("门锁版本过低，暂不支持此功能").setPositiveButton(context.getString(R.string.str_knowned), null).show();
						return;
					}

				}

				// With a device present, the temporary-key screen opens only for code, 4X and new
				// BLE locks; for other types the tap does nothing. With no device, the host's
				// showDialog runs instead.
				Intent pwdIntent = new Intent(context, ShareTemporaryKeyActivity.class);
				if (null == mCurrentDevice) {
					if (context instanceof RoomDetailActivity) {
						((RoomDetailActivity) context).showDialog();
					} else {
						((LockFragment) fragment).showDialog();
					}
				} else {
					if (mCurrentDevice.isCodeLock() || mCurrentDevice.is4XLock() || mCurrentDevice.isNewBleModle()) {
						pwdIntent.putExtra("extra_gateban", mCurrentDevice);
						context.startActivity(pwdIntent);
					}
				}
				break;

		}
	}


	/**
	 * Spells a positive int as Chinese numerals by digit and place unit: 3 gives "三", 12 gives
	 * "一十二", 105 gives "一百零五", 1005 gives "一千零五". A run of zeros writes one 零 before the next
	 * nonzero digit, and trailing zeros write nothing. The leading digit must not be 0. Only
	 * positions 1 and up are passed.
	 */
	private static String foematInteger(int num) {
		// Each decimal digit is handled in turn from the most significant.
		char[] val = String.valueOf(num).toCharArray();
		int len = val.length;
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < len; i++) {
			String m = val[i] + "";
			int n = Integer.valueOf(m);
			boolean isZero = n == 0;
			// The unit index counts places from the right: for 105, i = 0 gives index 2, which is
			// 百.
			String unit = units[(len - 1) - i];
			if (isZero) {
				// A zero is skipped when it is the last digit or is followed by another zero;
				// otherwise it writes 零 with no unit. For example, 1010 yields 一千, then 零, then
				// 一十, and the final zero is skipped, giving 一千零一十.
				if (i == len - 1 || '0' == val[i + 1]) {
					continue;
				} else {
					sb.append(numArray[n]);
					continue;
				}
			} else {
				sb.append(numArray[n]);
				sb.append(unit);
			}
		}
		return sb.toString();
	}

	/**
	 * The unit for each place, indexed by distance from the rightmost digit. Its 13 entries cover
	 * every int, which has at most 10 digits.
	 */
	static String[] units = {"", "十", "百", "千", "万", "十万", "百万", "千万",
			"亿", "十亿", "百亿", "千亿", "万亿"};
	/**
	 * The numeral for each digit, indexed by the digit's value.
	 */
	static char[] numArray = {'零', '一', '二', '三', '四', '五', '六', '七', '八', '九'};


	/**
	 * Opens card change for the renter captured when the row was drawn. The apartment id is read
	 * from mCurrentRoom at click time, so a room swapped in by updateLockStatusResult applies.
	 */
	private class ChangeCardListner implements View.OnClickListener {

		private QueryRenterListResult.RenterListBean mSelectRenter;

		public ChangeCardListner(QueryRenterListResult.RenterListBean mSelectRenter) {
			this.mSelectRenter = mSelectRenter;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(context, ChangeCardActivity.class);
			intent.putExtra("renter", mSelectRenter);
			intent.putExtra("apartid", mCurrentRoom.getApartId());
			context.startActivity(intent);
		}
	}


	/**
	 * Opens room change for the captured renter, passing the renter id and whichever room is
	 * current at click time.
	 */
	private class ChangeRoomListner implements View.OnClickListener {
		private QueryRenterListResult.RenterListBean mSelectRenter;

		public ChangeRoomListner(QueryRenterListResult.RenterListBean mSelectRenter) {
			this.mSelectRenter = mSelectRenter;
		}

		@Override
		public void onClick(View view) {
			Intent intent = new Intent();
			intent.setClass(context, ChangeRoomActivity.class);
			intent.putExtra("renterid", mSelectRenter.getRenterId());
			intent.putExtra("apart", mCurrentRoom);
			context.startActivity(intent);
		}
	}
}
