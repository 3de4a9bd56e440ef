package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.AddCodeKeyRequest;

/**
 * Implemented by AddCodeKeyPresentImpl, which reports results to the AddCodeKeyView
 * given to its constructor.
 */
public interface AddCodeKeyPresent {
    void addCodeKeyAction(AddCodeKeyRequest request);
    void release();
}
