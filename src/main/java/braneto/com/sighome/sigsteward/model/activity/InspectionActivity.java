/*
 * Drives a Bluetooth inspection of room devices, one floor at a time, for the village passed in
 * the launching intent. onCreate requests the village's buildings and floors; querySuccess builds
 * a two-column popup from them, and choosing a building or floor fills roomListRequest and calls
 * queryRoomAll. queryRoomList then fills roomList and mInspectionMap. The start menu item sends
 * the whole map to BluetoothService, and the service's broadcasts set each room's found, synced or
 * failed flags and shrink the map until it is empty. The isConfig flag is shared by every entry
 * point and blocks floor changes, the floating button and leaving the screen while an inspection
 * runs.
 */
package braneto.com.sighome.sigsteward.model.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.AlertDialog;
import braneto.com.sighome.sigsteward.common.StatusBarCompat;
import braneto.com.sighome.sigsteward.databinding.ActivityInspectionBinding;
import braneto.com.sighome.sigsteward.http.model.entity.request.QueryBuildFloorRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.QueryRoomListRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryBuildFloorResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryRoomListResult;
import braneto.com.sighome.sigsteward.model.adapter.FirstClassAdapter;
import braneto.com.sighome.sigsteward.model.adapter.InspectionAdapter;
import braneto.com.sighome.sigsteward.model.adapter.SecondClassAdapter;
import braneto.com.sighome.sigsteward.presenter.QueryBuildFloorPresenter;
import braneto.com.sighome.sigsteward.presenter.QueryRoomListPresenter;
import braneto.com.sighome.sigsteward.presenter.impl.QueryBuildFloorPresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.QueryRoomListPresenterImpl;
import braneto.com.sighome.sigsteward.service.BluetoothService;
import braneto.com.sighome.sigsteward.view.QueryBuildFloorView;
import braneto.com.sighome.sigsteward.view.QueryRoomListView;
import braneto.com.sighome.sigsteward.widget.TextCircleView;

public class InspectionActivity extends BaseActivity implements View.OnClickListener, QueryBuildFloorView, QueryRoomListView {

    private ActivityInspectionBinding mDataBinding;

    /**
     * Screen metrics, filled in onCreate and read only by initFloorPopup to size the popup.
     */
    private DisplayMetrics dm;
    private PopupWindow floorWindow;
    /**
     * Arrow shown on the floor chooser while the popup is closed; shouqi below is the one shown
     * while it is open.
     */
    private Drawable zhankai;
    private Drawable shouqi;

    private QueryBuildFloorPresenter mPresenter;
    /**
     * Last successful building/floor result, which is the source for the popup's left column and
     * for floor lookups by position.
     */
    private QueryBuildFloorResult buildResult;
    /**
     * Buildings for the left column; secondList holds the floors of the building picked there,
     * shown in the right column.
     */
    private List<QueryBuildFloorResult.DataBean> firstList = new ArrayList<>();
    private List<QueryBuildFloorResult.DataBean.FloorListBean> secondList = new ArrayList<>();
    private ListView leftLV, rightLV;
    private FirstClassAdapter firstAdapter;
    private SecondClassAdapter secondAdapter;
    /**
     * Names of the chosen building and floor, reused in the completion dialog.
     */
    String firstName, secondName;

    private QueryRoomListPresenter roomListPresenter;

    /**
     * Backing list of InspectionAdapter. It is only ever cleared and refilled in place, because
     * the adapter keeps this same list.
     */
    private List<QueryRoomListResult.ApartmentListBean> roomList = new ArrayList<>();
    private InspectionAdapter mAdapter;

    private String villageId;

    /**
     * Current filter. It is replaced by an empty one in initCondition and filled by the popup's
     * item listeners before every room query.
     */
    private QueryRoomListRequest roomListRequest;
    /**
     * Last successful room result. Pressing start rebuilds the list from it, so a failed query
     * leaves the previous floor's rooms in place.
     */
    private QueryRoomListResult roomListResult;

