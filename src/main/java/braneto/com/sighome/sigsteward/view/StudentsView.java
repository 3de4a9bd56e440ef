package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.StudentsResult;

/**
 * Failure passes error text to showErrorMsg(),
 * and success passes a StudentsResult to notifyStudents().
 */
public interface StudentsView {
    void showErrorMsg(String err);
    void notifyStudents(StudentsResult studentsResult);
}
