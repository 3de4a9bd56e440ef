package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.AddressListRequest;

/**
 * Implemented by AddressListPresentImpl, which reports results to the AddressListView
 * given to its constructor.
 */
public interface AddressListPresent {
    void addressListAction(AddressListRequest request);
    void release();
}
