/*
 * Requests start-page data through SigHomeModel.getStartPageAction and passes the result to a
 * GetStartPageView. The call sends EncryptionUtils.MD5 of the request with the request, runs on
 * the io scheduler and delivers on the Android main thread. Only success reaches the view, through
 * getStart. The error and completion handlers are empty, so the view gets no callback on failure.
 * This class defines no release(), so mView stays set for as long as the presenter exists.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.http.model.SigHomeModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.GetStartPageRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.GetStartPageResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigHomeModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.GetStartPagePresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.GetStartPageView;

public class GetStartPagePresenterImpl implements GetStartPagePresenter {
    private GetStartPageView mView;
    private SigHomeModel model;
    public GetStartPagePresenterImpl(GetStartPageView startPageView) {
        mView = startPageView;
        model = new SigHomeModelImpl();
    }

    @Override
    public void getStartPageAction(GetStartPageRequest getStartPageRequest) {
      model.getStartPageAction(EncryptionUtils.MD5(getStartPageRequest),getStartPageRequest)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new CustomSubscriber<GetStartPageResult>() {
                  @Override
                  public void onCompleted() {

                  }

                  @Override
                  public void onError(Throwable e) {

                  }

                  // The null check still guards against a view that was passed as null to the
                  // constructor.
                  @Override
                  public void successResult(GetStartPageResult getStartPageResult) {
                     if(mView!=null){
                         mView.getStart(getStartPageResult);
                     }
                  }
              });
    }
}
