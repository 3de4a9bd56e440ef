/*
 * Holds a list of portable keys, each with a name, a colon-separated key address and a status
 * code. isLost treats status "1" or "2" as lost, and isInvalid treats "5" as invalid. getName
 * builds and stores a default name from the key address when none was given.
 */
package braneto.com.sighome.sigsteward.http.model.entity.result;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import braneto.com.sighome.sigsteward.http.model.entity.BaseResult;

public class PortkeyListResult extends BaseResult {

    public static final String STATUS_LOST_1 = "1";
    public static final String STATUS_LOST_2 = "2";
    /**
     * No method in this class tests for this value, so a key with status "0" is neither lost nor
     * invalid.
     */
    public static final String STATUS_NORMAL = "0";
    public static final String STATUS_INVALID = "5";


    private List<PortableKeyListBean> portable_key_list;

    public List<PortableKeyListBean> getPortable_key_list() {
        return portable_key_list;
    }

    public void setPortable_key_list(List<PortableKeyListBean> portable_key_list) {
        this.portable_key_list = portable_key_list;
    }

    public static class PortableKeyListBean implements Serializable {

        private String name;
        private String key_mac;
        private String status;


        public String getKey_mac() {
            return key_mac;
        }

        public void setKey_mac(String key_mac) {
            this.key_mac = key_mac;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getName() {
            //未命名时，取mac地址后5位去掉冒号后添加到便携钥匙名称后面
            if (TextUtils.isEmpty(name)){
                // Example: key_mac "AA:BB:CC:DD:EE:FF" keeps "EE:FF", then drops the colon and
                // upper-cases to give 便携钥匙(EEFF). key_mac must be non-null and at least five
                // characters long, or substring throws. The result is written into name, so later
                // calls return it directly.
                name = "便携钥匙("+getKey_mac().substring(getKey_mac().length()-5,getKey_mac().length()).replace(":","").toUpperCase()+")";
            }
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isLost(){
            // A null or empty status returns false rather than throwing.
            if (TextUtils.isEmpty(status)){
                return false;
            }

            if (status.equals(STATUS_LOST_1) || status.equals(STATUS_LOST_2)){
                return true;
            }

            return false;
        }

        public boolean isInvalid(){
            if (TextUtils.isEmpty(status)){
                return false;
            }
            if (status.equals(STATUS_INVALID)){
                return true;
            }
            return false;
        }
    }
}
