package braneto.com.sighome.sigsteward.presenter;

/**
 * Implemented by GetWanPresenterImpl, which reports results to the GetWanView
 * given to its constructor.
 */
public interface GetWanPresenter {
    void getWanAction();
    void release();
}
