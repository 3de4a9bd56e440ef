/*
 * Implementer gets an error string via showErr, or a GetStartPageResult via getStart.
 */
package braneto.com.sighome.sigsteward.view;

import braneto.com.sighome.sigsteward.http.model.entity.result.GetStartPageResult;

public interface GetStartPageView {
    void showErr(String err);
    void getStart(GetStartPageResult getStartPageResult);
}
