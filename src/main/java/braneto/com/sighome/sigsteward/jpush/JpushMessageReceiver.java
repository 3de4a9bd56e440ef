/*
 * Receives push-service broadcasts and logs each one with its extras. Custom messages are parsed
 * as JSON for an "event" code and a "body" whose "msg" is shown to the user. The message appears
 * either as a dialog over the current activity or as a notification whose tap reopens that
 * activity's class. The instance field count is the notification id and the PendingIntent request
 * code, and it advances after each posted notification. The dialog field holds the last dialog so
 * its button listener can dismiss it.
 */
package braneto.com.sighome.sigsteward.jpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.LoginActivity;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.AlertDialog;

/**
 * 自定义接收器
 */
public class JpushMessageReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush";

	private static final int TYPE_GAME_ONLINE = 2; //游戏上线
	private static final int TYPE_OTHER_PEOPLE = 4; //被踢
	private static final int TYPE_DOOR_OPEN = 6; //门打开
	private static final int EVENT_SET_KEY_SUCCESSED = 7; //蓝牙钥匙下发成功
	private static final int EVENT_KEY_DELETE = 8; //蓝牙钥匙删除
	private static final int TYPE_UPDATE_BLUEKEY = 9;// 更新蓝牙钥匙
	private static final int EVENT_LOWER_ELEC = 10;//电池电量低
	private int count = 1;//通知下标
	private AlertDialog dialog;

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// printBundle runs before the action is checked, so the extras of every broadcast are
		// formatted, including unhandled ones.
		Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

		// Each branch compares the constant string with the action, so a null action falls through
		// to the final else and is only logged.
		if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
			String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
			Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

		} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
			Log.e(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
			// Only this branch can lead to a dialog or notification; all other branches only log.
			processCustomMessage(context, bundle);

		} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
			int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

		} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
			
		} else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
			
		} else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
			// Defaults to false when the extra is absent.
			boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
			Log.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
		} else {
			Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}
	
	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		// NOTIFICATION_ID is read as an int and CONNECTION_CHANGE as a boolean, EXTRA is expanded
		// as JSON, and every other key is read with getString.
		for (String key : bundle.keySet()) {
			if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			}else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else if (key.equals("cn.jpush.android.EXTRA")) {
				// An empty EXTRA adds nothing; continue moves on to the next bundle key.
				if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
					Log.i(TAG, "This message has no Extra data");
					continue;
				}
				
				try {
					JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
					Iterator<String> it =  json.keys();
					
					// Each top-level JSON key becomes its own line labelled with the bundle key.
					// For example, {"a":1,"b":"x"} adds "key:cn.jpush.android.EXTRA, value: [a -
					// 1]" and then "[b - x]".
					while (it.hasNext()) {
						String myKey = it.next().toString();
						sb.append("\nkey:" + key + ", value: [" +
								myKey + " - " +json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					// A parse failure only logs, and the loop goes on appending the remaining
					// bundle keys.
					Log.e(TAG, "Get message extra JSON error!");
				}
				
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}




	/**
	 * Expects a message like {"event":6,"body":{"msg":"text"}}; the event chooses the case and
	 * body.msg becomes the displayed text.
	 */
	private void processCustomMessage(Context context, Bundle bundle) {
		try {
			JSONObject jsonObject = new JSONObject(bundle.getString("cn.jpush.android.MESSAGE"));
			// jsonObject is replaced by its "body" object, so the event code is read from a second
			// parse of the full message on the next line.
			jsonObject = jsonObject.getJSONObject("body");
			int event = new JSONObject(bundle.getString("cn.jpush.android.MESSAGE")).getInt("event");
			// The base notification is built before the switch, even for events that never post
			// it.
			NotificationManager mManager = (NotificationManager) BaseApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
			Notification notification;
			Notification.Builder mBuilder;
			NotificationCompat.Builder mNotificatoinCompat;
			Bitmap  icon = BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), R.mipmap.ic_launcher);
			// 系统版本为26及以上时，使用NotificationCompat构建
			if (Build.VERSION.SDK_INT >= 26) {
				mNotificatoinCompat = new NotificationCompat.Builder(BaseApplication.getInstance(), "school")
						.setSmallIcon(R.mipmap.ic_launcher)// 设置图标
						.setLargeIcon(icon)
						.setTicker(BaseApplication.getInstance().getResources().getString(R.string.app_name))
						.setContentTitle(BaseApplication.getInstance().getResources().getString(R.string.app_name));
				notification = mNotificatoinCompat.build();
			} else {
				// 创建Notification.Builder对象  26以前
				mBuilder = new Notification.Builder(BaseApplication.getInstance())
						.setSmallIcon(R.mipmap.ic_launcher)// 设置图标
						.setLargeIcon(icon)
						.setTicker(BaseApplication.getInstance().getResources().getString(R.string.app_name))
						.setContentTitle(BaseApplication.getInstance().getResources().getString(R.string.app_name));
				notification = mBuilder.getNotification();
			}

			// Plain assignment leaves auto-cancel as the only flag, so the notification is removed
			// when tapped.
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			switch (event) {
				case TYPE_GAME_ONLINE:
					// In the foreground the message is shown as a dialog; only in the background
					// is a notification posted.
					if (!BaseActivity.isBackground) {
						showDialog(jsonObject.getString("msg"));
					}else{
						// The intent targets the current activity's class and carries the counter
						// in "name". Because count is also the request code, each notification
						// gets its own PendingIntent, and FLAG_UPDATE_CURRENT refreshes extras
						// only if a code repeats.
						Intent mIntent = new Intent(context,BaseApplication.getInstance().getAppManager().currentActivity().getClass()).putExtra("name", "name:" + (count));
						RemoteViews contentView = new RemoteViews(BaseApplication.getInstance().getPackageName(), R.layout.customer_notitfication_layout);
						contentView.setTextViewText(R.id.text, jsonObject.getString("msg"));
						notification.contentView = contentView;
						notification.contentIntent = PendingIntent.getActivity(context, count, mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_UPDATE_CURRENT);
						// The notification is posted with the current count, and then count is
						// incremented. With count at 1, this posts id 1 and the next one uses 2,
						// so an earlier notification is not replaced.
						mManager.notify(count++,notification);
					}
					break;
				case TYPE_OTHER_PEOPLE:
					// Forces re-login with the server's message unless the login screen is already
					// showing; a notification is added only when the app is in the background.
					if (!BaseApplication.getInstance().getAppManager().currentActivity().getClass().equals(LoginActivity.class)){
						BaseApplication.getInstance().getAppManager().reLogin(true,jsonObject.getString("msg"));
					}
					if (BaseActivity.isBackground){
						Intent mIntent = new Intent(context,BaseApplication.getInstance().getAppManager().currentActivity().getClass()).putExtra("name", "name:" + (count));
						RemoteViews contentView = new RemoteViews(BaseApplication.getInstance().getPackageName(), R.layout.customer_notitfication_layout);
						contentView.setTextViewText(R.id.text, jsonObject.getString("msg"));
						notification.contentView = contentView;
						notification.contentIntent = PendingIntent.getActivity(context, count, mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_UPDATE_CURRENT);
						mManager.notify(count++,notification);
					}
					break;
				// Events 8, 7 and 9 take no action, so the built notification is dropped.
				case EVENT_KEY_DELETE:
					break;
				case EVENT_SET_KEY_SUCCESSED:
					break;
				case TYPE_UPDATE_BLUEKEY:
					break;
				// Door-open and low-battery events always post a notification, whether or not the
				// app is in the foreground.
				case TYPE_DOOR_OPEN:
					Intent mIntent = new Intent(context,BaseApplication.getInstance().getAppManager().currentActivity().getClass()).putExtra("name", "name:" + (count));
					RemoteViews contentView = new RemoteViews(BaseApplication.getInstance().getPackageName(), R.layout.customer_notitfication_layout);
					contentView.setTextViewText(R.id.text, jsonObject.getString("msg"));
					notification.contentView = contentView;
					notification.contentIntent = PendingIntent.getActivity(context, count, mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_UPDATE_CURRENT);
					mManager.notify(count++,notification);
					break;
				case EVENT_LOWER_ELEC:
					// mIntent and contentView reuse the variables declared in the door-open case,
					// since all cases of a switch share one scope.
					mIntent =  new Intent(context,BaseApplication.getInstance().getAppManager().currentActivity().getClass()).putExtra("name", "name:" + (count));
					contentView = new RemoteViews(BaseApplication.getInstance().getPackageName(), R.layout.customer_notitfication_layout);
					contentView.setTextViewText(R.id.text, jsonObject.getString("msg"));
					notification.contentView = contentView;
					notification.contentIntent = PendingIntent.getActivity(context, count, mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_UPDATE_CURRENT);
					mManager.notify(count++,notification);
					break;
				// Any unlisted event code is handled like TYPE_GAME_ONLINE.
				default:
					if (!BaseActivity.isBackground){
						showDialog(jsonObject.getString("msg"));

					}else{
						mIntent = new Intent(context,BaseApplication.getInstance().getAppManager().currentActivity().getClass()).putExtra("name", "name:" + (count));
						contentView = new RemoteViews(BaseApplication.getInstance().getPackageName(), R.layout.customer_notitfication_layout);
						contentView.setTextViewText(R.id.text, jsonObject.getString("msg"));
						notification.contentView = contentView;
						notification.contentIntent = PendingIntent.getActivity(context, count, mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_UPDATE_CURRENT);
						mManager.notify(count++,notification);
					}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 显示提示对话框
	 */
	private void showDialog(String msg) {
		// The dialog is attached to the current activity and kept in the field so the click
		// listener can reach it.
		dialog = new AlertDialog(BaseApplication.getInstance().getAppManager().currentActivity()).builder()
				.setCancelable(true)
				.setMsg(msg)
				.setPositiveButton(BaseApplication.getInstance().getAppManager().currentActivity().getResources().getString(R.string.str_knowned), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
		dialog.show();
	}

}
