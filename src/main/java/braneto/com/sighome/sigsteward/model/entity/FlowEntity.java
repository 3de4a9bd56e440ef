/*
 * Stores a byte count scaled into the largest unit that keeps the value at 1 or more, with units
 * running from bytes to GB.
 */
package braneto.com.sighome.sigsteward.model.entity;

import java.io.Serializable;

public class FlowEntity implements Serializable {
    /**
     * These are doubles built from float literals. They serve as the base-1024 thresholds and
     * divisors in setValue.
     */
    public static final double KB_NUM = 1024f;
    public static final double MB_NUM = 1024 * 1024f;
    public static final double GB_NUM = 1024 * 1024 * 1024f;

    public enum FlowUnit{
        GB, MB, KB, B;
    }

    private float value;
    private FlowUnit unit;

    public float getValue() {
        return value;
    }

    /**
     * The input is bytes. For example, 1536 is below MB_NUM but at least KB_NUM, so it becomes 1.5
     * with unit KB. Values below 1024, including zero and negatives, stay as they are in B.
     */
    public void setValue(float value) {
        this.value = value;
        if (value >= GB_NUM){
            this.unit = FlowUnit.GB;
            this.value = (float) (this.value / GB_NUM * 1.0);
        }
        else if (value >= MB_NUM){
            this.value = (float) (this.value / MB_NUM * 1.0);
            this.unit = FlowUnit.MB;
        }
        else if (value >= KB_NUM){
            this.value = (float) (this.value / KB_NUM * 1.0);
            this.unit = FlowUnit.KB;
        }
        else{
            this.value = (float) (this.value * 1.0);
            this.unit = FlowUnit.B;
        }
    }

    public FlowUnit getUnit() {
        return unit;
    }

    /**
     * Setting the unit directly does not rescale value.
     */
    public void setUnit(FlowUnit unit) {
        this.unit = unit;
    }
}
