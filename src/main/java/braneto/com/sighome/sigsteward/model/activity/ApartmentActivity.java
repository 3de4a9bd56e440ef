/*
 * Home screen that lists villages in a grid and leads to room selection. On create it clears the
 * chosen village name and asks the presenter for the village list. The presenter calls back
 * queryVillage(result) or showError, and a successful result is turned into grid rows by getData.
 * The same screen checks runtime permissions before initialising the lock SDK, turns part of the
 * privacy text into two tappable links, handles logout through a confirmation dialog, and needs
 * two back presses to quit.
 */
package braneto.com.sighome.sigsteward.model.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.baoyz.widget.PullRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.LoginActivity;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.AlertDialog;
import braneto.com.sighome.sigsteward.common.StatusBarCompat;
import braneto.com.sighome.sigsteward.databinding.ActivityApartmentBinding;
import braneto.com.sighome.sigsteward.http.model.entity.request.QueryVillageListRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryVillageListResult;
import braneto.com.sighome.sigsteward.model.adapter.ApartAdapter;
import braneto.com.sighome.sigsteward.presenter.QueryVillageListPresenter;
import braneto.com.sighome.sigsteward.presenter.impl.QueryVillageListPresenterImpl;
import braneto.com.sighome.sigsteward.view.QueryVillageListView;
import braneto.com.sighomesdk.SIGLockApi;

/**
 * 首页;
 */
