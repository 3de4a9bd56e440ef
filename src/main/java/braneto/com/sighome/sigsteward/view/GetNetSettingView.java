/*
 * Implementer gets an error string via showErr, or a GetNetSettingResult via getNetSetting.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.GetNetSettingResult;

public interface GetNetSettingView {
    void showErr(String err);
    void getNetSetting(GetNetSettingResult getNetSettingResult);
}
