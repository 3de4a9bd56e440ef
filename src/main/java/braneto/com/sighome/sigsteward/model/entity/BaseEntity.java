/*
 * Serializable base for entities, with Parcel-style methods that return 0 and write nothing.
 */
package braneto.com.sighome.sigsteward.model.entity;

import android.os.Parcel;

import java.io.Serializable;

public class BaseEntity implements Serializable {

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {

    }
}
