/*
 * Implementer gets an error message string, or an AddressListResult via notifyAddressList.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.AddressListResult;

public interface AddressListView {
    void showErrorMsg(String err);
    void notifyAddressList(AddressListResult addressListResult);
}
