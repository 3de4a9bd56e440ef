/*
 * Queries the room list for a QueryRoomListView through SigSAMModel, passing the request and
 * EncryptionUtils.MD5(request). Network work is scheduled on an IO thread and callbacks are
 * observed on the main thread, so the view is updated from the UI thread.
 */
package braneto.com.sighome.sigsteward.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.SigSAMModel;
import braneto.com.sighome.sigsteward.http.model.entity.request.QueryRoomListRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryRoomListResult;
import braneto.com.sighome.sigsteward.http.model.impl.SigSAMModelImpl;
import braneto.com.sighome.sigsteward.http.remote.CustomSubscriber;
import braneto.com.sighome.sigsteward.presenter.QueryRoomListPresenter;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.QueryRoomListView;

/**
 * description：查询房间列表的IP层实现类
 */
public class QueryRoomListPresenterImpl implements QueryRoomListPresenter {

    private QueryRoomListView mView;

    /**
     * Each presenter creates its own SigSAMModelImpl. release() leaves it in place, so the
     * presenter can still issue requests after detaching, though no results would be shown.
     */
    private SigSAMModel model;

    public QueryRoomListPresenterImpl(QueryRoomListView mView) {
        this.mView = mView;
        this.model = new SigSAMModelImpl();
    }

    @Override
    public void queryRoomListAction(QueryRoomListRequest request) {
        model.queryRoomListAction(EncryptionUtils.MD5(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<QueryRoomListResult>() {
                    @Override
                    public void successResult(QueryRoomListResult result) {
                        // mView is null after release(). The check drops a response that outlives
                        // the screen instead of calling into a detached view.
                        if (mView!=null) {
                            mView.queryRoomList(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView!=null) {
                            // All errors map to the single str_net_exception message.
                            mView.showErr(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }

                    }

                    // Empty: no cleanup or view call follows completion.
                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void release() {
        mView = null;
    }
}
