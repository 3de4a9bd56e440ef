/*
 * Serializable holder of a value, a hint and the isexpend flag, without accessors.
 */
package braneto.com.sighome.sigsteward.model.entity;

import java.io.Serializable;

public class ChangroomEntity implements Serializable {
    private   String  value;
    private   String  hint;

    private   boolean isexpend;
}