    /**
     * Kept so the receiver can retitle the start item when the batch finishes.
     */
    private Menu mMenu;

    /**
     * True while an inspection started from this screen is running. It is set by the start item
     * and cleared by cancel, by the dialog or by the last success broadcast.
     */
    private boolean isConfig = false;

    /**
     * Device ID of the room last tapped, used to cancel its pending failure message when a success
     * broadcast for it arrives.
     */
    private String mCurrentDeviceid;

    /**
     * Devices still waiting for a successful result, keyed by device ID. Duplicate IDs collapse to
     * one entry, so it can be smaller than roomList.
     */
    private Map<String, QueryRoomListResult.ApartmentListBean> mInspectionMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_inspection);
        mDataBinding.layToolbar.toolbar.setTitle("");
        mDataBinding.layToolbar.tvTitle.setText("巡检");
        // Village ID used by both the building query and the room query.
        villageId = getIntent().getStringExtra("villageId");
        setSupportActionBar(mDataBinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDataBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While inspecting, the navigation arrow asks for confirmation instead of leaving,
                // the same as onBackPressed.
                if (isConfig) {
                    showConfigingDialog();
                } else {
                    finish();
                }
            }
        });

        // setCompoundDrawables draws nothing for a drawable without bounds, so both arrows get
        // bounds here from their minimum size.
        zhankai = getResources().getDrawable(R.mipmap.icon_xiala);
        zhankai.setBounds(0, 0, zhankai.getMinimumWidth(), zhankai.getMinimumHeight());

        shouqi = getResources().getDrawable(R.mipmap.icon_shouqi);
        shouqi.setBounds(0, 0, shouqi.getMinimumWidth(), shouqi.getMinimumHeight());
        mPresenter = new QueryBuildFloorPresenterImpl(this);
        roomListPresenter = new QueryRoomListPresenterImpl(this);

        // The building/floor answer arrives in querySuccess or showErr.
        queryBuildFloor();

        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        initClick();

        // Receives both broadcast actions handled in mInspectionReceiver. It is registered here
        // and unregistered in onDestroy, so it is live for the whole life of the activity.
        IntentFilter filter = new IntentFilter();
        filter.addAction("sigsteward_gateban_inspection_action");
        filter.addAction("sigsteward_gateban_found_device_action");
        registerReceiver(mInspectionReceiver, filter);

        // The floating view opens UpdateInspectionAction only when no inspection is running.
        mDataBinding.dragview.setCustomListener(new TextCircleView.OnCustomListener() {
            @Override
            public void onClick() {
                if (isConfig) {
                    showToast("正在巡检中....");
                } else {
                    Intent intent = new Intent();
                    intent.setClass(InspectionActivity.this, UpdateInspectionAction.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Confirming stops the service with cmdid 13 through cancelAction, clears isConfig and closes
     * the screen. Cancelling only dismisses the dialog, so the inspection keeps running.
     */
    private void showConfigingDialog() {
        new AlertDialog(InspectionActivity.this).builder().setTitle(getString(R.string.str_kindly_reminder)).setMsg(getString(R.string.str_config_inspection)).setPositiveButton(getString(R.string.str_sure_no_space), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isConfig = false;
                cancelAction();
                finish();

            }
        }).setNegativeButton(getString(R.string.str_cancel), null).show();
    }


    @Override
    public void onBackPressed() {
        if (isConfig) {
            showConfigingDialog();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(mInspectionReceiver);
    }

    private BroadcastReceiver mInspectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A found-device broadcast carries the MAC in "mac". Only the first room whose device
            // ID matches it, ignoring case, is flagged, and then the method returns before any
            // status handling.
            if (intent.getAction().equalsIgnoreCase("sigsteward_gateban_found_device_action")) {
                String address = intent.getStringExtra("mac");
                for (QueryRoomListResult.ApartmentListBean bean : roomList) {
                    if (bean.getDeviceId().equalsIgnoreCase(address)) {
                        bean.setFound(true);
                        initRoom();
                        return;
                    }
                }
                return;
            }
            // A missing "extra_status" reads as 0 and is handled as success; any other value marks
            // the device failed.
            int status = intent.getIntExtra("extra_status", 0);
            if (status == 0) {
                String sn = intent.getStringExtra("sn");
                // Cancels pending what=0 messages only when the success is for the room last
                // tapped, so mHandler cannot later flag that device as failed.
                if (!TextUtils.isEmpty(mCurrentDeviceid)) {
                    if (mCurrentDeviceid.equalsIgnoreCase(sn))
                        mHandler.removeMessages(0);
                }
                for (QueryRoomListResult.ApartmentListBean bean : roomList) {
                    if (bean.getDeviceId().equalsIgnoreCase(sn)) {
                        bean.setSyned(true);
                        initRoom();
                        // Success removes the device from the pending map. When the last one goes,
                        // for example three devices with three success broadcasts, the completion
                        // dialog appears, the item reads start again and isConfig is cleared.
                        if (mInspectionMap.size() > 0) {
                            mInspectionMap.remove(sn);
                            if (mInspectionMap.size() == 0) {
                                showSuccessDailog();
                                mMenu.findItem(R.id.action_start).setTitle("开始");
                                isConfig = false;
                            }
                        }
                        break;
                    }
                }
            } else {
                String sn = intent.getStringExtra("sn");
                // Unlike the success loop there is no break here, so every room sharing that
                // device ID is flagged failed.
                for (QueryRoomListResult.ApartmentListBean bean : roomList) {
                    if (bean.getDeviceId().equalsIgnoreCase(sn)) {
                        bean.setFailed(true);
                        initRoom();
                    }
                }
            }
        }
    };

    /**
     * Marks as failed the first room whose device ID equals the message's obj string, then
     * refreshes the list.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String deviceid = (String) msg.obj;
            for (QueryRoomListResult.ApartmentListBean bean : roomList) {
                if (bean.getDeviceId().equalsIgnoreCase(deviceid)) {
                    bean.setFailed(true);
                    initRoom();
                    break;
                }
            }
        }
    };

    /**
     * The message joins the chosen building and floor names set by the popup listeners.
     */
    private void showSuccessDailog() {
        new AlertDialog(InspectionActivity.this).builder().setTitle(getString(R.string.str_kindly_reminder)).setMsg(firstName + secondName + "巡检完毕").setPositiveButton(getString(R.string.str_sure_no_space), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    /**
     * Asks the presenter for the village's buildings and floors; the answer arrives in
     * querySuccess or showErr.
     */
    private void queryBuildFloor() {
        QueryBuildFloorRequest request = new QueryBuildFloorRequest();
        request.setVillageId(villageId);
        mPresenter.queryBuildFloorAction(request);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_inspection, menu);
        mMenu = menu;
        // One item toggles between starting and cancelling, depending on isConfig.
        mMenu.findItem(R.id.action_start).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (!isConfig) {
                    // Starting needs a non-empty room result; otherwise a dialog asks the user to
                    // pick another floor and nothing is sent.
                    if (roomListResult == null || roomListResult.getApartmentList() == null || roomListResult.getApartmentList().size() == 0) {
                        new AlertDialog(InspectionActivity.this).builder().setTitle("暂无巡检设备").setMsg("请重新选择楼层").setPositiveButton(getString(R.string.str_knowned), null).show();
                        return false;
                    }
                    isConfig = true;
                    // Rebuilds roomList and the pending map from the last result, so every device
                    // of the floor is pending again when the batch starts.
                    mInspectionMap.clear();
                    roomList.clear();
                    if (roomListResult.getApartmentList() != null)
                        roomList.addAll(roomListResult.getApartmentList());
                    for (QueryRoomListResult.ApartmentListBean bean : roomList) {
                        mInspectionMap.put(bean.getDeviceId(), bean);
                    }
                    initRoom();
                    mMenu.findItem(R.id.action_start).setTitle("取消");
                    Intent intent = new Intent(InspectionActivity.this, BluetoothService.class);
                    intent.putExtra("cmdid", 34);
                    // HashMap is Serializable, which lets the whole pending map travel as one
                    // extra together with cmdid 34.
                    intent.putExtra("apartlist", (Serializable) mInspectionMap);
                    startService(intent);
                } else {
                    cancelAction();
                    mMenu.findItem(R.id.action_start).setTitle("开始");
                    isConfig = false;
                }
                // Returning false leaves the click unconsumed, so the activity's normal item
                // handling still runs.
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Sends cmdid 13 to the same service; it is used by both the cancel item and the leave dialog.
     */
    private void cancelAction() {
        Intent intent = new Intent();
        intent.putExtra("cmdid", 13);
        intent.setClass(InspectionActivity.this, BluetoothService.class);
        startService(intent);
    }

    private void initClick() {
        mDataBinding.chooseFloor.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The floor chooser is locked while an inspection runs.
        if (view.getId() == R.id.choose_floor) {
            if (isConfig) {
                showToast("正在巡检中....");
            } else {
                tab1OnClick();
            }
        }
    }

    private void tab1OnClick() {
        // The popup exists only after querySuccess, so this guard also keeps the popup from
        // opening before any building data has arrived.
        if (buildResult == null || buildResult.getData().size() == 0) {
            showToast("暂无楼栋信息");
            return;
        }
        // Each dismissal, whether by toggle, by an item pick or by an outside touch, restores the
        // down arrow and the grey text.
        floorWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mDataBinding.chooseFloor.setCompoundDrawables(null, null, zhankai, null);
                mDataBinding.chooseFloor.setTextColor(getResources().getColor(R.color.color_text_grey));
            }
        });
        if (floorWindow.isShowing()) {
            floorWindow.dismiss();
        } else {
            // Reopening resets the highlight to the last confirmed choice. For example, with
            // building 2 confirmed, tapping building 5 and then closing the popup shows building 2
            // highlighted again.
            if (firstAdapter != null)
                firstAdapter.setSelectedPosition(firstAdapter.getBackPos());
            if (secondAdapter != null)
                secondAdapter.setSelectedPosition(secondAdapter.getBackPos());
            floorWindow.showAsDropDown(mDataBinding.line);
            mDataBinding.chooseFloor.setCompoundDrawables(null, null, shouqi, null);
            mDataBinding.chooseFloor.setTextColor(getResources().getColor(R.color.color_blue));
        }
    }

    @Override
    public void queryRoomList(final QueryRoomListResult result) {
        dismissLoadingDialog();
        // Any errcode other than "0" shows errmsg and keeps the previous result.
        if (!result.getErrcode().equals("0")) {
            showToast(result.getErrmsg());
            return;
        }
        this.roomListResult = result;
        mInspectionMap.clear();
        // An empty result shows the hint text, which queryRoomAll has already set to the no-match
        // message.
        if (result.getApartmentList() == null || result.getApartmentList().size() == 0) {
            mDataBinding.tvNoRoom.setVisibility(View.VISIBLE);
            mDataBinding.lvRoom.setVisibility(View.GONE);
        } else {
            mDataBinding.tvNoRoom.setVisibility(View.GONE);
            mDataBinding.lvRoom.setVisibility(View.VISIBLE);
            roomList.clear();
            if (this.roomListResult.getApartmentList() != null)
                roomList.addAll(this.roomListResult.getApartmentList());
            for (QueryRoomListResult.ApartmentListBean bean : roomList) {
                mInspectionMap.put(bean.getDeviceId(), bean);
            }
            initRoom();
        }
    }

    /**
     * Creates the adapter and row listener once; later calls only refresh the rows, which is how
     * flag changes from broadcasts become visible.
     */
    private void initRoom() {
        if (mAdapter == null) {
            mAdapter = new InspectionAdapter(this, roomList);
            mDataBinding.lvRoom.setAdapter(mAdapter);
            mDataBinding.lvRoom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Tapping a row inspects that one device by sending cmdid 34 with its ID in
                    // "sn". It also clears the row's three flags so the row shows a fresh state
                    // until new broadcasts arrive.
                    Intent intent = new Intent(InspectionActivity.this, BluetoothService.class);
                    intent.putExtra("cmdid", 34);
                    intent.putExtra("sn", roomList.get(position).getDeviceId());
                    startService(intent);
                    mCurrentDeviceid = roomList.get(position).getDeviceId();
                    roomList.get(position).setFailed(false);
                    roomList.get(position).setFound(false);
                    roomList.get(position).setSyned(false);
                    initRoom();
                }
            });
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Must succeed before the floor chooser works, because it creates the popup and then opens it
     * through initCondition.
     */
    @Override
    public void querySuccess(QueryBuildFloorResult result) {
        if (!result.getErrcode().equals("0")) {
            showToast(result.getErrmsg());
            return;
        }
        this.buildResult = result;
        // initFloorPopup runs first because initCondition calls tab1OnClick, which uses
        // floorWindow.
        initFloorPopup();
        initCondition();
        if (!TextUtils.isEmpty(roomListRequest.getBuildingId()) && !TextUtils.isEmpty(roomListRequest.getFloorId()) && roomListRequest.getBuildPos() != 0) {
            secondList.clear();
            QueryBuildFloorResult.DataBean.FloorListBean allBean = new QueryBuildFloorResult.DataBean.FloorListBean();
            secondList.add(allBean);
            secondList.addAll(buildResult.getData().get(roomListRequest.getBuildPos()).getFloorList());
            secondAdapter = new SecondClassAdapter(InspectionActivity.this, secondList);
            rightLV.setAdapter(secondAdapter);
            secondAdapter.setSelectedPosition(0);
            firstAdapter.setSelectedPosition(roomListRequest.getBuildPos());
            firstAdapter.notifyDataSetChanged();
            if (secondList == null || secondList.size() == 0) {
                rightLV.setVisibility(View.INVISIBLE);
                return;
            } else
                rightLV.setVisibility(View.VISIBLE);
        }
        if (roomListRequest != null) {
            if (!TextUtils.isEmpty(roomListRequest.getFloorId())) {
                firstAdapter.setBackPos(roomListRequest.getBuildPos());
                secondAdapter.setBackPos(roomListRequest.getFloorPos());
            } else {
                if (TextUtils.isEmpty(roomListRequest.getBuildingId())) {
                    firstAdapter.setBackPos(roomListRequest.getBuildPos());
                }
            }
        }
    }

    /**
     * Starts a blank filter and opens the popup right away, so the user picks a building or floor
     * before any rooms are queried.
     */
    private void initCondition() {
        roomListRequest = new QueryRoomListRequest();
        tab1OnClick();
        mDataBinding.tvNoRoom.setVisibility(View.VISIBLE);
        mDataBinding.tvHint.setText("请选择筛选条件");
    }

    /**
     * Builds a new popup each time building data arrives: buildings on the left and floors on the
     * right.
     */
    private void initFloorPopup() {
        firstList.clear();
        if (buildResult.getData() != null)
            firstList.addAll(buildResult.getData());
        floorWindow = new PopupWindow(InspectionActivity.this);
        View view = LayoutInflater.from(InspectionActivity.this).inflate(R.layout.popup_layout, null);

        leftLV = (ListView) view.findViewById(R.id.pop_listview_left);
        rightLV = (ListView) view.findViewById(R.id.pop_listview_right);

        floorWindow.setContentView(view);
        floorWindow.setFocusable(true);
        floorWindow.setOutsideTouchable(true);
        //设置popupwindow的高度
        floorWindow.setHeight(dm.heightPixels - (int) mDataBinding.layoutRoom.getY() + ((ViewGroup.MarginLayoutParams) mDataBinding.layoutRoom.getLayoutParams()).topMargin);
        ColorDrawable cd = new ColorDrawable(getResources().getColor(R.color.transparent));
        floorWindow.setBackgroundDrawable(cd);
        //设置popupwindow的宽度
        floorWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        if (firstAdapter == null) {
            firstAdapter = new FirstClassAdapter(InspectionActivity.this, firstList);
            leftLV.setAdapter(firstAdapter);
        } else {
            firstAdapter.notifyDataSetChanged();
        }

        if (secondAdapter == null) {
            // Placeholder with no list, so the back-position and selection calls have an adapter
            // before any building is picked.
            secondAdapter = new SecondClassAdapter(InspectionActivity.this);
        }

        leftLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Shows the tapped building's floors. A building with no floors is chosen as a
                // whole instead: floor ID and name become null, the floor position becomes 0, and
                // rooms are queried at once.
                secondList.clear();
                secondList.addAll(buildResult.getData().get(position).getFloorList());
                secondAdapter = new SecondClassAdapter(InspectionActivity.this, secondList);
                rightLV.setAdapter(secondAdapter);
                secondAdapter.setSelectedPosition(0);
                firstAdapter.setSelectedPosition(position);
                firstAdapter.notifyDataSetChanged();
                if (secondList == null || secondList.size() == 0) {
                    floorWindow.dismiss();
                    firstName = firstList.get(position).getBuildName();
                    rightLV.setVisibility(View.INVISIBLE);
                    mDataBinding.chooseFloor.setText("楼层筛选");
                    secondAdapter.setBackPos(0);
                    firstAdapter.setBackPos(firstAdapter.getSelectedPosition());
                    roomListRequest.setBuildingId(firstList.get(position).getBuildId());
                    roomListRequest.setFloorId(null);
                    roomListRequest.setBuildPos(firstAdapter.getSelectedPosition());
                    roomListRequest.setFloorPos(0);
                    roomListRequest.setBuildName(firstList.get(position).getBuildName());
                    roomListRequest.setFloorName(null);

                    queryRoomAll();
                } else
                    rightLV.setVisibility(View.VISIBLE);
            }
        });
        // Picking a floor takes the building from the left column's selection and fills the filter
        // with both IDs, names and positions. It then queries, and records both positions as the
        // new confirmed choice.
        rightLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                floorWindow.dismiss();
                secondAdapter.setSelectedPosition(position);
                secondAdapter.notifyDataSetChanged();
                int firstPosition = firstAdapter.getSelectedPosition();
                firstName = firstList.get(firstPosition).getBuildName();
                secondName = firstList.get(firstPosition).getFloorList().get(position).getFloorName();
                mDataBinding.chooseFloor.setText(firstName + secondName);
                roomListRequest.setBuildingId(firstList.get(firstPosition).getBuildId());
                roomListRequest.setBuildName(firstList.get(firstPosition).getBuildName());
                roomListRequest.setFloorId(firstList.get(firstPosition).getFloorList().get(position).getFloorId());
                roomListRequest.setFloorName(firstList.get(firstPosition).getFloorList().get(position).getFloorName());
                roomListRequest.setBuildPos(firstAdapter.getSelectedPosition());
                roomListRequest.setFloorPos(position);
                queryRoomAll();
                secondAdapter.setBackPos(secondAdapter.getSelectedPosition());
                firstAdapter.setBackPos(firstAdapter.getSelectedPosition());
            }
        });
    }

    /**
     * Hides the empty hint and preloads its no-match text for an empty answer. It shows a loading
     * dialog that queryRoomList or showErr dismisses, and it sets bind and village on every call.
     */
    private void queryRoomAll() {
        mDataBinding.tvNoRoom.setVisibility(View.INVISIBLE);
        mDataBinding.tvHint.setText("未查到符合筛选条件的房间");
        showLoadingMessage("", true);
        roomListRequest.setBind("1");
        roomListRequest.setVillageId(villageId);
        roomListPresenter.queryRoomListAction(roomListRequest);
    }

    /**
     * Error callback shared by both presenters; it also closes a loading dialog left open by
     * queryRoomAll.
     */
    @Override
    public void showErr(String msg) {
        dismissLoadingDialog();
        showToast(msg);
    }
}
