/*
 * Stand-in for the lock vendor's SDK (braneto.com.sighomesdk): each record read by synRecordAction, then the end.
 * Written from the app's implementations; SIGLockApi calls it on the main looper.
 */
package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.OpenRecordsBean;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;

public interface RecordSynListener {
    void readedRecordData(OpenRecordsBean record);

    void result(SIGLockResp resp);
}