public class ApartmentActivity extends BaseActivity implements QueryVillageListView {
    private ApartAdapter apartAdapter;
    private ActivityApartmentBinding binding;
    /**
     * Grid rows rebuilt by getData. The click listener looks rows up here by position, so the list
     * must match the adapter's contents.
     */
    private List<Map<String, Object>> data_list = new ArrayList<Map<String, Object>>();
    /**
     * Building images that are handed out in turn. Village i gets icon[i % 12].
     */
    private int[] icon = {R.mipmap.build1, R.mipmap.build2, R.mipmap.build3, R.mipmap.build4, R.mipmap.build5, R.mipmap.build6, R.mipmap.build7, R.mipmap.build8, R.mipmap.build9, R.mipmap.build10, R.mipmap.build11, R.mipmap.build12};
    private Context context;
    private QueryVillageListResult villageListResult;
    private AlertDialog logoutDialog;
    private QueryVillageListPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_apartment);
        StatusBarCompat.compat(this);
        mPresenter = new QueryVillageListPresenterImpl(this);
        // Clears any village chosen earlier. A new one is set when a grid item is tapped.
        BaseApplication.getInstance().setVillageName("");
        queryVillage();

        binding.tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });

        // On M and above, initSdk is called from checkpermission when every permission is already
        // granted, else from onRequestPermissionsResult after a request with code 0x64. Older
        // versions initialise right away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkpermission();
        } else {
            SIGLockApi.getInstance().initSdk(this, 0x05);
        }

        /**设置下拉刷新监听*/
        binding.swipeRefreshLayout.setOnRefreshListener(
                new PullRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        queryVillage();
                    }
                }
        );
        /**设置下拉刷新颜色*/
        binding.swipeRefreshLayout.setColor(getResources().getColor(R.color.color_blue));

        context = this;
        // The user-agreement text is located by its first match and the privacy-policy text by its
        // last match. Both must occur in R.string.privacy, because an index of -1 would make
        // setSpan throw.
        String str = getResources().getString(R.string.privacy);
        String str_user = getResources().getString(R.string.str_user_agreement);
        String str_privacy = getResources().getString(R.string.str_privacy_policy);
        int start_user = str.indexOf(str_user);
        int start_privacy = str.lastIndexOf(str_privacy);

        SpannableString span = new SpannableString(str);
        //设置指定位置文字的颜色【起始位置，结束位置，Flag】
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_btn)), start_user, start_user + str_user.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_btn)), start_privacy, start_privacy + str_privacy.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        //设置指定位置文字的大小
        span.setSpan(new AbsoluteSizeSpan(13, true), start_user, start_user + str_user.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The true flag makes the size 13 density-independent pixels rather than raw pixels.
        span.setSpan(new AbsoluteSizeSpan(13, true), start_privacy, start_privacy + str_privacy.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        //文字添加点击事件
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PrivacyPolicyActivity.class);
                intent.putExtra("url", getResources().getString(R.string.str_url_agreement));
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super is not called, so the default link colour is not applied and the
                // ForegroundColorSpan colour stays. Only the underline is turned off.
                ds.setUnderlineText(false);
            }
        }, start_user, start_user + str_user.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PrivacyPolicyActivity.class);
                intent.putExtra("url", context.getResources().getString(R.string.str_url_provicy));
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, start_privacy, start_privacy + str_privacy.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        //解决了点击文字变色的问题
        binding.tvPrivacy.setHighlightColor(0x00000000);
        // LinkMovementMethod is needed for taps to reach the ClickableSpans at all.
        binding.tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvPrivacy.setText(span);
    }


    /**
     * Static, so the pending double-press state is shared by every instance of this screen.
     */
    private static boolean isExit = false;

    /**
     * Receives the delayed message sent by exit(). This closes the two-second window for the
     * second back press.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // For back, super is skipped and false is returned, so the default finish does not run and
        // exit() alone decides.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The first press arms the flag and shows a hint. A second press within 2000 ms finishes and
     * exits the app. A later press starts over, because the handler has reset the flag.
     */
    private void exit() {
        if (!isExit) {
            isExit = true;
            showToast("再按一次退出程序");
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
            exitApp();
        }
    }

    private void logout() {
        // The dialog is built once and reused on later logout taps.
        if (logoutDialog == null) {
            logoutDialog = new AlertDialog(this).builder()
                    .setMsg("确定退出吗?")
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            logoutDialog.dismiss();
                        }
                    })
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clears the saved password, then starts login with
                            // CLEAR_TASK|NEW_TASK so the old back stack is dropped.
                            BaseApplication.getInstance().getPreferenceConfig().setString("userPwd", "");
                            Intent intent = new Intent(ApartmentActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();
                        }
                    });
        }
        logoutDialog.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter so it stops calling back into a destroyed view.
        mPresenter.release();
    }

    //检查权限，用户同意就继续执行蓝牙开锁
    private void checkpermission() {
        // 未获得的权限加入权限列表，之后统一申请
        boolean getPermission = true;
        // The list is a field, so it is cleared first to avoid keeping entries from an earlier
        // check.
        permission.clear();
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permission.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            getPermission = false;
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permission.add(Manifest.permission.ACCESS_FINE_LOCATION);
            getPermission = false;
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            getPermission = false;
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            getPermission = false;
        }
        // Only missing permissions are requested, under code 0x64. This code must match the check
        // in onRequestPermissionsResult.
        if (!getPermission)
            ActivityCompat.requestPermissions(this, permission.toArray(new String[permission.size()]), 0x64);
        else
            SIGLockApi.getInstance().initSdk(this, 0x05);
    }

    private List<String> permission = new ArrayList<>();

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the request code and non-empty arrays are checked. The grant values are not read,
        // so the SDK is initialised once the dialog returns, whatever the user chose.
        if (requestCode == 0x64 && permissions != null && permissions.length > 0 &&
                grantResults != null && grantResults.length > 0)
            SIGLockApi.getInstance().initSdk(this, 0x05);

    }

    /**
     * 查询列表数据
     */
    private void queryVillage() {
        // The loading dialog is dismissed by whichever presenter callback arrives: showError or
        // queryVillage(result).
        showLoadingMessage("", true);
        QueryVillageListRequest request = new QueryVillageListRequest();
        mPresenter.queryVillageListAction(request);
    }

    /**
     * Needs villageListResult to be set, which queryVillage(result) does before calling this. Each
     * call replaces the rows and creates a new adapter and click listener.
     */
    public void getData() {
        data_list.clear();
        for (int i = 0; i < villageListResult.getVillageList().size(); i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("villageId", villageListResult.getVillageList().get(i).getVillageId());
            map.put("villageName", villageListResult.getVillageList().get(i).getVillageName());
            // Both branches pick the same image as icon[i % 12]. For example, i = 13 uses icon[1].
            if (i < 12) {
                map.put("image", icon[i]);
            } else {
                map.put("image", icon[i % 12]);
            }
            map.put("villageType", villageListResult.getVillageList().get(i).getXqmc());
            map.put("isstudent", villageListResult.getVillageList().get(i).getVillageType());
            data_list.add(map);
        }

        //生成适配器的Item和动态数组对应的元素
        apartAdapter = new ApartAdapter(this, data_list);
        binding.grid.setAdapter(apartAdapter);
        binding.grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ApartmentActivity.this, ChooseRoomActivity.class);
                intent.putExtra("villageId", "" + data_list.get(position).get("villageId"));
                intent.putExtra("villageName", "" + data_list.get(position).get("villageName"));
                BaseApplication.getInstance().setVillageName("" + data_list.get(position).get("villageName"));
                // Marks a student house only when the stored villageType equals the string "1".
                BaseApplication.getInstance().setStudentHouse(data_list.get(position).get("isstudent").equals("1"));
                startActivity(intent);

            }
        });
    }

    @Override
    public void showError(String message) {
        dismissLoadingDialog();
        showToast(message);
        // Stops the pull-to-refresh spinner on failure as well as on success.
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void queryVillage(QueryVillageListResult villageListResult) {
        dismissLoadingDialog();
        binding.swipeRefreshLayout.setRefreshing(false);
        // An error code of "0" means success. Any other code shows the server message and keeps
        // the current grid.
        if (villageListResult.getErrcode().equals("0")) {
            this.villageListResult = villageListResult;
            // Publishes the list through a static field on ChangeRoomActivity for that screen to
            // read.
            ChangeRoomActivity.villageLists = villageListResult.getVillageList();
            getData();
        } else {
            showToast(villageListResult.getErrmsg());

        }
    }
}
