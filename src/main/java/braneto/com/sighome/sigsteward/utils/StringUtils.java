package braneto.com.sighome.sigsteward.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

import braneto.com.sighome.sigsteward.BaseApplication;

/**
 * Text checks, byte conversions and phone/Wi-Fi identity strings.
 */
public class StringUtils {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern NUMERIC = Pattern.compile("^[0-9]+$");
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");
    private static final Pattern IP_ADDRESS = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");
    /**
     * A gateway serial number is 8 to 32 letters and digits.
     */
    private static final Pattern GATEWAY_SN = Pattern.compile("^[A-Za-z0-9]{8,32}$");

    private StringUtils() {
    }

    /**
     * Null, empty or only blanks.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isPhoneNumberValid(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * One or more ASCII digits and nothing else.
     */
    public static boolean isNumeric(String str) {
        return str != null && NUMERIC.matcher(str).matches();
    }

    public static boolean isContainChinese(String str) {
        return str != null && CHINESE.matcher(str).find();
    }

    /**
     * A dotted IPv4 address such as 192.168.1.1.
     */
    public static boolean isIpAddress(String str) {
        return str != null && IP_ADDRESS.matcher(str).matches();
    }

    public static boolean isGateWaySN(String sn) {
        return sn != null && GATEWAY_SN.matcher(sn).matches();
    }

    /**
     * The text with every whitespace character removed; null gives "".
     */
    public static String delSpace(String str) {
        if (str == null) {
            return "";
        }
        return str.replaceAll("\\s", "");
    }

    /**
     * The last path segment of a URL, without any query, e.g. ".../fw/lock_v2.tar?x=1" gives
     * "lock_v2.tar".
     */
    public static String getUrlFileName(String url) {
        if (url == null) {
            return "";
        }
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * A running time in seconds as days, hours, minutes and seconds, e.g. 93784 gives
     * "1天2小时3分4秒"; the day part is left out under one day.
     */
    public static String toTime(float seconds) {
        long total = (long) seconds;
        long days = total / 86400;
        long hours = total % 86400 / 3600;
        long minutes = total % 3600 / 60;
        long secs = total % 60;
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append("天");
        }
        sb.append(hours).append("小时").append(minutes).append("分").append(secs).append("秒");
        return sb.toString();
    }

    /**
     * Upper-case hex of the bytes without separators, e.g. {0x04, (byte) 0xA2} gives "04A2";
     * null gives "".
     */
    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            String hex = Integer.toHexString(b & 0xFF).toUpperCase();
            if (hex.length() < 2) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    /**
     * Bytes of a hex text such as "04A2" (either case); an odd last digit is ignored and null or
     * empty text gives an empty array.
     */
    public static byte[] hexStringToBytes(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /**
     * A speed in bytes per second scaled to the unit getSpeedUnit names, with up to two decimals:
     * 1536 gives "1.5".
     */
    public static String toGMB(float bytesPerSecond) {
        return DigitUtil.formatDouble("#.##", FlowUtils.getFlowEntity((long) bytesPerSecond).getValue());
    }

    /**
     * The unit of toGMB's value: "B/s", "KB/s", "MB/s" or "GB/s".
     */
    public static String getSpeedUnit(float bytesPerSecond) {
        return FlowUtils.getFlowEntity((long) bytesPerSecond).getUnit() + "/s";
    }

    /**
     * The bytes as ASCII text, up to the first zero byte; null gives "".
     */
    public static String byteToString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        int end = 0;
        while (end < bytes.length && bytes[end] != 0) {
            end++;
        }
        return new String(bytes, 0, end, Charset.forName("US-ASCII"));
    }

    /**
     * The low 32 bits of value as four bytes, least significant first: 0x01020304 gives
     * {4, 3, 2, 1}.
     */
    public static byte[] int2byte(long value) {
        byte[] bytes = new byte[4];
        bytes[0] = (byte) (value & 0xFF);
        bytes[1] = (byte) ((value >> 8) & 0xFF);
        bytes[2] = (byte) ((value >> 16) & 0xFF);
        bytes[3] = (byte) ((value >> 24) & 0xFF);
        return bytes;
    }

    /**
     * The text shown for a lock operation's status code.
     */
    public static String getErrmsg(int status) {
        switch (status) {
            case 0:
                return "操作成功";
            case -1:
                return "搜索门锁超时，请靠近门锁后重试";
            case -2:
                return "门锁配置超时，请重试";
            case 75:
                return "门锁已复位，请先解绑再绑定";
            case 133:
                return "蓝牙连接异常，请重试";
            default:
                return "操作失败(错误码:" + status + ")";
        }
    }

    /**
     * The Settings.Secure.ANDROID_ID of this phone.
     */
    public static String getAndroidId() {
        String id = Settings.Secure.getString(BaseApplication.getInstance().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * The MAC (BSSID) of the Wi-Fi access point the phone is connected to, in upper case with
     * colons ("AA:BB:CC:DD:EE:FF"); "" when not on Wi-Fi.
     */
    public static String getWiFiMac(Context context) {
        WifiInfo info = getWifiInfo(context);
        if (info == null || TextUtils.isEmpty(info.getBSSID())) {
            return "";
        }
        return info.getBSSID().toUpperCase();
    }

    /**
     * The name of the connected Wi-Fi network without the quotes Android adds; "" when not on
     * Wi-Fi.
     */
    public static String getWiFiSSID(Context context) {
        WifiInfo info = getWifiInfo(context);
        if (info == null || info.getSSID() == null || "<unknown ssid>".equals(info.getSSID())) {
            return "";
        }
        String ssid = info.getSSID();
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    private static WifiInfo getWifiInfo(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager == null ? null : wifiManager.getConnectionInfo();
    }
}
