/*
 * Shows the alarms of one village. onCreate reads the village id, sets up the toolbar and
 * presenter, then starts the query. The presenter answers through showErr or notifyHouseWarn. Both
 * callbacks close the loading dialog that queryAlarms opened. A successful answer refills
 * mAlarmList in place, and that list is shared with the adapter. onDestroy releases the presenter
 * so it stops reporting to a finished screen.
 */
package braneto.com.sighome.sigsteward.model.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.StatusBarCompat;
import braneto.com.sighome.sigsteward.databinding.ActivityAlertBinding;
import braneto.com.sighome.sigsteward.http.model.entity.request.HouseWarnRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.HouseWarnResult;
import braneto.com.sighome.sigsteward.http.remote.HttpErrorHandler;
import braneto.com.sighome.sigsteward.model.adapter.AlertAdapter;
import braneto.com.sighome.sigsteward.presenter.HouseWarnPresenter;
import braneto.com.sighome.sigsteward.presenter.impl.HouseWarnPresenterImpl;
import braneto.com.sighome.sigsteward.view.HouseWarnView;

/**
 * 报警信息
 * The alarms of the village passed as "villageId" (from ChooseRoomActivity's menu). A row opens
 * AlertDetailsActivity through AlertAdapter.
 */
public class AlertActivity extends BaseActivity implements HouseWarnView {

    private ActivityAlertBinding mDatabinding;
    private HouseWarnPresenter mPresenter;
    /**
     * The adapter keeps this same list object. It is only cleared and refilled, never reassigned,
     * so the adapter never holds a stale reference.
     */
    private List<HouseWarnResult.AlarmListBean> mAlarmList = new ArrayList<>();
    /**
     * Stays null until the first successful result, which tells notifyHouseWarn whether to create
     * the adapter or just notify it.
     */
    private AlertAdapter mAdapter;
    /**
     * Passed unchanged into the request, so a missing extra sends a request with a null village
     * id.
     */
    private String villageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatabinding = DataBindingUtil.setContentView(this, R.layout.activity_alert);
        villageId = getIntent().getStringExtra("villageId");
        mDatabinding.layToolbar.toolbar.setTitle("");
        mDatabinding.layToolbar.tvTitle.setText(getString(R.string.str_alert));
        setSupportActionBar(mDatabinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDatabinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The presenter must exist before queryAlarms runs, because queryAlarms calls it directly.
        mPresenter = new HouseWarnPresenterImpl(this);
        queryAlarms();
    }

    private void queryAlarms() {
        HouseWarnRequest request = new HouseWarnRequest();
        request.setVillageId(villageId);
        // The dialog stays up until one of the two callbacks dismisses it.
        showLoadingMessage("", true);
        mPresenter.queryAlarmListAction(request);
    }

    @Override
    public void showErr(String err) {
        dismissLoadingDialog();
        showToast(err);
    }

    @Override
    public void notifyHouseWarn(HouseWarnResult result) {
        dismissLoadingDialog();
        // Any code other than "0" goes to the shared error handler, and the list and its
        // visibility stay as they were.
        if (!result.getErrcode().equals("0")) {
            // A null errmsg falls back to the generic error string, so the handler always gets
            // text to show.
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, this);
            return;
        }
        // Clearing first makes a repeated query replace the rows instead of appending to them.
        mAlarmList.clear();
        if (result.getAlarmList() != null) {
            mAlarmList.addAll(result.getAlarmList());
        }
        // An empty list shows the no-alarm text in place of the list.
        if (mAlarmList.size() == 0) {
            mDatabinding.tvNoAlert.setVisibility(View.VISIBLE);
            mDatabinding.lvAlert.setVisibility(View.GONE);
        } else {
            mDatabinding.tvNoAlert.setVisibility(View.GONE);
            mDatabinding.lvAlert.setVisibility(View.VISIBLE);
        }
        // The adapter holds mAlarmList itself, so later results only need a notify.
        if (mAdapter == null) {
            mAdapter = new AlertAdapter(this, mAlarmList);
            mDatabinding.lvAlert.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing after super.onDestroy means no further results reach this view.
        mPresenter.release();
    }
}
