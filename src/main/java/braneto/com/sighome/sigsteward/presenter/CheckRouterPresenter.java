package braneto.com.sighome.sigsteward.presenter;

/**
 * Implemented by CheckRouterPresenterImpl, which reports results to the CheckRouterView
 * given to its constructor.
 */
public interface CheckRouterPresenter {
    void checkRouterAction();
    void release();
}
