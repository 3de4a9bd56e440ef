/*
 * Full-screen popup that searches rooms by name as the user types and lists the matches. Each edit
 * goes to queryRoomList(String), which keeps at most one request in flight: pendingQuery marks the
 * outstanding text and is cleared when the result or error callback arrives. If the text has
 * changed by the time a result returns, that result is dropped and the current text is sent
 * instead, so the last typed text wins. show() dims the host window step by step through mHandler
 * and opens the keyboard after a short delay. Dismissing restores full opacity, stops the dimming
 * and clears the search text.
 */
package braneto.com.sighome.sigsteward.model.fragment;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.databinding.PopupSearchBinding;
import braneto.com.sighome.sigsteward.http.model.entity.request.QueryRoomListRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryRoomListResult;
import braneto.com.sighome.sigsteward.model.activity.ChooseRoomActivity;
import braneto.com.sighome.sigsteward.model.adapter.SearchAdapter;
import braneto.com.sighome.sigsteward.presenter.QueryRoomListPresenter;
import braneto.com.sighome.sigsteward.presenter.impl.QueryRoomListPresenterImpl;
import braneto.com.sighome.sigsteward.view.QueryRoomListView;

/**
 * 房间搜索弹出窗
 */
public class SearchPupupWindow extends PopupWindow implements QueryRoomListView {
    private Context mContext;
    private View mMenuView;
    private DisplayMetrics dm;
    private PopupSearchBinding mDatabinding;//弹窗组件实例
    /**
     * Shared with the adapter and refilled in place, so notifyDataSetChanged reflects each result.
     */
    private List<QueryRoomListResult.ApartmentListBean> mSearchList=new ArrayList<>();
    /**
     * The host activity's window attributes, fetched on the first dim step. Alpha is lowered while
     * the popup shows and reset to 1 on dismiss.
     */
    private  WindowManager.LayoutParams params;
    private QueryRoomListPresenter roomListPresenter;
    private QueryRoomListRequest roomListRequest;
    private QueryRoomListResult roomListResult;
    private SearchAdapter mAdapter;
    private Timer timer;
    /**
     * Non-null exactly while a request is outstanding. While it is set, queryRoomList(String)
     * sends nothing.
     */
    private String pendingQuery;//已发出但未返回的查询

