package braneto.com.sighome.sigsteward.http.remote.own;

import android.text.TextUtils;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.common.AppConfig;
import braneto.com.sighome.sigsteward.common.IConfig;

/**
 * Base addresses of the four HTTP services, read from the current config by initAddress():
 * <ul>
 * <li>cloud (SigHomeService): "contral_address" and "contral_port", as ChooseServerActivity saves
 * them for the chosen server;</li>
 * <li>SAM (SigSAMService): "sams_address" and "sams_port", saved the same way;</li>
 * <li>public, the address list and the other calls made before a server is chosen (PublicService):
 * "public_address";</li>
 * <li>router web API (SigUrlService): "router_address".</li>
 * </ul>
 * An address without a scheme gets "https://", and a port is appended as ":port", as
 * BaseApplication.setServerUrl does. "public_address" and "router_address" hold a whole base
 * address. A missing setting falls back to AppConfig.URL_DOMAIN_ADDRESS (cloud, SAM, public) or
 * AppConfig.URL_ROUTER_ADDRESS (router). Every address ends with "/", as Retrofit requires.
 * After a change, call initAddress() and RetrofitHelper.clearCache().
 */
public class RemoteAddress {

    public static final String KEY_PUBLIC_ADDRESS = "public_address";
    public static final String KEY_ROUTER_ADDRESS = "router_address";

    private static String cloudAddress = withSlash(AppConfig.URL_DOMAIN_ADDRESS);
    private static String samAddress = withSlash(AppConfig.URL_DOMAIN_ADDRESS);
    private static String publicAddress = withSlash(AppConfig.URL_DOMAIN_ADDRESS);
    private static String routerAddress = withSlash(AppConfig.URL_ROUTER_ADDRESS);

    public static void initAddress() {
        IConfig config = BaseApplication.getInstance().getCurrentConfig();
        cloudAddress = buildAddress(config.getString(AppConfig.CONTRAL_ADDRESS, ""),
                config.getString(AppConfig.CONTRAL_PORT, ""), AppConfig.URL_DOMAIN_ADDRESS);
        samAddress = buildAddress(config.getString(AppConfig.SAMS_ADDRESS, ""),
                config.getString(AppConfig.SAMS_PORT, ""), AppConfig.URL_DOMAIN_ADDRESS);
        publicAddress = buildAddress(config.getString(KEY_PUBLIC_ADDRESS, ""), "", AppConfig.URL_DOMAIN_ADDRESS);
        routerAddress = buildAddress(config.getString(KEY_ROUTER_ADDRESS, ""), "", AppConfig.URL_ROUTER_ADDRESS);
    }

    public static String getCloudAddress() {
        return cloudAddress;
    }

    public static String getSamAddress() {
        return samAddress;
    }

    public static String getPublicAddress() {
        return publicAddress;
    }

    public static String getRouterAddress() {
        return routerAddress;
    }

    private static String buildAddress(String address, String port, String fallback) {
        if (TextUtils.isEmpty(address)) {
            return withSlash(fallback);
        }
        String url = address.contains("://") ? address : "https://" + address;
        if (!TextUtils.isEmpty(port)) {
            url = url + ":" + port;
        }
        return withSlash(url);
    }

    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }
}
