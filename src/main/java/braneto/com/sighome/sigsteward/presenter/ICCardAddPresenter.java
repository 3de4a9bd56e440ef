package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.ICCardAddRequest;

/**
 * Implemented by ICCardAddPresenterImpl, which reports results to the ICCardAddView
 * given to its constructor.
 */
public interface ICCardAddPresenter {
    void iccardAddAction(ICCardAddRequest request);
    void release();
}
