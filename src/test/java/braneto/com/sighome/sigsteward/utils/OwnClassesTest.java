package braneto.com.sighome.sigsteward.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.model.entity.RouterEntity;
import braneto.com.sighome.sigsteward.service.AESHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The conversions and storage that the lock commands and the router screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class OwnClassesTest {

    @Test
    public void openKeyTravelsUnderTheLocksDynamicKey() {
        String aesKey = "A3X30AESKEY00001";
        byte[] dynamicKey = "0123456789ABCDEF".getBytes(StandardCharsets.UTF_8);
        // the lock hands out its dynamic key under the AES key; the open action decrypts it ...
        byte[] fromLock = AESHelper.encrypt(dynamicKey, aesKey);
        byte[] dynamic = AESHelper.decrypt(fromLock, aesKey);
        assertArrayEquals(dynamicKey, dynamic);
        // ... and sends its Bluetooth key in whole blocks under it, zero-filled
        String bleKey = "K3X30BLEKEY00001XYZ";
        byte[] sent = AESHelper.encrypt(bleKey.getBytes(StandardCharsets.UTF_8), dynamic);
        assertEquals(32, sent.length);
        byte[] plain = AESHelper.decrypt(sent, new String(dynamic, StandardCharsets.UTF_8));
        assertEquals(bleKey, new String(Arrays.copyOf(plain, bleKey.length()), StandardCharsets.UTF_8));
        assertEquals(0, plain[31]);
    }

    @Test
    public void frameAndSpeedConversions() {
        assertEquals("04A2FF", StringUtils.bytesToHexString(StringUtils.hexStringToBytes("04a2ff")));
        assertArrayEquals(new byte[]{4, 3, 2, 1}, StringUtils.int2byte(0x01020304));
        assertEquals("1.5", StringUtils.toGMB(1536));
        assertEquals("KB/s", StringUtils.getSpeedUnit(1536));
    }

    @Test
    public void routerIsKeptInTheSettings() {
        RouterEntity router = new RouterEntity();
        router.setDeviceId("GW0001");
        BaseApplication.getInstance().setDevice(router);
        assertEquals("GW0001", BaseApplication.getInstance().getDevice().getDeviceId());
    }
}
