/*
 * Checks that finger and IC-card changes made while the cloud server is down are kept in the local
 * failed-message store and later sent again. Each test logs in through AppHarness, stops the
 * server and calls the lock screens' presenters directly, then polls the local database until the
 * failed uploads appear. The first test then brings the server back, starts a LockPeer built from
 * the server's devices table and starts BluetoothService. It waits until the server's finger and
 * card rows carry the stored values and the store is empty. The second test checks only that two
 * changes from one presenter are both stored, each with its own fingerid.
 */
package braneto.com.sighome.sigsteward.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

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

/** Uploads that failed are stored in FAILEDMESSAGES and BluetoothService replays them by their cmdid. */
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
        // Login needs the server, so the server is stopped only afterwards; the two presenter
        // calls below then cannot reach it.
        app.start();
        app.login();
        // the lock screens' no-view presenters, while the server cannot be reached
        app.server.stop();
        Gson gson = new Gson();
        new ModifyFingerPresentImpl().modifyFingerAction(gson.fromJson("{\"deviceid\":\"L4X11\",\"fp_setting\":{\"fingerid\":\"401\","
                + "\"finger_name\":\"左手拇指\",\"valid_time\":{\"begin_time\":\"1700000000\",\"end_time\":\"1800000000\"}}}", ModifyFingerRequest.class));
        new ModifyICCardPresentImpl().modifyICCardAction(gson.fromJson("{\"deviceid\":\"L4X11\",\"card_setting\":{\"cardid\":\"501\","
                + "\"card_name\":\"新卡名\",\"valid_time\":{\"begin_time\":\"1700000000\",\"end_time\":\"1900000000\"}}}", ModifyICCardRequest.class));
        // The test polls because the rows are written after the presenter calls return.
        AppHarness.waitFor("stored", () -> OperateDataBase.getIntance().queryFailedMessage().size() == 2);
        // Exactly one of the two stored rows carries cmdid 5476, so each change is stored under
        // its own command id rather than both under one.
        assertEquals(1, OperateDataBase.getIntance().queryFailedMessageByCmd("5476").size());

        // Starting the harness again brings the server back before the lock peer and
        // BluetoothService start, so the replay has somewhere to go.
        app.start();
        peer = LockPeer.start(app.server.table("devices"));
        RuntimeEnvironment.getApplication().startService(new Intent(RuntimeEnvironment.getApplication(), BluetoothService.class));
        // The finger counts as replayed once its server row's end_time matches the stored
        // request's 1800000000.
        AppHarness.waitFor("finger replayed", () -> "1800000000".equals(endTime(app.server.first("fingers", "fingerid", "401"))));
        AppHarness.waitFor("card replayed", () -> "新卡名".equals(CloudServer.str(app.server.first("icCards", "cardid", "501"), "card_name")));
        // The name checks confirm that the whole stored payload reached the server, not only
        // valid_time.
        assertEquals("左手拇指", CloudServer.str(app.server.first("fingers", "fingerid", "401"), "finger_name"));
        assertEquals("1900000000", endTime(app.server.first("icCards", "cardid", "501")));
        // After a successful replay, no failed message is left in the store.
        assertEquals(0, OperateDataBase.getIntance().queryFailedMessage().size());
    }

    @Test
    public void eachFailedChangeIsStoredAsItWasSent() throws Exception {
        app.start();
        peer = LockPeer.start(app.server.table("devices"));
        app.login();
        app.server.stop();
        // one lock screen's presenter sends two changes before the first fails
        ModifyFingerPresentImpl presenter = new ModifyFingerPresentImpl();
        // The same presenter instance sends both ids, so the test shows the second change does not
        // replace the first stored message.
        for (String id : new String[]{"401", "402"}) {
            presenter.modifyFingerAction(new Gson().fromJson("{\"deviceid\":\"L4X11\",\"fp_setting\":{\"fingerid\":\"" + id + "\"}}", ModifyFingerRequest.class));
        }
        AppHarness.waitFor("stored", () -> OperateDataBase.getIntance().queryFailedMessage().size() == 2);
        // Both messages are joined so that the check holds whatever order the rows come back in.
        String stored = OperateDataBase.getIntance().queryFailedMessage().get(0).getMessage() + OperateDataBase.getIntance().queryFailedMessage().get(1).getMessage();
        assertTrue(stored, stored.contains("\"fingerid\":\"401\"") && stored.contains("\"fingerid\":\"402\""));
    }

    private static String endTime(JsonObject row) {
        return CloudServer.str(row.getAsJsonObject("valid_time"), "end_time");
    }
}
