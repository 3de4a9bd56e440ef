package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.ModifyICCardRequest;

/**
 * Implemented by ModifyICCardPresentImpl, which reports results to the ModifyICCardView
 * given to its constructor (none when built with the no-argument one).
 */
public interface ModifyICCardPresent {
    void modifyICCardAction(ModifyICCardRequest request);
    void release();
}
