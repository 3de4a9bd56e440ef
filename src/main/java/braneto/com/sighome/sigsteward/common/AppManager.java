/*
 * Keeps one shared stack of the app's live screens and acts on it. Screens are pushed by
 * addActivity, and the top one (currentActivity) serves as the Context for every dialog and Intent
 * here. The finish methods close screens by instance, by class, the top one, or all of them. On
 * top of that stack it runs app-wide flows: exiting the process, forcing a re-login after clearing
 * stored credentials, prompting a Bluetooth restart or telling the user a lock was reset, and
 * switching a lock to local mode through a presenter before rebuilding the screens around
 * ApartmentActivity. finishAllActivity relies on each finished screen being taken off the stack
 * through removeActivity.
 */
package braneto.com.sighome.sigsteward.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.Stack;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.LoginActivity;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.entity.request.ChangeOfflineRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.ChangeOfflineResult;
import braneto.com.sighome.sigsteward.model.activity.ApartmentActivity;
import braneto.com.sighome.sigsteward.presenter.ChangeLockModePresent;
import braneto.com.sighome.sigsteward.presenter.impl.ChangeLockModePresentImpl;
import braneto.com.sighome.sigsteward.receiver.BlueStatusReceiver;
import braneto.com.sighome.sigsteward.service.BluetoothService;
import braneto.com.sighome.sigsteward.view.ChangeLockModeView;

public class AppManager {

    /**
     * Volatile so that the double-checked lock in getAppManager hands other threads a fully built
     * instance.
     */
    private static volatile AppManager instance = null;

    private AppManager(){}

