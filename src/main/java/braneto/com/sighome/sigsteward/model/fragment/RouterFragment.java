/*
 * Shows the gateway router of the current room and the devices attached to it, driven by a chain
 * of timed polls and asynchronous presenter callbacks. A 15 s poll asks for the room's gateway
 * device details until a router of type 8 or 6 is found. When the router is online, an update
 * check runs and an 8 s router-state poll starts. Each state reply requests the DPI status and the
 * gateway device list, and an enabled DPI status triggers a terminal query. The results fill
 * mLockdevices and deviceList, which share one swipe-to-delete list. The fragment lifecycle,
 * hide/show changes and two broadcasts pause, resume or reset these polls, and all of them read
 * the shared routerInfo.
 */
package braneto.com.sighome.sigsteward.model.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.CycleTimerTask;
import braneto.com.sighome.sigsteward.common.SimplePrompt;
import braneto.com.sighome.sigsteward.databinding.FragmentRouterBinding;
import braneto.com.sighome.sigsteward.http.model.entity.request.CheckRouterUpdateRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.DPIStatusRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.DeleteOutlineDeviceRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.DeviceDetailsRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.GateWayDeviceRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.QueryRouterDeviceRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.RouterStateRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.CheckRouterUpdateResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.DPIStatusResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.DeleteOutlineDeviceResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.DeviceDetailsResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.GateWayDeviceResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryRoomListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryRouterDeviceResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.RouterStateResult;
import braneto.com.sighome.sigsteward.http.remote.HttpErrorHandler;
import braneto.com.sighome.sigsteward.manager.AppLocationManager;
import braneto.com.sighome.sigsteward.model.adapter.DeviceNewAdapter;
import braneto.com.sighome.sigsteward.model.entity.DeviceEntity;
import braneto.com.sighome.sigsteward.model.entity.FlowEntity;
import braneto.com.sighome.sigsteward.model.entity.RouterEntity;
import braneto.com.sighome.sigsteward.model.entity.RouterUpdateEntity;
import braneto.com.sighome.sigsteward.model.router.BindNowActivity;
import braneto.com.sighome.sigsteward.model.router.ConnectNowActivity;
import braneto.com.sighome.sigsteward.model.router.ControlModeActivity;
import braneto.com.sighome.sigsteward.model.router.DeviceActivity;
import braneto.com.sighome.sigsteward.model.router.RouterStateActivity;
import braneto.com.sighome.sigsteward.model.router.RouterUpdateActivity;
import braneto.com.sighome.sigsteward.model.router.UpdateActivity;
import braneto.com.sighome.sigsteward.presenter.CheckRouterUpdatePresenter;
import braneto.com.sighome.sigsteward.presenter.DeleteOutlineDevicePresenter;
import braneto.com.sighome.sigsteward.presenter.DeviceDetailsPresenter;
import braneto.com.sighome.sigsteward.presenter.DpiStatusPresenter;
import braneto.com.sighome.sigsteward.presenter.GateWayDevicePresenter;
import braneto.com.sighome.sigsteward.presenter.QueryRouterDevicePresenter;
import braneto.com.sighome.sigsteward.presenter.RouterStatePresenter;
import braneto.com.sighome.sigsteward.presenter.impl.CheckRouterUpdatePresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.DeleteOutlineDevicePresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.DeviceDetailsPresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.DpiStatusPresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.GateWayDevicePresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.QueryRouterDevicePresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.RouterStatePresenterImpl;
import braneto.com.sighome.sigsteward.utils.PackageUtils;
import braneto.com.sighome.sigsteward.utils.StringUtils;
import braneto.com.sighome.sigsteward.utils.WifiStateUtil;
import braneto.com.sighome.sigsteward.view.CheckRouterUpdateView;
import braneto.com.sighome.sigsteward.view.DeleteOutlineDeviceView;
import braneto.com.sighome.sigsteward.view.DeviceDetailsView;
import braneto.com.sighome.sigsteward.view.DpiStatusView;
import braneto.com.sighome.sigsteward.view.GateWayDeviceView;
import braneto.com.sighome.sigsteward.view.QueryRouterDeviceView;
import braneto.com.sighome.sigsteward.view.RouterStateView;

