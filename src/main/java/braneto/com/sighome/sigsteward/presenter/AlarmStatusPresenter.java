package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.AlarmStatusRequest;

/**
 * Implemented by AlarmStatusPresenterImpl, which reports results to the AlarmStatusView
 * given to its constructor.
 */
public interface AlarmStatusPresenter {
    void alarmStatusAction(AlarmStatusRequest request);
    void release();
}
