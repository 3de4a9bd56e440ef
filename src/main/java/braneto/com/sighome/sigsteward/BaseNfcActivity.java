package braneto.com.sighome.sigsteward;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;

/**
 * Base of the screens that read an NFC card: while the screen is in front, every tag the phone
 * finds is delivered to it through onNewIntent, with the Tag in NfcAdapter.EXTRA_TAG.
 * On a phone without NFC nothing is dispatched and the screen works as a plain BaseActivity.
 */
public class BaseNfcActivity extends BaseActivity {
    protected NfcAdapter mNfcAdapter;
    private PendingIntent mPendingIntent;
    private boolean isDispatching = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // SINGLE_TOP brings the tag to this instance instead of starting a new one. The intent has
        // to stay mutable so the system can add the tag to it.
        int flags = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags = PendingIntent.FLAG_MUTABLE;
        }
        mPendingIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), flags);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mNfcAdapter != null && mNfcAdapter.isEnabled()) {
            mNfcAdapter.enableForegroundDispatch(this, mPendingIntent, null, null);
            isDispatching = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isDispatching) {
            mNfcAdapter.disableForegroundDispatch(this);
            isDispatching = false;
        }
    }
}
