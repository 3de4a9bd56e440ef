package braneto.com.sighome.sigsteward.utils;

import android.app.Activity;
import android.app.Service;
import android.os.Vibrator;

//振动效果代码

public class VibratorUtil {
	
	/**
	 * @param context
	 * @param milliseconds
	 *            想要振动多久
	 * @return void
	 */
	public static void vibrate(Activity context, long milliseconds) {
		// Needs the VIBRATE permission; vibrates once for the given number of milliseconds.
		Vibrator vib = (Vibrator) context
				.getSystemService(Service.VIBRATOR_SERVICE);
		vib.vibrate(milliseconds);
	}
	
	/**
	 * @param context
	 * @param pattern
	 *            自己设置震动规律 如：new long[] {300, 1000, 800, 2000, 100},<br>
	 *            表示等待300ms串行，振动1000ms，暂停800ms，再振动2000ms，再暂停100ms
	 * @param repeate
	 *            以哪个索引从数组中取值作为循环振动。-1表示不重复，0表示一直重复
	 * @return void
	 */
	public static void vibrate(Activity context, long[] pattern, int repeate) {
		Vibrator vib = (Vibrator) context
				.getSystemService(Service.VIBRATOR_SERVICE);
		// The pattern alternates wait and vibrate, starting with a wait. repeate is the index
		// where looping restarts; -1 plays it once.
		vib.vibrate(pattern, repeate);
	}

	/**
	 * @param context
	 *            停止震动
	 */
	public static void virateCancle(Activity context) {
		Vibrator vib = (Vibrator) context
				.getSystemService(Service.VIBRATOR_SERVICE);
		// Stops any vibration in progress, including a repeating pattern.
		vib.cancel();
	}

}
