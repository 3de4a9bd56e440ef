/*
 * Implementer gets an error string via showErr, or a HouseWarnResult via notifyHouseWarn.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.HouseWarnResult;

public interface HouseWarnView {
    void showErr(String err);
    void notifyHouseWarn(HouseWarnResult houseWarnResult);
}
