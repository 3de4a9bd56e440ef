package braneto.com.sighome.sigsteward.utils;

import braneto.com.sighome.sigsteward.model.entity.FlowEntity;

/**
 * Traffic amounts for display.
 */
public class FlowUtils {

    private FlowUtils() {
    }

    /**
     * A FlowEntity for a byte count, scaled to B, KB, MB or GB by FlowEntity.setValue.
     */
    public static FlowEntity getFlowEntity(long bytes) {
        FlowEntity entity = new FlowEntity();
        entity.setValue(bytes);
        return entity;
    }
}
