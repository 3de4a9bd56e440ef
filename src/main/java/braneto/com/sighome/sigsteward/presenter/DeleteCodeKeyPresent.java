package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.DeleteCodeKeyRequest;

/**
 * Implemented by DeleteCodeKeyPresentImpl, which reports results to the DeleteCodeKeyView
 * given to its constructor (none when built with the no-argument one).
 */
public interface DeleteCodeKeyPresent {
    void deleteCodeKeyAction(DeleteCodeKeyRequest mDeleteCodeKeyRequest);
    void release();
}