public class RouterFragment extends Fragment implements RouterStateView,
        DeleteOutlineDeviceView,
        QueryRouterDeviceView,
        CheckRouterUpdateView,
        View.OnClickListener,
        DeviceDetailsView,
        GateWayDeviceView,
        DpiStatusView {


    /**
     * The hosting activity, assigned on the first onCreateView. It is used as the Context for
     * requests and intents, and cast to BaseActivity for loading dialogs and toasts.
     */
    private Context mContext;
    /**
     * Log tag, used only when a router-state request fails.
     */
    private String TAG = "RouterDeviceActivity";
    private DeviceDetailsPresenter deviceDetailsPresenter;
    private RouterStatePresenter routerStatePresenter;
    private DeleteOutlineDevicePresenter deleteOutlineDevicePresenter;
    private QueryRouterDevicePresenter routerDevicePresenter;

    private View fragmentView;
    private FragmentRouterBinding binding;
    /**
     * Terminal devices from the last successful terminal query. The same list instance is handed
     * to the adapter, and it also serves as the lock for every synchronized block that rebuilds or
     * reads it.
     */
    private List<DeviceEntity> deviceList = new ArrayList<>();
    private DeviceNewAdapter deviceAdapter;
    /**
     * Stays null until setMyRouterDevice sees a device of type 8 or 6. The request builders below
     * read its device id, so they may run only after this is set.
     */
    public RouterEntity routerInfo = null;
    /**
     * The latest update-check result. It is passed to the update screens.
     */
    private RouterUpdateEntity entity;

    private CheckRouterUpdatePresenter routerUpdatePresenter;
    private float routerRunTime = 0;
    private GateWayDevicePresenter devicePresenter;
    /**
     * One request object is reused for every gateway device query, and only its device id is reset
     * each time.
     */
    private GateWayDeviceRequest deviceRequest = new GateWayDeviceRequest();
    private DpiStatusPresenter dpiPresenter;
    /**
     * The visible row count from the first onScroll that reported any rows. Snapping compares the
     * current count against it.
     */
    private int initVisbileNum = 0;
    private int currentVisbileNum = 0;
    /**
     * Position of the first visible row, overwritten on every onScroll and advanced by one when
     * snapping forward.
     */
    private int firstItemNum = 0;
    private int lastScolly = 0;
    /**
     * Half the height of the first measured row, computed once and lazily in getScrollY. It stays
     * 0 until a row has been laid out.
     */
    private int changeHeight = 0;

    /**
     * Set by the version button so that the next update-check reply opens an update screen instead
     * of only showing the button.
     */
    private boolean isNeedStart = false;
    /**
     * Set by the release broadcast and consumed in continueRequestTask, which resets the router
     * state on the next resume or show.
     */
    private boolean isRelease = false;
    /**
     * Set when the device-details request fails and cleared on any details reply. While it is set,
     * tapping the router name does not open the bind flow.
     */
    private boolean checkRouterNetException = false;
    private boolean isPase = false;
    private View view;
    /**
     * Room handed over by DeviceActivity in onAttach. Its gateway device id drives
     * queryRouterDetail, and the room itself is passed to the bind screens.
     */
    private QueryRoomListResult.ApartmentListBean mCurrentRoom;
    /**
     * Broadcast action that makes the fragment request the DPI status again.
     */
    public static final String MODE_CHANGED_ACTION = "mode.changed.action";
    /**
     * Interval of the bind poll, in milliseconds.
     */
    private static final int REQUEST_BIND_ROUTER_INTERVAL = 15000;

    /**
     * Requires routerInfo. The reply arrives in getGatewayDeviceSuccess, which replaces
     * mLockdevices.
     */
    private void gateWayDeviceRequest() {
        deviceRequest.setDeviceid(routerInfo.getDeviceId());
        devicePresenter.gateWayDeviceAction(deviceRequest);
    }

    private int mPostion;

    /**
     * Gateway devices from the last gateway query. The adapter shows them in the first positions,
     * ahead of every deviceList entry, so list positions are offset by this list's size.
     */
    private List<DevicesListResult.DevicesBean> mLockdevices = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view inflated earlier is returned as is. Presenters and the bind polling task below
        // run only on the first call for this fragment instance. The receiver is registered on
        // every call, because onDestroyView unregisters it.
        if (fragmentView != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("release.router.action");
            filter.addAction(MODE_CHANGED_ACTION);
            mContext.registerReceiver(releaseRouterReceiver, filter);
            return fragmentView;
        }
        // onAttach has already run, so the activity is available here.
        mContext = getActivity();

        fragmentView = inflater.inflate(R.layout.fragment_router, null);
        binding = DataBindingUtil.bind(fragmentView);
        // Starts the 15 s details poll. It keeps running until a reply shows no gateway, no
        // router, or an online router.
        setRequestBindRouterTask();

        init();

        // These two presenters are created here rather than in init, and they serve the
        // gateway-device and DPI callbacks.
        devicePresenter = new GateWayDevicePresenterImpl(RouterFragment.this);

        dpiPresenter = new DpiStatusPresenterImpl(RouterFragment.this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("release.router.action");
        filter.addAction(MODE_CHANGED_ACTION);
        mContext.registerReceiver(releaseRouterReceiver, filter);
        return fragmentView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a DeviceActivity; with any other activity this cast throws
        // ClassCastException.
        mCurrentRoom = ((DeviceActivity) activity).getRoom();
    }

    private void init() {
        deviceDetailsPresenter = new DeviceDetailsPresenterImpl(RouterFragment.this);
        routerStatePresenter = new RouterStatePresenterImpl(RouterFragment.this);
        deleteOutlineDevicePresenter = new DeleteOutlineDevicePresenterImpl(RouterFragment.this);
        routerDevicePresenter = new QueryRouterDevicePresenterImpl(RouterFragment.this);
        routerUpdatePresenter = new CheckRouterUpdatePresenterImpl(RouterFragment.this);

        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions below mLockdevices.size() are gateway-device rows, and a tap on them
                // does nothing here. For example, with 2 gateway devices, position 3 opens
                // ControlModeActivity for deviceList entry 1.
                if (position >= mLockdevices.size()) {
                    synchronized (deviceList) {
                        if (deviceList.get(position - mLockdevices.size()) != null) {
                            Intent intent = new Intent(mContext, ControlModeActivity.class);
                            intent.putExtra("device", (Serializable) deviceList.get(position - mLockdevices.size()));
                            startActivity(intent);
                        }
                    }
                }

            }
        });
        //监听listview滑动
        binding.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {


                // Snap the list to a whole row once scrolling stops. lastScolly is the offset at
                // which the previous first row was aligned. If more than half of the first visible
                // row is scrolled out of view, it advances one row; otherwise it snaps back.
                // Backward scrolling mirrors this. Example with 120 px rows (changeHeight 60):
                // lastScolly is 240 at row 2. Scrolling to offset 320 gives firstItemNum 2 with
                // 80 px of it hidden, more than 60, so row 3 is selected.
                if (scrollState == SCROLL_STATE_IDLE && deviceList != null && deviceList.size() != 0) {
                    if (currentVisbileNum != initVisbileNum) {
                        if (lastScolly < getScrollY(firstItemNum)) {
                            if (getScrollY(0) > changeHeight) {
                                ++firstItemNum;
                                binding.listView.setSelection(firstItemNum);
                            } else {
                                binding.listView.setSelection(firstItemNum);
                            }
                        } else if (lastScolly > getScrollY(firstItemNum)) {
                            if (getScrollY(0) < changeHeight) {
                                binding.listView.setSelection(firstItemNum);
                            } else {
                                ++firstItemNum;
                                binding.listView.setSelection(firstItemNum);
                            }
                        }
                    }
                    // Records the aligned offset of the row now first. Because changeHeight is
                    // half a row, changeHeight * 2 is one row height; for example, 121 px rows
                    // give changeHeight 60, so row 3 is recorded as 360.
                    lastScolly = firstItemNum * changeHeight * 2;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Only the first non-zero count is kept, so snapping runs only while the visible
                // count differs from that initial value.
                if (initVisbileNum == 0 && visibleItemCount != 0) {
                    initVisbileNum = visibleItemCount;
                }
                currentVisbileNum = visibleItemCount;

                firstItemNum = firstVisibleItem;
            }
        });

        binding.routerName.setOnClickListener(this);
        binding.btnVersion.setOnClickListener(this);
        binding.tvBind.setOnClickListener(this);
    }

    /**
     * Converts dp to pixels with the display density. For example, 90 dp on a density-2 screen
     * gives 180 px, the width of the delete swipe item.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }


    /**
     * 此方法用来滑动ListView时，过滤一个listview中一个item滑动的高度
     *
     * @param firstPos 当前是第几个item被选中
     * @return 当前这个页面的所有item滑动的高度
     */
    public int getScrollY(int firstPos) {

        if (binding.listView == null) {
            return 0;
        }

        // Child 0 is the first row currently on screen, not adapter item 0.
        View c = binding.listView.getChildAt(0);
        if (c == null) {
            return 0;
        }

        // Measured once from whichever row is first on screen at the time, and never recomputed
        // afterwards.
        if (changeHeight == 0) {
            changeHeight = c.getHeight() / 2;
        }

        //此方法是减去当前页面一个视图没有被显示的高度
        return -c.getTop() + firstPos * c.getHeight();

    }


    private CycleTimerTask requestBindRouterTask;

    /**
     * Each tick re-queries the room's gateway details, so an unbound or offline router is noticed
     * once it becomes available.
     */
    private void setRequestBindRouterTask() {
        requestBindRouterTask = new CycleTimerTask() {
            @Override
            public void onTick() {
                queryRouterDetail();
            }
        };
        requestBindRouterTask.setMills(REQUEST_BIND_ROUTER_INTERVAL);
        requestBindRouterTask.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        continueRequestTask();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            continueRequestTask();
        } else {
            destroyView();
        }
    }

    /**
     * Cancels both polling tasks and leaves the views untouched. It is shared by hiding and by
     * onDestroyView.
     */
    private void destroyView() {
        if (requestBindRouterTask != null) {
            requestBindRouterTask.cancel();
        }
        if (requestRouterStateTask != null) {
            requestRouterStateTask.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the registration that onCreateView performs on every call.
        mContext.unregisterReceiver(releaseRouterReceiver);
        destroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the five presenters created in init, then the location manager.
        if (deviceDetailsPresenter != null) {
            deviceDetailsPresenter.release();
        }
        if (routerStatePresenter != null) {
            routerStatePresenter.release();
        }
        if (deleteOutlineDevicePresenter != null) {
            deleteOutlineDevicePresenter.release();
        }
        if (routerDevicePresenter != null) {
            routerDevicePresenter.release();
        }
        if (routerUpdatePresenter != null) {
            routerUpdatePresenter.release();
        }
        AppLocationManager.release(mContext);
    }

    /**
     * 查询路由器mac
     */
    private void queryRouterDetail() {

        // With no gateway device id, the room has nothing to query: the bind poll stops and the
        // view shows the unbound state. mCurrentRoom must be non-null here.
        if (TextUtils.isEmpty(mCurrentRoom.getGateWayDeviceId())) {
            SimplePrompt.getIntance().dismiss();
            if (requestBindRouterTask != null) {
                requestBindRouterTask.cancel();
            }
            clearView();
            return;
        }

        DeviceDetailsRequest request = new DeviceDetailsRequest();
        request.setDeviceid(mCurrentRoom.getGateWayDeviceId());
        // The reply goes to getDeviceDetailsSuccess or getDeviceDetailsFailed.
        deviceDetailsPresenter.getDeviceDetailsAction(request);

    }

    /**
     * Puts the screen into the no-router state. The emptied deviceList is handed back to the
     * adapter, while mLockdevices is left as it is.
     */
    private void clearView() {
        binding.btnVersion.setVisibility(View.GONE);
        binding.routerName.setText(R.string.str_no_bind_router);
        binding.tvSpeed.setText("");
        binding.tvSpeedUnit.setText("");
        binding.ivLoding.setVisibility(View.GONE);

        synchronized (deviceList) {
            if (deviceList != null) {
                deviceList.clear();
            }
            if (deviceAdapter != null) {
                deviceAdapter.setDeviceList(deviceList);

            }
        }
    }

    /**
     * 检查权限
     */
    private void checkpermission() {
        // Below API 23 the location is requested at once. From API 23 on, a location request is
        // made only if both location permissions are already granted; otherwise both are asked
        // for, with request code 0.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            //判断版本是否>6.0
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                //申请权限
                ActivityCompat.requestPermissions(getActivity(), new String[]{
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION},
                        0);

            } else {
                AppLocationManager.getInstance(mContext).requestLocation();
            }
        } else {
            //版本<6.0 直接拿定位信息
            AppLocationManager.getInstance(mContext).requestLocation();
        }

    }

    /**
     * 清空路由器下挂的设备信息
     */
    private void clearDeviceInfo() {
        // Empties only the terminal list, while gateway devices stay. It shows the loading spinner
        // in place of the list and the bind prompt.
        if (deviceList != null) {
            deviceList.clear();
            updateDeviceView();
            binding.ivLoding.setVisibility(View.VISIBLE);
            binding.tvBind.setVisibility(View.GONE);
            binding.listView.setVisibility(View.GONE);
        }

    }


    /**
     * 更新界面设备信息
     */
    private void updateDeviceView() {


        try {
            // The first call creates the adapter over both lists and installs the single-item
            // swipe menu. Later calls only pass the updated terminal list to the adapter.
            if (deviceAdapter == null) {
                deviceAdapter = new DeviceNewAdapter(mContext, R.layout.item_new_device, deviceList, mLockdevices);
                binding.listView.setAdapter(deviceAdapter);

                SwipeMenuCreator creator = new SwipeMenuCreator() {

                    @Override
                    public void create(SwipeMenu menu) {
                        // create "delete" item

                        SwipeMenuItem deleteItem = new SwipeMenuItem(
                                mContext);
                        // set item background
                        deleteItem.setBackground(R.color.color_extra);
                        // set item width
                        deleteItem.setWidth(dp2px(90));
                        //set item title
                        deleteItem.setTitle(R.string.str_delete);
                        //set item title size
                        deleteItem.setTitleSize(18);
                        //set item title color
                        deleteItem.setTitleColor(Color.WHITE);
                        //add to menu
                        menu.addMenuItem(deleteItem);
                    }
                };


                binding.listView.setMenuCreator(creator);
                binding.listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                        // The swipe position is mapped to deviceList by subtracting the
                        // gateway-device count, in the same way as item clicks.
                        DeviceEntity item = deviceList.get(position - mLockdevices.size());
                        switch (index) {
                            // Index 0 is the only menu item, the delete button built in create
                            // above.
                            case 0:
                                mPostion = position;
                                requestDeleteDevice(item);
                                deviceAdapter.notifyDataSetChanged();
                                break;
                        }
                        return false;
                    }
                });

            } else {
                deviceAdapter.setDeviceList(deviceList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Called once the router is known to be online. It checks for updates and starts the 8 s state
     * poll, reusing the existing task with its interval reset instead of creating a second one.
     */
    public void notifyRouterOnline() {
        requestRouterUpdate();
        if (requestRouterStateTask == null) {
            setRequestRouterStateTask();
        } else {
            requestRouterStateTask.setMills(8000);
            requestRouterStateTask.start();
        }
    }

    /**
     * Deletes one terminal by MAC under the current router id, showing a loading dialog that
     * deleteOutlineDeviceAction dismisses.
     */
    public void requestDeleteDevice(DeviceEntity entity) {
        ((BaseActivity) mContext).showLoadingMessage(getString(R.string.str_deleteing), true);
        DeleteOutlineDeviceRequest request = new DeleteOutlineDeviceRequest();
        request.setDeviceid(routerInfo.getDeviceId());
        List<String> macList = new ArrayList<>();
        macList.add(entity.getMac());
        request.setMac(macList);
        deleteOutlineDevicePresenter.deleteOutlineDeviceAction(request);
    }

    /**
     * The reply is handled in checkRouterUpdate. The Android id identifies this client as the
     * source.
     */
    private void requestRouterUpdate() {
        CheckRouterUpdateRequest request = new CheckRouterUpdateRequest();
        request.setDeviceid(routerInfo.getDeviceId());
        request.setSourceid(StringUtils.getAndroidId());
        routerUpdatePresenter.checkRouterUpdateAction(request);
    }

    private CycleTimerTask requestRouterStateTask;

    /**
     * Each tick requests the router state, whose successful reply cascades into the DPI, gateway
     * and terminal requests.
     */
    private void setRequestRouterStateTask() {
        requestRouterStateTask = new CycleTimerTask() {
            @Override
            public void onTick() {
                requestRouterState();
            }
        };
        requestRouterStateTask.setMills(8000);
        requestRouterStateTask.start();
    }


    /**
     * 请求路由器状态
     */
    private void requestRouterState() {
        RouterStateRequest request = new RouterStateRequest();
        request.setSourceid(StringUtils.getAndroidId());
        request.setDeviceid(routerInfo.getDeviceId());
        routerStatePresenter.routerStateAction(request);
    }

    /**
     * The last successful details reply, read by setMyRouterDevice.
     */
    private DeviceDetailsResult detailsResult;


    /**
     * Only device types "8" and "6" replace routerInfo. With any other type, routerInfo keeps its
     * previous value, null on the first call. The new entity is also published to BaseApplication.
     */
    private void setMyRouterDevice() {
        if (!TextUtils.isEmpty(detailsResult.getDevice().getDevicetype())) {
            if (detailsResult.getDevice().getDevicetype().equals("8") || detailsResult.getDevice().getDevicetype().equals("6")) {
                routerInfo = new RouterEntity();
                routerInfo.setDeviceId(detailsResult.getDevice().getDeviceid());
                routerInfo.setDeviceMac(detailsResult.getDevice().getMac());
                routerInfo.setDeviceName(detailsResult.getDevice().getName());
                // Only the string "1" counts as online.
                routerInfo.setOnline(detailsResult.getDevice().getOnline().equals("1"));
                routerInfo.setDeviceVersion(detailsResult.getDevice().getVersion());
                BaseApplication.getInstance().setDeviceId(routerInfo.getDeviceId());//设置设备ID
                BaseApplication.getInstance().setMac(routerInfo.getDeviceMac());//设置设备的mac地址
                BaseApplication.getInstance().setRegister(routerInfo.isRegister());//设置路由器注册状态
                BaseApplication.getInstance().setDevice(routerInfo);//设置当前路由器设备
            }
        }
    }

    /**
     * Runs after every successful state reply, so an online router's DPI status and gateway
     * devices are fetched again every 8 s. An offline router stops the state poll and shows an
     * empty device area.
     */
    public void updateRouterInfo() {
        binding.routerName.setText(routerInfo.getDeviceName());
        if (routerInfo.isOnline()) {

            requestDpiStatus();
            gateWayDeviceRequest();

        } else {
            binding.tvSpeed.setText(getResources().getString(R.string.str_off_line));
            binding.tvSpeedUnit.setText("");

            if (requestRouterStateTask != null) {
                requestRouterStateTask.cancel();
            }

            clearDeviceInfo();
            binding.ivLoding.setVisibility(View.GONE);
            binding.tvHasNoDevice.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Only the first DPI entry is checked. The terminal list is re-queried only when its status is
     * "1"; otherwise deviceList keeps its last contents.
     */
    @Override
    public void notifyDpiStatus(DPIStatusResult result) {
        if (!result.getErrcode().equals("0")) {
            return;
        }

        if (result.getDpi_list() != null && result.getDpi_list().size() > 0) {
            if (result.getDpi_list().get(0).getStatus().equals("1")) {//开启dpi时才进行app识别
                requestDevicesInfo();
            }
        }
    }

    private void requestDpiStatus() {
        DPIStatusRequest request = new DPIStatusRequest();
        // This local list shadows the deviceList field. It holds only the router id for the
        // request.
        List<String> deviceList = new ArrayList<>();
        deviceList.add(routerInfo.getDeviceId());
        request.setDeviceid_list(deviceList);
        dpiPresenter.dpiStatusAction(request);
        Log.e("timetag", "start" + new Date().getTime());
    }

    private void requestDevicesInfo() {
        QueryRouterDeviceRequest request = new QueryRouterDeviceRequest();
        request.setDeviceid(routerInfo.getDeviceId());
        routerDevicePresenter.queryRouterDeviceAction(request);
        Log.e("timetag", "start" + new Date().getTime());
    }

    @Override
    public void onPause() {
        super.onPause();
        stopRequestTask();
    }

    /**
     * Pausing stops only the state poll, so the bind poll keeps running while paused.
     */
    private void stopRequestTask() {
        isPase = true;
        if (requestRouterStateTask != null) {
            requestRouterStateTask.cancel();
        }
    }

    /**
     * Without a router MAC in BaseApplication, the fragment refreshes the Wi-Fi state and, if a
     * release broadcast arrived, re-queries the details and drops routerInfo. With a MAC and a
     * known router, it refreshes the update check, plus the DPI status and state poll when the
     * router is online.
     */
    private void continueRequestTask() {
        isPase = false;
        if (TextUtils.isEmpty(BaseApplication.getInstance().getMac())) {
            WifiStateUtil.getInstance().refreashStatus();
            if (isRelease) {
                queryRouterDetail();
                clearView();
                clearDeviceInfo();
                // Cleared after the new details request has been issued, so the next details reply
                // rebuilds routerInfo from scratch.
                routerInfo = null;
                isRelease = false;
            }
        } else {
            if (routerInfo != null) {
                if (routerInfo.isOnline()) {
                    requestDpiStatus();
                }
                requestRouterUpdate();
                if (requestRouterStateTask != null) {
                    if (routerInfo.isOnline()) {
                        // The state poll is only restarted if it was created earlier by
                        // notifyRouterOnline.
                        requestRouterStateTask.start();
                    }
                }
            }

        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The reply to this check opens an update screen because isNeedStart is set.
            case R.id.btn_version:
                SimplePrompt.getIntance().showLoadingMessage(mContext, getString(R.string.str_check_router_version), true);
                isNeedStart = true;
                requestRouterUpdate();
                break;
            case R.id.tv_bind:
                Intent intent = new Intent();
                // WifiStateUtil.isDPI selects BindNowActivity over ConnectNowActivity. The same
                // choice appears in the router-name branch and in getDeviceDetailsSuccess.
                intent.setClass(mContext, WifiStateUtil.getInstance().isDPI() ? BindNowActivity.class : ConnectNowActivity.class);
                intent.putExtra("room", mCurrentRoom);
                startActivity(intent);
                break;
            case R.id.router_name:
                Intent intent1 = new Intent();
                // A known router opens its state screen. Without one, the bind flow opens unless
                // the last details request failed.
                if (routerInfo != null) {
                    intent1.setClass(mContext, RouterStateActivity.class);
                    intent1.putExtra("router", routerInfo);
                    startActivity(intent1);
                } else if (!checkRouterNetException) {
                    intent1.setClass(mContext, WifiStateUtil.getInstance().isDPI() ? BindNowActivity.class : ConnectNowActivity.class);
                    intent1.putExtra("room", mCurrentRoom);
                    startActivity(intent1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void routerState(RouterStateResult result) {
        // On success, the SSID becomes the displayed router name and the router is marked online.
        // An empty speed shows as 0 B/s; otherwise StringUtils formats the value and picks its
        // unit.
        if (result.getErrcode().equals("0")) {
            String name = result.getInfo().getSsid();
            binding.routerName.setText(name);
            if (!routerInfo.getDeviceName().equals(name)) {
                routerInfo.setDeviceName(name);
            }
            if (!routerInfo.isOnline()) {
                routerInfo.setOnline(true);
            }
            routerRunTime = Float.valueOf(result.getInfo().getUptime());
            if (TextUtils.isEmpty(result.getInfo().getSpeed())) {
                binding.tvSpeed.setText("0");
                binding.tvSpeedUnit.setText("B/s");
            } else {
                binding.tvSpeed.setText("" + StringUtils.toGMB(Float.valueOf(result.getInfo().getSpeed())));
                binding.tvSpeedUnit.setText(StringUtils.getSpeedUnit(Float.valueOf(result.getInfo().getSpeed())));
                FlowEntity flowEntity = new FlowEntity();
                flowEntity.setValue(Float.valueOf(result.getInfo().getSpeed()));
                routerInfo.setSpeed(flowEntity);

            }

            // Chains the DPI-status and gateway-device requests for an online router.
            updateRouterInfo();

        } else if (result.getErrcode().equals("404")) {//路由器下线
            binding.routerName.setText(routerInfo.getDeviceName());
            binding.tvSpeed.setText(getResources().getString(R.string.str_off_line));
            binding.tvSpeedUnit.setText("");
            binding.btnVersion.setVisibility(View.GONE);
            routerInfo.setOnline(false);
        } else if (result.getErrcode().equals("150")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_net_exception), true, mContext);
        } else {
            // For any other error, the state poll stops and the details are re-queried; an online
            // details reply restarts the poll through notifyRouterOnline.
            Log.e(TAG, "请求路由器状态失败，" + result.getErrmsg());
            queryRouterDetail();
            if (requestRouterStateTask != null) {
                requestRouterStateTask.cancel();
            }
        }
    }

    @Override
    public void routerErr(String msg) {

    }

    @Override
    public void deleteOutlineDeviceAction(DeleteOutlineDeviceResult result) {
        ((BaseActivity) mContext).dismissLoadingDialog();
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_net_exception), true, mContext);
        } else {
            // On success only a message is shown. The row disappears when a later terminal query
            // rebuilds deviceList.
            SimplePrompt.getIntance().showSuccessMessage(mContext, getString(R.string.str_delete_success));
        }
    }

    @Override
    public void queryRouterDeviceAction(QueryRouterDeviceResult result) {
        binding.ivLoding.setVisibility(View.GONE);
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_net_exception), true, mContext);
            binding.tvHasNoDevice.setVisibility(View.VISIBLE);
        } else {

            List<QueryRouterDeviceResult.TerminalListBean> list = result.getTerminal_list();
            // The empty message appears only when neither the terminal list nor the gateway-device
            // list has entries.
            if (list.size() == 0 && mLockdevices.size() == 0) {
                binding.tvHasNoDevice.setVisibility(View.VISIBLE);
                binding.listView.setVisibility(View.GONE);
            } else {
                binding.tvBind.setVisibility(View.GONE);
                binding.tvHasNoDevice.setVisibility(View.GONE);
                binding.listView.setVisibility(View.VISIBLE);

                // The terminal list is rebuilt from scratch under its own lock, so the item-click
                // and clear paths see either the old or the new contents.
                synchronized (deviceList) {
                    deviceList.clear();
                    for (int i = 0; i < list.size(); i++) {
                        DeviceEntity device = new DeviceEntity();
                        QueryRouterDeviceResult.TerminalListBean bean = list.get(i);
                        device.setOsid(Integer.valueOf(bean.getOsid()));
                        device.setOnline(Integer.valueOf(bean.getOnline()));

                        // Optional numeric fields fall back to 0 when empty; for example, forbid
                        // "" becomes 0 and "1" becomes 1. osid, online and mode_type are parsed
                        // without such a fallback.
                        int forbid = !TextUtils.isEmpty(bean.getForbid()) ? Integer.valueOf(bean.getForbid()) : 0;
                        device.setForbid(forbid);
                        int time_regular = !TextUtils.isEmpty(bean.getTime_regular()) ? Integer.valueOf(bean.getTime_regular()) : 0;
                        device.setTime_regular(time_regular);
                        int apps = !TextUtils.isEmpty(bean.getApps()) ? Integer.valueOf(bean.getApps()) : 0;
                        device.setApps(apps);

                        device.setMac(bean.getMac());
                        device.setDeviceName(bean.getTer_name());

                        String os_name = bean.getOs_name();
                        device.setOsName(os_name);
                        // The display name falls back from the terminal name to the OS name, and
                        // then to the unknown-device string.
                        if (TextUtils.isEmpty(device.getDeviceName())) {
                            device.setDeviceName(TextUtils.isEmpty(device.getOsName()) ? getResources().getString(R.string.str_unknown_device) : device.getOsName());
                        }
                        device.setMode_type(Integer.valueOf(bean.getMode_type()));
                        device.setHostName(bean.getHostname());
                        String iconUrl = !TextUtils.isEmpty(bean.getIcon_url()) ? bean.getIcon_url() : "";
                        device.setDeviceIconUrl(iconUrl);
                        deviceList.add(device);
                    }
                    updateDeviceView();
                }
            }
        }
    }

    private BroadcastReceiver releaseRouterReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A release only flags the state and stops the state poll. The actual reset happens in
            // continueRequestTask on the next resume or show.
            if (intent.getAction().equals("release.router.action")) {
                isRelease = true;
                if (requestRouterStateTask != null) {
                    requestRouterStateTask.cancel();
                }
            } else if (intent.getAction().equals(MODE_CHANGED_ACTION)) {
                // Requires routerInfo, because requestDpiStatus reads its device id.
                requestDpiStatus();
            }
        }
    };

    /**
     * Error callback for the presenters that report through showErr. It hides the loading spinner
     * and shows the empty message.
     */
    @Override
    public void showErr(String data) {
        ((BaseActivity) mContext).dismissLoadingDialog();
        ((BaseActivity) mContext).showToast(data);
        binding.ivLoding.setVisibility(View.GONE);
        binding.tvHasNoDevice.setVisibility(View.VISIBLE);
    }

    @Override
    public void queryDeviceErr(String msg) {

    }

    @Override
    public void showErrorMsg(String msg) {

    }

    @Override
    public void checkRouterUpdate(CheckRouterUpdateResult result) {
        SimplePrompt.getIntance().dismiss();
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_net_exception), true, mContext);
        } else {
            List<CheckRouterUpdateResult.DevicesBean> list = result.getDevices();
            // An empty device list means there is nothing to update, so the version button is
            // hidden.
            if (list.size() == 0) {
                binding.btnVersion.setVisibility(View.GONE);
                return;
            }

            CheckRouterUpdateResult.DevicesBean bean = list.get(0);

            // An offline reply returns before isNeedStart is reset, so a pending button press
            // carries over to the next successful reply.
            if (bean.getOnline().equals("0")) {
                return;
            }

            entity = new RouterUpdateEntity();
            entity.setStatus(bean.getStatus());
            entity.setInfo(bean.getInfo());
            entity.setName(bean.getName());
            entity.setNewVersion(bean.getNewversion());
            entity.setOnline(bean.getOnline());
            entity.setDeviceId(bean.getDeviceid());
            // The old version comes from the router details, not from the update reply.
            entity.setOldVersion(routerInfo.getDeviceVersion());

            // Statuses "2" and "4" lead to RouterUpdateActivity, which also gets the device id, or
            // to the button relabelled as an update. Other statuses lead to UpdateActivity, or to
            // the button with its existing text.
            if (entity.getStatus().equals("2") || entity.getStatus().equals("4")) {
                if (isNeedStart) {
                    Bundle bundle = new Bundle();
                    bundle.putString("deviceId", entity.getDeviceId());
                    bundle.putSerializable("update", entity);
                    PackageUtils.startActivity(getActivity(), RouterUpdateActivity.class, bundle);
                } else {
                    binding.btnVersion.setVisibility(View.VISIBLE);
                    binding.btnVersion.setText(R.string.str_router_update);
                }
            } else {
                if (isNeedStart) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("update", entity);
                    PackageUtils.startActivity(getActivity(), UpdateActivity.class, bundle);
                } else {
                    binding.btnVersion.setVisibility(View.VISIBLE);
                }
            }
            // A button press opens at most one update screen; later automatic checks only adjust
            // the button.
            isNeedStart = false;

        }

    }

    /**
     * Returns the router built from the last accepted details reply, or null when none is known.
     */
    public RouterEntity getCurrentRouter() {
        if (routerInfo != null) {
            return routerInfo;
        }
        return null;
    }

    @Override
    public void getDeviceDetailsSuccess(DeviceDetailsResult result) {// 获取路由器Mac地址
        // Any reply, even an error code, means the network request itself got through.
        checkRouterNetException = false;
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg()
                    : getString(R.string.str_net_exception), true, mContext);
        } else {
            detailsResult = result;
            setMyRouterDevice();

            // No router of type 8 or 6 was found: the bind poll stops and the bind screen opens
            // directly.
            if (routerInfo == null) {
                SimplePrompt.getIntance().dismiss();
                if (requestBindRouterTask != null) {
                    requestBindRouterTask.cancel();
                }
                binding.routerName.setText(R.string.str_no_bind_router);
                binding.ivLoding.setVisibility(View.GONE);
                binding.tvBind.setVisibility(View.VISIBLE);
                Intent intent = new Intent();
                intent.setClass(mContext, WifiStateUtil.getInstance().isDPI() ? BindNowActivity.class : ConnectNowActivity.class);
                intent.putExtra("room", mCurrentRoom);
                startActivity(intent);
                return;
            }

            // Online: the update check and state poll start, and the bind poll is no longer
            // needed.
            if (routerInfo.isOnline()) {
                notifyRouterOnline();
                requestBindRouterTask.cancel();

                // Calendar.MONTH counts from 0, hence the +1. Fields are joined with slashes and
                // not zero-padded.
                String current_date = Calendar.getInstance().get(Calendar.YEAR) + "/" + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "/" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                // Location is requested only when the phone's Wi-Fi MAC equals the router MAC and
                // the preference stored under the router MAC differs from today's string.
                if (StringUtils.getWiFiMac(mContext).equals(routerInfo.getDeviceMac())) {
                    if (!BaseApplication.getInstance().getPreferenceConfig().getString(routerInfo.getDeviceMac(), "").equals(current_date)) {
                        checkpermission();
                    }
                }
                binding.routerName.setText(routerInfo.getDeviceName());
            } else {
                SimplePrompt.getIntance().dismiss();
                // Offline: only the offline state is shown. The bind poll keeps running, so the
                // router is picked up again once it comes online.
                updateRouterInfo();
            }
        }
    }

    @Override
    public void getDeviceDetailsFailed(String errorMsg) {
        SimplePrompt.getIntance().dismiss();

        // The bind poll keeps running, so a later successful reply clears this flag.
        checkRouterNetException = true;
    }

    /**
     * Replaces the gateway-device list and redraws the shared list. The empty message appears only
     * when both lists are empty.
     */
    @Override
    public void getGatewayDeviceSuccess(GateWayDeviceResult result) {
        ((BaseActivity) getActivity()).dismissLoadingDialog();
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : "", true, getActivity());
        } else {
            if (result != null) {
                mLockdevices.clear();
                mLockdevices.addAll(result.getDevices());
            }

            if (deviceList.size() == 0 && mLockdevices.size() == 0) {
                binding.tvHasNoDevice.setVisibility(View.VISIBLE);
                binding.listView.setVisibility(View.GONE);
            } else {
                binding.tvBind.setVisibility(View.GONE);
                binding.tvHasNoDevice.setVisibility(View.GONE);
                binding.listView.setVisibility(View.VISIBLE);
                updateDeviceView();
            }
        }
    }

    /**
     * Error callback for the gateway-device request. It dismisses the loading dialog and shows the
     * message as a toast.
     */
    @Override
    public void showErrmsg(String msg) {
        ((BaseActivity) getActivity()).dismissLoadingDialog();
        ((BaseActivity) getActivity()).showToast(msg);
    }

}
