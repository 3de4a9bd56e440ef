package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.NumCodeRequest;

/**
 * Implemented by CodeKeyListPresentImpl, which reports results to the CodeKeyListView
 * given to its constructor.
 */
public interface CodeKeyListPresent {
    void codeKeyListAction(NumCodeRequest mNumCodeRequest);
    void release();
}
