package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.ModifyCodeTimeRequest;

/**
 * Implemented by ModifyNumCodePresentImpl, which reports results to the ModifyNumCodeView
 * given to its constructor (none when built with the no-argument one).
 */
public interface ModifyNumCodePresent {
    void modifyNumCodeAction(ModifyCodeTimeRequest request);
    void release();
}
