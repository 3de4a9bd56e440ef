package braneto.com.sighome.sigsteward.presenter;

import braneto.com.sighome.sigsteward.http.model.entity.request.StudentsInfoRequest;

/**
 * Implemented by StudentsPresenterImpl, which reports results to the StudentsView
 * given to its constructor.
 */
public interface StudentsPresenter {
    void queryStudentsAction(StudentsInfoRequest request);
    void release();
}
