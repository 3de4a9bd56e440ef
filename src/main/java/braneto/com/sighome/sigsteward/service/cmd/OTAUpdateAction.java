/*
 * Runs a firmware upgrade through the OTA library's otaManager. executeAction checks that the
 * connected GATT offers the library's OTA service; if not, it broadcasts failure code 1 and
 * disconnects, otherwise it starts the transfer. A background runnable then polls the manager's
 * progress every 100 ms and posts it to the static mHandler, which rebroadcasts it as intents.
 * result() reports each write's completion to the manager. disconnect() stops the transfer and,
 * below 99 percent, restarts the service after 2 s to run the upgrade again.
 */
package braneto.com.sighome.sigsteward.service.cmd;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.quintic.libota.BluetoothLeInterface;
import com.quintic.libota.bleGlobalVariables;
import com.quintic.libota.otaManager;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.common.AppManager;
import braneto.com.sighome.sigsteward.service.BluetoothService;
import braneto.com.sighome.sigsteward.service.bluetooth.BluetoothLeClass;

public class OTAUpdateAction implements CmdInterface {
	private final String TAG = "OTAUpdateAction";
	
	private  boolean mConnected = false;

	private static BluetoothGatt mBluetoothGatt;

	private otaManager updateManager = new otaManager();
	// true until the transfer has started, so a cancel or a dropped link before that reports nothing
	private boolean mStopUpdate = true;
	
	/**
	 * Static, so the last reported percentage is shared by every instance and still readable in
	 * disconnect().
	 */
	private static int percent;
	private class updateInstance extends BluetoothLeInterface {
		@Override
		public boolean bleInterfaceInit(BluetoothGatt blueGatt) {
			return super.bleInterfaceInit(blueGatt);
		}
	}

	public OTAUpdateAction(String mac,String filename,String filepath)
	{
		this.mac = mac;
		this.filename = filename;
		this.filepath = filepath;
		percent = 0;
	}
	
	@Override
	public void executeAction(BluetoothLeClass blc, BluetoothGattCharacteristic blegat) {
		// The GATT goes into a static field and is therefore shared by all instances.
		mBluetoothGatt = blc.getmBluetoothGatt();
		if(!isOtaServiceSupported()){
			sendFailed(1);
			mBluetoothGatt.disconnect();
		}

		else {
			startOtaUpdate(filename);
		}
	}

	@Override
	public boolean isReConnect() {
		return false;
	}

	public void sendFailed(int errorcode){
		Intent intent = new Intent();
		intent.setAction("sigsteward_ota_update_failed_action");
		intent.putExtra("extra_failed_code",errorcode);
		BaseApplication.getInstance().sendBroadcast(intent);
	}
	@Override
	public void result(int code,String uuid,String value) {
		if(code==0x00){
			// Each successful write is reported to the manager. A failure is reported once as
			// ERROR_CODE, and only while a transfer is running, since mStopUpdate guards it.
			updateManager.notifyWriteDataCompleted();
		}else if (!mStopUpdate) {
			String errortext = "Gatt write fail,errCode:"+String.valueOf(code);
			SendUpdateMsg(ERROR_CODE, "ERROR_CODE", errortext);
			mStopUpdate = true;
		}
	}

	String filename;
	String filepath;

