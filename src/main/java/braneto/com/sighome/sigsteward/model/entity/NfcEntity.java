/*
 * Pairs a name with a success flag for one list entry, both set in the constructor but left public
 * and mutable.
 */
package braneto.com.sighome.sigsteward.model.entity;

/**
 * nfc item
 */

public class NfcEntity {

    public String name;
    public boolean isSuccess;

    public NfcEntity(String name, boolean isSuccess) {
        this.name = name;
        this.isSuccess = isSuccess;
    }
}
