/*
 * Both methods have empty bodies: nfcIDsListAction sends no request, and release has no state to
 * clear.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import braneto.com.sighome.sigsteward.http.model.entity.request.NfcIdsRequest;
import braneto.com.sighome.sigsteward.presenter.NfcIDsPresenter;

public class NfcIDsPresenterImpl implements NfcIDsPresenter {

    @Override
    public void nfcIDsListAction(NfcIdsRequest request) {
    }

    @Override
    public void release() {

    }
}