	private boolean isOtaServiceSupported() {
		BluetoothGattService service = mBluetoothGatt
				.getService(bleGlobalVariables.UUID_QUINTIC_OTA_SERVICE);
		if (service == null) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Only the file name is passed to otaStart; filepath is not used here.
	 */
	private void startOtaUpdate(String abc) {
		updateInstance instance = new updateInstance();
		bleGlobalVariables.otaResult res;
		instance.bleInterfaceInit(mBluetoothGatt);
		res = updateManager.otaStart(abc, instance);
		// The progress thread starts only on success; other results are reported as failed.
		if (res == bleGlobalVariables.otaResult.OTA_RESULT_SUCCESS) {
			mStopUpdate = false;
			new Thread(update).start();
		} else {
			otaError2String(res);
		}
	}

	/**
	 * Turns the progress thread's messages into broadcasts. UPDATE_DATA carries percent, byte rate
	 * and elapsed time; ERROR_CODE always broadcasts failure code 2, whatever text came with it.
	 */
	public static Handler mHandler = new Handler() {
		int byteRate = 0;
		int elapsedTime = 0;

		@Override
		public void handleMessage(Message msg) {
			int[] para = new int[8];
			if (Thread.currentThread().isInterrupted()) {
				return;
			}

			switch (msg.what) {
				case UPDATE_DATA:
					para = msg.getData().getIntArray("UPDATE_DATA");
					percent = para[0];
					byteRate = para[1];
					elapsedTime = para[2];
					Intent intent = new Intent();
					intent.setAction("sigsteward_ota_progress_action");
					intent.putExtra("percent",percent);
					intent.putExtra("rate",byteRate);
					intent.putExtra("time",elapsedTime);
					AppManager.getAppManager().currentActivity().sendBroadcast(intent);
					break;

				case CANCEL_DATA:
					break;
				case ERROR_CODE:
					String errorCode = msg.getData().getString("ERROR_CODE");
					String errortext = "Update Fail: "+errorCode ;
					Intent failedIntent = new Intent();
					failedIntent.setAction("sigsteward_ota_update_failed_action");
					failedIntent.putExtra("extra_failed_code", 2);
					BaseApplication.getInstance().sendBroadcast(failedIntent);
					break;
				default:
					break;
			}

		}
	};
	public static final int UPDATE_DATA = 1;
	public static final int ERROR_CODE = 2;
	public static final int CANCEL_DATA = 3;

	/**
	 * Example: ("a.bin", 12, 300) gives "a.bin\n12 s\n300 Bps".
	 */
	private static String generateDisplayMsg(String path, int sec, int speed) {
		String display = new String(path + "\n" + sec + " s\n"
				+ speed + " Bps");

		return display;
	}


	Runnable update = new Runnable() {
		public void run() {
			int [] progress = new int[8];
			// Polls every 100 ms until mStopUpdate is set by reaching 100 percent, by a failed
			// progress query, by a failed write or by disconnect().
			while (!mStopUpdate) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (!Thread.currentThread().isInterrupted()) {
					if (updateManager.otaGetProcess(progress) == bleGlobalVariables.otaResult.OTA_RESULT_SUCCESS) {
						SendUpdateMsg(UPDATE_DATA, "UPDATE_DATA", progress);

					} else {
						updateManager.otaStop();
						mStopUpdate = true;

						SendUpdateMsg(ERROR_CODE, "ERROR_CODE", "other");
					}
				}
			}
		}
	};



	/**
	 * Reaching 100 percent sets mStopUpdate, which ends the polling loop after this report.
	 */
	private void SendUpdateMsg(int what, String abc, int progress[]) {
		Message update_status = new Message();
		update_status.what = what;
		update_status.getData().putIntArray(abc, progress);
		Log.e("BluetoothService", "mPercent===" + progress[0] + "mByteRate===" + progress[1] + "mElapsedTime===" + progress[2]);
		if (mHandler != null)
			mHandler.sendMessage(update_status);
		if (progress[0] == 100) {
			mStopUpdate = true;
		}
	}

	private void SendUpdateMsg(int what, String abc, String ota) {
		Message update_status = new Message();
		update_status.what = what;
		update_status.getData().putString(abc, ota);
		if (mHandler != null)
			mHandler.sendMessage(update_status);

	}

	/**
	 * Any non-success start result is broadcast as failure code 2; the specific result value is
	 * not passed on.
	 */
	private void otaError2String(bleGlobalVariables.otaResult error) {
		if (error != bleGlobalVariables.otaResult.OTA_RESULT_SUCCESS) {
			sendFailed(2);
		}
	}

	public void otaGetResult(BluetoothGattCharacteristic c) {
		byte[] buff;
		buff = c.getValue();
		updateManager.otaGetResult(buff);
	}

	public String mac;
	/**
	 * Stops the transfer. Unless at least 99 percent was reported, it then waits 2 s on a new
	 * thread and sends BluetoothService a cmdid 12 intent carrying this instance's mac and file
	 * values, to start the upgrade again.
	 */
	public void disconnect() {
		mConnected = false;
		updateManager.otaStop();
		mStopUpdate = true;
		Log.e("blue","断开连接已传"+percent);
		if(percent<99) {
			new Thread() {
				@Override
				public void run() {
					super.run();
					try
					{
						Thread.sleep(2000);
					}
					catch (Exception e){
						e.printStackTrace();

					}

					Intent intent = new Intent();
					intent.putExtra("cmdid", 12);

					intent.putExtra("filepath", filename);
					intent.putExtra("filename", filepath);
					intent.putExtra("mac", mac);
					intent.setClass(BaseApplication.getAppContext(), BluetoothService.class);
					BaseApplication.getAppContext().startService(intent);
				}
			}.start();
		}
	}

	@Override
	public void setDynamicKey(byte[] dynamicKey) {

	}
}
