package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.NfcIdsRequest;

/**
 * Implemented by NfcIDsPresenterImpl, which reports to no view.
 */
public interface NfcIDsPresenter {
    void nfcIDsListAction(NfcIdsRequest request);
    void release();
}