    /**
     * Static and created lazily by addActivity, so currentActivity and removeActivity expect at
     * least one addActivity call before them; the last element is treated as the screen in front.
     */
    private static Stack<Activity> activityStack;
    /**
     * 单例模式
     * 做了双重检测来优化单例的产生方式
     * @return instance
     */
    public static AppManager getAppManager(){
        if(instance == null){
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public synchronized void addActivity(Activity activity){
        if(activityStack == null){
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     * @return
     */
    public synchronized Activity currentActivity(){
        // Returns null on an empty stack, which is what ends the loop in finishAllActivity.
        if(activityStack.size() == 0){
            return  null;
        }else {
            return activityStack.lastElement();
        }
    }

    /**
     * 移除指定的Activity
     */
    public synchronized void removeActivity(Activity activity){
        // Null is ignored, and removing an activity that is not tracked leaves the stack
        // unchanged.
        if (activity != null) {
            activityStack.remove(activity);
        }
    }

    /**
     * 结束指定类名的Activity
     */
    public synchronized void finishActivity(Class<?> cls){
        try {
            // Matches the exact runtime class only, so subclasses of cls stay open; every matching
            // instance is finished, not just the first.
            for(Activity activity :activityStack){
                if(activity != null && activity.getClass().equals(cls)){
                    finishActivity(activity);
                }
            }
        }catch (Exception e){
            // Any exception during the scan restarts it from the beginning.
            finishActivity(cls);
        }

    }


    /**
     * 结束所有Activity
     */
    public void finishAllActivity(){
        // Not synchronized as a whole: each currentActivity and finishActivity call takes the lock
        // on its own. The loop ends only once every finished screen has been taken off the stack
        // via removeActivity, since finishActivity here does not pop it.
        Activity _activity =   currentActivity();
        while (_activity != null){
            finishActivity(_activity);
            _activity =   currentActivity();
        }
    }

    /**
     * 结束指定的Activity(重载)
     */
    public synchronized void finishActivity(Activity activity){
        // Only asks the activity to finish; its stack entry stays until removeActivity is called
        // for it.
        if(activity != null){
            activity.finish();
        }
    }

    /**
     * Finishes the screen on top; does nothing when the stack was never created or is empty.
     */
    public synchronized void  finishActivity() {
        if (activityStack == null || activityStack.size() == 0) {
            return;
        }
        Activity activity = activityStack.lastElement();
        finishActivity(activity);

    }

    /**
     * 结束所有的Activity
     * @param skipExit 是否跳过退出系统
     *
     */
    public synchronized void AppExit(Context context, Boolean skipExit) {
        try {
            finishAllActivity();
            // Kills this package's background processes after the screens have been asked to
            // finish.
            ActivityManager activityMgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            activityMgr.killBackgroundProcesses(context.getPackageName());
            // With skipExit true the method returns after cleanup and the process keeps running;
            // with false, System.exit(0) is reached on the normal path, after an exception and in
            // finally.
            if (skipExit) {
                return;
            }
            System.exit(0);
        } catch (Exception e) {
            if (skipExit) {
                return;
            }
            System.exit(0);
        } finally {
            if (!skipExit) {
                System.exit(0);
            }
        }
    }

    /**
     * Kept between reLogin calls so that at most one re-login prompt built here is visible at a
     * time.
     */
    AlertDialog dialog;

    public synchronized void reLogin(boolean isShow, String msg){
        // Worked case: a prompt is already visible. With isShow true it is dismissed and replaced
        // below by a new one carrying msg; with isShow false it stays up and msg is not applied.
        if(dialog != null && dialog.isShowing() && isShow){
            dialog.dismiss();
        }
        // The stored password is cleared before the prompt appears, so the user must log in again
        // even if the cancelable dialog is dismissed.
        BaseApplication.getInstance().getPreferenceConfig().setString("userPwd","");
        if(dialog == null || !dialog.isShowing()){
            dialog = new AlertDialog(currentActivity())
                    .builder()
                    .setCancelable(true)
                    .setPositiveButton(currentActivity().getResources().getString(R.string.str_knowned), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirming runs the same flow as reloginAction.
                            reloginAction();
                        }
                    });
        }
        if(!dialog.isShowing()){
            dialog.setMsg(msg);
            dialog.show();
        }

    }

    private AlertDialog mOfflinedialog;

    /**
     * 重新登录
     */
    public synchronized void reloginAction(){
        // Clears the saved password and apartment id, then stops BluetoothService before opening
        // LoginActivity.
        BaseApplication.getInstance().getPreferenceConfig().setString("userPwd","");
        BaseApplication.getInstance().getPreferenceConfig().setString("apart_id","");
        Intent iu = new Intent();
        iu.setClass(currentActivity(), BluetoothService.class);
        currentActivity().stopService(iu);
        Intent intent = new Intent();
        intent.setClass(currentActivity(),LoginActivity.class);
        currentActivity().startActivity(intent);
        // LoginActivity has already been started above; every tracked entry that is not a
        // LoginActivity is finished. A screen leaves the stack as it finishes, so the loop runs
        // over a copy.
        for(Activity activity :new java.util.ArrayList<>(activityStack)){
            if(!(activity instanceof LoginActivity)){
                finishActivity(activity);
            }
        }
    }

    public void showResetBlue(){
        // The Thread object is used only as a Runnable, so its run() executes on the UI thread
        // through runOnUiThread and no new thread starts; super.run() does nothing because no
        // target was given.
        currentActivity().runOnUiThread(new Thread(){
            @Override
            public void run() {
                super.run();
                new AlertDialog(AppManager.this.currentActivity()).builder().setTitle(AppManager.this.currentActivity().getString(R.string.str_kindly_reminder)).setMsg("检测到蓝牙进入休眠模式了，请重启蓝牙后再试").setPositiveButton("重启",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BluetoothManager bluetoothManager = (BluetoothManager)BaseApplication.getInstance().getSystemService(Context.BLUETOOTH_SERVICE);
                                BluetoothAdapter bta = bluetoothManager.getAdapter();
                                // getAdapter returns null on a device without Bluetooth, and then
                                // the button does nothing.
                                if (bta == null) {
                                    return;
                                }
                                // An enabled adapter is switched off and
                                // BlueStatusReceiver.isRestart is set for the receiver to read; a
                                // disabled adapter is just switched on.
                                if (bta.isEnabled()) {
                                    bta.disable();
                                    BlueStatusReceiver.isRestart = true;
                                } else {
                                    bta.enable();
                                }
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
            }
        });
    }

    /**
     * Builds a new confirmation dialog on each call and keeps it in mOfflinedialog; cancel has no
     * listener, and only the confirm button starts the switch for deviceid.
     */
    public synchronized void showChangeOfflineMode(final String deviceid){
        mOfflinedialog = new AlertDialog(currentActivity())
                .builder()
                .setTitle(currentActivity().getResources().getString(R.string.str_change_mode))
                .setMsg(currentActivity().getResources().getString(R.string.str_change_mode_hint))
                .setCancelable(true)
                .setNegativeButton(currentActivity().getResources().getString(R.string.str_cancel), null)
                .setPositiveButton(currentActivity().getResources().getString(R.string.str_change_local), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeOfflineMode(deviceid);
                    }
                });
        mOfflinedialog.show();
    }

    /**
     * Expects the front screen to be a BaseActivity, because it is cast for the loading indicator
     * and toasts both now and when the presenter calls back; both callbacks dismiss the loading
     * indicator.
     */
    private void changeOfflineMode(String deviceid){
        ((BaseActivity)currentActivity()).showLoadingMessage("",true);
        ChangeLockModePresent present = new ChangeLockModePresentImpl(new ChangeLockModeView() {
            @Override
            public void showErrorMsg(String msg) {
                    ((BaseActivity)currentActivity()).dismissLoadingDialog();
                    ((BaseActivity)currentActivity()).showToast(msg);
            }

            @Override
            public void notifyChangeLockMode(ChangeOfflineResult result) {
                ((BaseActivity)currentActivity()).dismissLoadingDialog();
                // Errcode "0" means success; any other code shows errmsg, or a fixed failure text
                // when errmsg is null.
                if(result.getErrcode().equals("0")){
                    ((BaseActivity)currentActivity()).showToast("切换成功");
                    // When the front screen is not an ApartmentActivity, every tracked
                    // ApartmentActivity is finished first; when it is one, it is kept and a new
                    // one is still started above it.
                    if(!(currentActivity() instanceof ApartmentActivity)){
                        finishActivity(ApartmentActivity.class);
                    }
                    Intent intent = new Intent(currentActivity(),ApartmentActivity.class);
                    currentActivity().startActivity(intent);
                    // Every tracked screen other than an ApartmentActivity is then finished, which
                    // leaves only apartment screens; any exception while iterating is swallowed.
                    try{
                        for(Activity activity :activityStack){
                            if(!(activity instanceof ApartmentActivity)){
                                finishActivity(activity);
                            }
                        }
                    }catch (Exception e){

                    }
                }else{
                    ((BaseActivity)currentActivity()).showToast(result.getErrmsg()==null?"切换失败":result.getErrmsg());
                }
            }
        });
        // The request carries only the device id; the result arrives through the view callbacks
        // above.
        ChangeOfflineRequest request = new ChangeOfflineRequest();
        request.setDeviceid(deviceid);
        present.changeLockModeAction(request);
    }

    public void showResetLockDailog(){
        currentActivity().runOnUiThread(new Thread(){
            @Override
            public void run() {
                super.run();
                // Informational only: the single button has an empty handler.
                new AlertDialog(AppManager.this.currentActivity()).builder().setTitle(AppManager.this.currentActivity().getString(R.string.str_kindly_reminder)).setMsg("该锁已经复位，如想正常使用，请先解绑再绑定！").setPositiveButton("知道了",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
            }
        });
    }

}
