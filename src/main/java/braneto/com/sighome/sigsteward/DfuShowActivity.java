/*
 * Activity that calls finish() in onCreate, so a DFU notification tap closes it at once.
 */
package braneto.com.sighome.sigsteward;

import android.os.Bundle;

public class DfuShowActivity extends BaseActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
