/*
 * Shows the apps a device currently reports and keeps the list fresh while the screen is visible.
 * A CycleTimerTask ticks at REQUEST_BIND_ROUTER_INTERVAL; each tick asks AppCurrentManager for app
 * info and reads its static appList. It then merges those entries into appList, keyed by app id
 * through showAppMap, and refreshes the list view. The timer is paused in onPause, resumed in
 * onResume, and cancelled together with the manager in onDestroy.
 */
package braneto.com.sighome.sigsteward.model.router;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.CycleTimerTask;
import braneto.com.sighome.sigsteward.common.StatusBarCompat;
import braneto.com.sighome.sigsteward.databinding.ActivityControlModeBinding;
import braneto.com.sighome.sigsteward.http.model.entity.result.CurAppResult;
import braneto.com.sighome.sigsteward.manager.AppCurrentManager;
import braneto.com.sighome.sigsteward.model.adapter.CurrentAppAdapter;
import braneto.com.sighome.sigsteward.model.entity.CurrentAppEntity;
import braneto.com.sighome.sigsteward.model.entity.DeviceEntity;

/**
 * 控制模式
 *
 */
public class ControlModeActivity extends BaseActivity {

    private static final int REQUEST_CODE = 100;
    private static final int PHOTO_REQUEST_CUT = 101;
    /**
     * Tick period of 10000 ms, which is 10 s.
     */
    private static final int REQUEST_BIND_ROUTER_INTERVAL=10000;
    private static final int APP_SHOW_TIMES = 5;  // 更新次数超过该值后清空app列表重新展示
    private ActivityControlModeBinding binding;
    /**
     * Maps an app id to its index in appList, so a repeated id replaces its entry in place; both
     * are cleared together so the indices stay valid.
     */
    private Map<String, Integer> showAppMap;
    private List<CurrentAppEntity> appList;
    private CurrentAppAdapter appAdapter;
    /**
     * Counts setAppsInfo calls since the last clear.
     */
    private int app_delay_time = 0;
    private CycleTimerTask requestCurrentAppTask;
    private AppCurrentManager appCurrentManager;
    private DeviceEntity mdevice;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_control_mode);
        mdevice = (DeviceEntity) getIntent().getSerializableExtra("device");
        binding.layToolbar.toolbar.setTitle("");
        binding.layToolbar.tvTitle.setText(mdevice.getDeviceName());
        setSupportActionBar(binding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        binding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        DeviceActivity.isLock = false;

        // Each tick reads the shared static AppCurrentManager.appList right after requesting it,
        // merges it, and redraws.
        requestCurrentAppTask = new CycleTimerTask() {
            @Override
            public void onTick() {
                // 请求路由器中当前安装的所有app
                appCurrentManager.requestAppInfo();
                appsBeanList = AppCurrentManager.appList;
                setAppsInfo(appsBeanList);
                updateAppsView();
            }
        };
        requestCurrentAppTask.setMills(REQUEST_BIND_ROUTER_INTERVAL);
        requestCurrentAppTask.start();

        appCurrentManager = new AppCurrentManager(ControlModeActivity.this,mdevice);
    }

    //更新App UI
    private void updateAppsView(){
        // The adapter is created once and afterwards only given the list again.
        if (appAdapter == null) {
            appAdapter = new CurrentAppAdapter(this, appList);
            binding.listApp.setAdapter(appAdapter);
        } else {
            appAdapter.setList(appList);
        }

        // A null or empty list switches to the "no app" layout.
        if (appList == null || appList.size() == 0) {
            binding.layApp.setVisibility(View.GONE);
            binding.layNoApp.setVisibility(View.VISIBLE);
        } else {
            binding.layApp.setVisibility(View.VISIBLE);
            binding.layNoApp.setVisibility(View.GONE);
        }
    }
    private List<CurAppResult.CurAppsBean> appsBeanList = new ArrayList<>();

    /*
    * @disc 设置app信息
    * @params  [appsBeans]
    * @return  void
    */
    private void setAppsInfo(List<CurAppResult.CurAppsBean> appsBeans) {
        if (appList == null){
            appList = new ArrayList<>();
        }
        if (showAppMap == null) {
            showAppMap = new HashMap<>();
        }

        // The counter is reset to 0 and then incremented in the same call. The first clear
        // therefore happens on call 7, and later ones come every 6 calls (13, 19, ...), which is
        // about every 60 s at the 10 s period.
        if (app_delay_time > APP_SHOW_TIMES) {
            appList.clear();
            showAppMap.clear();
            app_delay_time = 0;
        }
        if (appsBeans != null && appsBeans.size() > 0) {
            for (int i = 0; i < appsBeans.size(); i++) {
                CurAppResult.CurAppsBean  appsBean = appsBeans.get(i);

                // Entries that convert to null are skipped; a new id is stored with its index,
                // which is size-1 right after the add.
                CurrentAppEntity appEntity = CurrentAppEntity.ToEntityFromJson(appsBean);
                if (appEntity != null) {
                    if (!showAppMap.containsKey(appEntity.getAppID())) {
                        appList.add(appEntity);
                        showAppMap.put(appEntity.getAppID(), appList.size() - 1);
                    }else {
                        int position = showAppMap.get(appEntity.getAppID());
                        //更新应用的状态
                        appList.set(position, appEntity);
                    }
                }
            }
        }
        app_delay_time++;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Fields are nulled so the null checks in onPause and onResume skip them after
        // destruction.
        if (requestCurrentAppTask != null){
            requestCurrentAppTask.cancel();
            requestCurrentAppTask = null;
        }
        if (appCurrentManager != null){
            appCurrentManager.recycleManager();
            appCurrentManager = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (requestCurrentAppTask != null){
            // Polling stops while the screen is not visible, and onResume restarts it.
            requestCurrentAppTask.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (requestCurrentAppTask != null){
            requestCurrentAppTask.resume();
        }
    }
}
