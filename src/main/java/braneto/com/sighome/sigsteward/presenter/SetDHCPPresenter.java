package braneto.com.sighome.sigsteward.presenter;

/**
 * Implemented by SetDHCPPresenterImpl, which reports results to the SetDHCPView
 * given to its constructor.
 */
public interface SetDHCPPresenter {
    void setDHCPAction();
    void release();
}
