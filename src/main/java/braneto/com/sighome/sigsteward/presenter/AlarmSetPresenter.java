package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.AlarmSetRequest;

/**
 * Implemented by AlarmSetPresenterImpl, which reports results to the AlarmSetView
 * given to its constructor.
 */
public interface AlarmSetPresenter {
    void alarmSetAction(AlarmSetRequest request);
    void release();
}
