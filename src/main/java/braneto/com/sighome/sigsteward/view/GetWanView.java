/*
 * Implementer gets an error string via showErrMsg, or a GetNetSettingResult via getWan.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.GetNetSettingResult;

public interface GetWanView {
    void showErrMsg(String err);
    void getWan(GetNetSettingResult getNetSettingResult);
}
