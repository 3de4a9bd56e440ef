package braneto.com.sighome.sigsteward.service;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.Gson;

import braneto.com.sighome.sigsteward.AppHarness;
import braneto.com.sighome.sigsteward.http.model.entity.request.ModifyFingerRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.ModifyICCardRequest;
import braneto.com.sighome.sigsteward.presenter.impl.ModifyFingerPresentImpl;
import braneto.com.sighome.sigsteward.presenter.impl.ModifyICCardPresentImpl;
import braneto.com.sighome.sigsteward.utils.OperateDataBase;
import cloud.CloudServer;
import lockpeer.LockPeer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** P2: uploads that failed are stored in FAILEDMESSAGES and BluetoothService replays them by their cmdid. */
@RunWith(RobolectricTestRunner.class)
public class FailedUploadReplayTest {

    private final AppHarness app = new AppHarness();
    private LockPeer peer;

    @After
    public void tearDown() {
        peer.stop();
        app.stop();
    }

    @Test
    public void fingerAndCardChangesStoredOfflineAreReplayedByTheirCmdid() throws Exception {
        app.start();
        app.login();
        // the lock screens' no-view presenters, while the server cannot be reached
        app.server.stop();
        Gson gson = new Gson();
        new ModifyFingerPresentImpl().modifyFingerAction(gson.fromJson("{\"deviceid\":\"L4X11\",\"fp_setting\":{\"fingerid\":\"7\","
                + "\"finger_name\":\"左手拇指\",\"valid_time\":{\"begin_time\":\"1700000000\",\"end_time\":\"1800000000\"}}}", ModifyFingerRequest.class));
        new ModifyICCardPresentImpl().modifyICCardAction(gson.fromJson("{\"deviceid\":\"L4X11\",\"card_setting\":{\"cardid\":\"0A0B0C0D\","
                + "\"card_name\":\"新卡名\",\"valid_time\":{\"begin_time\":\"1700000000\",\"end_time\":\"1900000000\"}}}", ModifyICCardRequest.class));
        AppHarness.waitFor("stored", () -> OperateDataBase.getIntance().queryFailedMessage().size() == 2);
        assertEquals(1, OperateDataBase.getIntance().queryFailedMessageByCmd("5476").size());

        app.start();
        peer = LockPeer.start(app.server.table("devices"));
        RuntimeEnvironment.getApplication().startService(new Intent(RuntimeEnvironment.getApplication(), BluetoothService.class));
        AppHarness.waitFor("finger replayed", () -> "1800000000".equals(CloudServer.str(app.server.first("fingers", "fingerid", "7"), "end_time")));
        AppHarness.waitFor("card replayed", () -> "新卡名".equals(CloudServer.str(app.server.first("iccards", "cardid", "0A0B0C0D"), "card_name")));
        assertEquals("左手拇指", CloudServer.str(app.server.first("fingers", "fingerid", "7"), "finger_name"));
        assertEquals("1900000000", CloudServer.str(app.server.first("iccards", "cardid", "0A0B0C0D"), "end_time"));
        assertEquals(0, OperateDataBase.getIntance().queryFailedMessage().size());
    }
}
