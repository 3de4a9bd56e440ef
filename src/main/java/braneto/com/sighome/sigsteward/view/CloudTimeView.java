/*
 * Implementer gets an error message string, or a CloudTimeResult via notifyCloudTime.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.CloudTimeResult;

public interface CloudTimeView {
    void showErrorMsg(String err);
    void notifyCloudTime(CloudTimeResult cloudTimeResult);
}