    /**
     * Needs an Activity, because the host window and window manager are reached through casts of
     * the context.
     */
    public SearchPupupWindow(Activity context) {
        super(context);
        this.mContext = context;
        // 获取布局文件
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = mInflater.inflate(R.layout.popup_search, null);
        mDatabinding=DataBindingUtil.bind(mMenuView);
        dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        roomListPresenter=new QueryRoomListPresenterImpl(this);
        // 设置弹出窗体的布局
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(mContext.getResources().getColor(R.color.transparent));

        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 设置点击弹窗意外区域，窗口消失
        this.setOutsideTouchable(true);

        // Dim messages are removed before alpha is reset, so a queued step cannot lower alpha
        // again after it is restored to 1.
        this.setOnDismissListener(new OnDismissListener() {
           @Override
           public void onDismiss() {
               mHandler.removeMessages(0);
               if(timer!=null){
                   timer.cancel();
                   timer=null;
               }
               // Clearing the text fires afterTextChanged with empty text, which empties the
               // results and shows the hint, so the next show starts blank.
               mDatabinding.etSearch.setText("");
               params.alpha =1f;
               ((Activity) mContext).getWindow().setAttributes(params);
           }
       });


        mDatabinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Empty text clears results locally without a request. A response still pending for
            // older text is then dropped, because "" no longer matches it and empty text is not
            // resent.
            @Override
            public void afterTextChanged(Editable s) {
                // Every non-empty edit sends a request, or leaves it to the pending response to
                // send the latest text.
                if(!TextUtils.isEmpty(s.toString())){
                    queryRoomList(s.toString());
                }
                else{
                    mSearchList.clear();
                    updateResultView();
                }
            }
        });


        mDatabinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    /**
     * 房间号查找
     * */

    private void queryRoomList(String roomnum) {
        // A send is skipped while one is in flight. The result callback compares the latest text
        // with what was sent and resends if they differ, so no edit is lost.
        if(pendingQuery!=null){
            return;
        }
        pendingQuery=roomnum;
        // The request is built once with page 1, page size 20 and the village id from
        // ChooseRoomActivity. Later searches change only the apartment name.
        if(roomListRequest==null){
            roomListRequest=new QueryRoomListRequest();
            roomListRequest.setPageNum("1");
            roomListRequest.setPageSize("20");
            roomListRequest.setVillageId(ChooseRoomActivity.villageId);
        }
        roomListRequest.setApartName(roomnum);
        roomListPresenter.queryRoomListAction(roomListRequest);
    }

    @Override
    public void queryRoomList(QueryRoomListResult queryRoomListResult) {
        // Reads and clears the pending marker first, so the resend below is not blocked by the
        // in-flight guard.
        String sentQuery=pendingQuery;
        pendingQuery=null;
        //避免过期回调
        if(!isShowing()){
            // pendingQuery is already cleared here, so a search after the popup reopens can still
            // send.
            return;
        }
        String currentQuery=mDatabinding.etSearch.getText().toString();
        // Example: typing "1", "12", "123" sends "1" and skips the other two. When the "1" result
        // arrives the text is "123", so that result is dropped and "123" is sent.
        if(!currentQuery.equals(sentQuery)){
            if(!TextUtils.isEmpty(currentQuery)){
                queryRoomList(currentQuery);
            }
            return;
        }
        // A failed result leaves the previous matches on screen.
        if(!queryRoomListResult.getErrcode().equals("0")){
            return;
        }

        roomListResult=queryRoomListResult;
        mSearchList.clear();
        mSearchList.addAll(queryRoomListResult.getApartmentList());
        updateResultView();
    }

    /**
     * 更新搜素结果的状态
     * */
    private void updateResultView() {
        // No matches shows the hint and hides both the list and its divider. Otherwise the adapter
        // is created on first use and only notified afterwards.
        if(mSearchList.size()==0){
            mDatabinding.tvHint.setVisibility(View.VISIBLE);
            mDatabinding.deviceList.setVisibility(View.GONE);
            mDatabinding.lineUp.setVisibility(View.GONE);
        }
        else{
            mDatabinding.tvHint.setVisibility(View.GONE);
            mDatabinding.deviceList.setVisibility(View.VISIBLE);
            mDatabinding.lineUp.setVisibility(View.VISIBLE);
            if(mAdapter==null){
                mAdapter=new SearchAdapter(mContext,mSearchList);
                mDatabinding.deviceList.setAdapter(mAdapter);
            }
            else{
                mAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Starts the dim animation, anchors the popup directly below the given view with no offset,
     * and schedules the keyboard.
     */
    public void show(View view) {
        //背景渐变动画
        mHandler.sendEmptyMessage(0);
        showAsDropDown(view, 0, 0);
        if(timer==null){
            timer=new Timer();
        }
        // The task runs on the Timer's background thread 200 ms after showing, and asks the input
        // method to show the keyboard for the search field.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager m = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                m.showSoftInput(mDatabinding.etSearch, 0);
            }
        },200);
    }

    @Override
    public void showErr(String err) {
        // Clearing the marker lets the next edit send a request. The failed text is not retried
        // until the user types again.
        pendingQuery=null;
    }

    /**
     * Each message lowers the window alpha by 0.01 and reschedules itself after 10 ms while alpha
     * is above 0.7 and the popup shows. From 1.0 this takes about 30 steps, or roughly 300 ms,
     * ending near 0.7.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The same attributes object is kept and reused by the dismiss listener to restore
            // alpha.
            if(params==null){
                params = ((Activity) mContext).getWindow().getAttributes();
            }
            params.alpha -=0.01f ;
            ((Activity) mContext).getWindow().setAttributes(params);
            ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            if(params.alpha>0.7&&isShowing()){
                mHandler.sendEmptyMessageDelayed(0, 10);
            }
        }
    };
}
