package braneto.com.sighome.sigsteward.presenter;

/**
 * Implemented by CheckNetworkPresenterImpl, which reports results to the CheckNetworkView
 * given to its constructor.
 */
public interface CheckNetworkPresenter {
    void checkNetworkAction();
    void release();
}
