/*
 * Base class whose two empty callbacks report a connection, with its net type, or a loss of
 * network, so a subclass overrides only the ones it needs.
 */
package braneto.com.sighome.sigsteward.utils.netstate;

import braneto.com.sighome.sigsteward.utils.NetWorkUtil;

public class NetChangeObserver {

    /**
     * 网络改变
     */
    public void onConnect(NetWorkUtil.netType type) {
    }

    /**
     * 没有网络
     */
    public void onDisConnect() {
    }

}
