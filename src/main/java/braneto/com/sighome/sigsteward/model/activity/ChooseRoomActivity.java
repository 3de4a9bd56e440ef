/*
 * Shows one village's rooms in a grid and lets the user narrow them by building and floor, by
 * occupancy or bind status, by lock status and by search text. onCreate asks for the
 * building/floor tree. Its answer in querySuccess builds the two-column floor popup, then restores
 * or resets the filters through initCondition, which starts the first room query. Every filter,
 * search or paging change writes into the one shared roomListRequest, and page returns to 1 for
 * everything but scroll loads. queryRoomAll sends that request, and queryRoomList hands a good
 * result to initRoom, which merges, sorts and displays it. Filters are kept per village in the
 * static mLimitmap, written back in onDestroy and read again by initCondition on the next visit.
 */
package braneto.com.sighome.sigsteward.model.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.StatusBarCompat;
import braneto.com.sighome.sigsteward.databinding.ActivityRoomlistBinding;
import braneto.com.sighome.sigsteward.http.model.entity.request.QueryBuildFloorRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.QueryRoomListRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryBuildFloorResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryRoomListResult;
import braneto.com.sighome.sigsteward.model.adapter.FirstClassAdapter;
import braneto.com.sighome.sigsteward.model.adapter.RoomAdapter;
import braneto.com.sighome.sigsteward.model.adapter.SecondClassAdapter;
import braneto.com.sighome.sigsteward.model.entity.ChooseEntity;
import braneto.com.sighome.sigsteward.model.fragment.SearchPupupWindow;
import braneto.com.sighome.sigsteward.model.pop.ChoosePopWindow;
import braneto.com.sighome.sigsteward.model.router.DeviceActivity;
import braneto.com.sighome.sigsteward.presenter.QueryBuildFloorPresenter;
import braneto.com.sighome.sigsteward.presenter.QueryRoomListPresenter;
import braneto.com.sighome.sigsteward.presenter.impl.QueryBuildFloorPresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.QueryRoomListPresenterImpl;
import braneto.com.sighome.sigsteward.view.QueryBuildFloorView;
import braneto.com.sighome.sigsteward.view.QueryRoomListView;
import braneto.com.sighome.sigsteward.widget.AutoLoadListener;
import braneto.com.sighome.sigsteward.widget.stickygridheaders.StickyGridHeadersSimpleArrayAdapter;

/**
 * Also acts as the view for both presenters: building data comes back through querySuccess, rooms
 * through queryRoomList and failures through showErr.
 */
public class ChooseRoomActivity extends BaseActivity implements View.OnClickListener, QueryBuildFloorView, QueryRoomListView {
    private ActivityRoomlistBinding binding;
    /**
     * Entries of the lock-status popup, built once in initLocks; an entry's index is the position
     * ChoosePopWindow reports back and that lockPos stores.
     */
    private List<ChooseEntity> lock = new ArrayList<>();
    /**
     * Entries of the state popup, built once in initStates; indexes 1 and 2 map to apartStatus
     * codes and 3 and 4 to bind codes.
     */
    private List<ChooseEntity> state = new ArrayList<>();
    private QueryBuildFloorPresenter mPresenter;
    private DisplayMetrics dm;
    String firstName;
    String secondName;
    /**
     * zhankai is shown at the right of a filter label while its popup is closed and shouqi while
     * it is open; both get their bounds in onCreate.
     */
    Drawable zhankai;
    Drawable shouqi;
    private PopupWindow floorWindow;
    private ChoosePopWindow lockWindow;
    private ChoosePopWindow stateWindow;

    /**
     * 一级list
     */
    private List<QueryBuildFloorResult.DataBean> firstList = new ArrayList<>();
    /**
     * 二级list
     */
    private List<QueryBuildFloorResult.DataBean.FloorListBean> secondList = new ArrayList<>();

    private ListView leftLV;
    private ListView rightLV;
    private FirstClassAdapter firstAdapter;
    private SecondClassAdapter secondAdapter;
    private QueryBuildFloorResult buildResult;
    private QueryRoomListPresenter roomListPresenter;
    private QueryRoomListResult roomListResult;
    /**
     * The single request every filter, search and paging change writes into; queryRoomAll sends it
     * as it stands. initCondition may swap it for the village's cached request, and onDestroy
     * stores it back.
     */
    private QueryRoomListRequest roomListRequest = new QueryRoomListRequest();
    private List<QueryRoomListResult.ApartmentListBean> roomList = new ArrayList<>();
    /**
     * 房间总数
     */
    private int total = 0;
    /**
     * Page number sent as pageNum, starting at 1; each filter or search change resets it to 1 and
     * each scroll load adds one.
     */
    private int page;
    private RoomAdapter roomAdapter;
    private StickyGridHeadersSimpleArrayAdapter mRecyleAdapter;
    /**
     * Read by queryBuildFloor, queryRoomAll and the menu items. Being static it is shared by every
     * instance, while mVillageId keeps this instance's own id.
     */
    public static String villageId;
    private String mVillageId;

    /**
     * Filter requests kept per village id for the life of the process, so reopening the screen for
     * the same village restores them in initCondition.
     */
    public static Map<String, QueryRoomListRequest> mLimitmap = new HashMap<>();
    private SearchPupupWindow mSearchWindow;

    private boolean isPause = false;//是否暂停过，恢复时需重新查询
    /**
     * Selected index in the state popup: 0 no limit, 1 and 2 occupancy, 3 and 4 bind status.
     * initCondition sets it from a cached request so the popup opens on that entry.
     */
    private int statePos = 0;
    /**
     * Selected index in the lock popup: 0 no limit, 1 and 2 equal to the lockStatus code sent.
     */
    private int lockPos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_roomlist);
        binding.layToolbar.toolbar.setTitle("");
        binding.layToolbar.tvTitle.setText(BaseApplication.getInstance().getVillageName());
        // The id must be in place before queryBuildFloor below reads the static field.
        villageId = getIntent().getStringExtra("villageId");
        mVillageId = villageId;
        setSupportActionBar(binding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        binding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        zhankai = getResources().getDrawable(R.mipmap.icon_xiala);
        //这一步必须要做,否则不会显示.
        zhankai.setBounds(0, 0, zhankai.getMinimumWidth(), zhankai.getMinimumHeight());
        shouqi = getResources().getDrawable(R.mipmap.icon_shouqi);
        //这一步必须要做,否则不会显示.
        shouqi.setBounds(0, 0, shouqi.getMinimumWidth(), shouqi.getMinimumHeight());
        mPresenter = new QueryBuildFloorPresenterImpl(this);
        roomListPresenter = new QueryRoomListPresenterImpl(this);
        // Starts the load chain: the answer reaches querySuccess, which builds the floor popup and
        // then triggers the first room query.
        queryBuildFloor();

        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // When the grid is scrolled to its end the listener calls callBack, which requests the
        // next page.
        AutoLoadListener autoListener = new AutoLoadListener(callBack);
        binding.gridRoom.setOnScrollListener(autoListener);
        initClick();

        binding.layToolbar.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search popup is created on the first tap and reused afterwards.
                if (mSearchWindow == null) {
                    mSearchWindow = new SearchPupupWindow(ChooseRoomActivity.this);
                }

                mSearchWindow.show(binding.layToolbar.toolbar);
            }
        });

        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit reruns page 1, including the clear done by ivDeleteall. An empty box
                // sends an empty name rather than null, so queryRoomAll shows no loading dialog
                // for any search edit.
                if (!TextUtils.isEmpty(s.toString())) {
                    roomListRequest.setApartName(s.toString());
                    binding.ivDeleteall.setVisibility(View.VISIBLE);
                } else {
                    roomListRequest.setApartName("");
                    binding.ivDeleteall.setVisibility(View.INVISIBLE);
                }
                page = 1;
                queryRoomAll();
            }
        });

        binding.gridRoom.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftInput();
                // Returning false leaves the touch unconsumed, so the grid still scrolls and takes
                // item clicks after the keyboard is hidden.
                return false;
            }
        });

        //进入页面时默认隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        binding.ivDeleteall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.etSearch.setText("");
            }
        });

        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
            }
        });

    }

    /**
     * Hides the keyboard of whichever view has focus, with HIDE_NOT_ALWAYS; used when the grid is
     * touched and when cancel is tapped.
     */
    private void hideSoftInput() {
        try {
            ((InputMethodManager) BaseApplication.getAppContext().getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(ChooseRoomActivity.this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            //如果没有获取焦点的view，getCurrentFocus().getWindowToken()会报错
        }
    }

    /**
     * 初始化筛选条件缓存
     */
    private void initCondition() {
        //如果缓存中无数据则初始化
        if (mLimitmap.get(villageId) == null || (TextUtils.isEmpty(mLimitmap.get(villageId).getApartStatus())
                && TextUtils.isEmpty(mLimitmap.get(villageId).getBind()) && TextUtils.isEmpty(mLimitmap.get(villageId).getLockStatus()) &&
                TextUtils.isEmpty(mLimitmap.get(villageId).getFloorId()) && TextUtils.isEmpty(mLimitmap.get(villageId).getBuildingId()))) {
            // The cache counts as empty when there is no request or all five filter fields are
            // blank; the search name is not checked. In that case a new request replaces the
            // current one.
            roomListRequest = new QueryRoomListRequest();

            // With more than one building no rooms are loaded: the floor popup opens and the hint
            // asks for a filter. With one building every room is queried. tab1OnClick needs
            // floorWindow, which querySuccess creates before calling here.
            if (buildResult.getData().size() > 1) {
                tab1OnClick();
                binding.tvNoRoom.setVisibility(View.VISIBLE);
                binding.tvHint.setText("请选择筛选条件");
            } else {
                queryRoomAll();
            }

            //有数据则获取之前的筛选条件
        } else {
            roomListRequest = mLimitmap.get(villageId);
            // A stored request may still carry the last typed name, so it is dropped; the null
            // name also lets queryRoomAll show its loading dialog.
            roomListRequest.setApartName(null);

            // Codes map back to the popup positions initStates uses: apartStatus "20" to 1, "10"
            // to 2, bind "1" to 3, "0" to 4. Bind is checked afterwards, so if both were stored,
            // its label and position win.
            if (!TextUtils.isEmpty(mLimitmap.get(villageId).getApartStatus())) {
                if (mLimitmap.get(villageId).getApartStatus().equals("20")) {
                    binding.chooseState.setText("入住");
                    statePos = 1;
                } else if (mLimitmap.get(villageId).getApartStatus().equals("10")) {
                    binding.chooseState.setText("空置");
                    statePos = 2;
                }
            }

            if (!TextUtils.isEmpty(mLimitmap.get(villageId).getBind())) {
                if (mLimitmap.get(villageId).getBind().equals("1")) {
                    binding.chooseState.setText("已绑定");
                    statePos = 3;
                } else if (mLimitmap.get(villageId).getBind().equals("0")) {
                    binding.chooseState.setText("未绑定");
                    statePos = 4;
                }
            }

            // lockStatus "1" and "2" map to lock popup positions 1 and 2, matching what initLocks
            // sends.
            if (!TextUtils.isEmpty(mLimitmap.get(villageId).getLockStatus())) {
                if (mLimitmap.get(villageId).getLockStatus().equals("1")) {
                    binding.chooseLock.setText("低电量（低于5%）");
                    lockPos = 1;
                } else if (mLimitmap.get(villageId).getLockStatus().equals("2")) {
                    binding.chooseLock.setText("锁离线");
                    lockPos = 2;
                }
            }

            // A chosen floor shows as building name followed by floor name; a building alone shows
            // only its name.
            if (!TextUtils.isEmpty(mLimitmap.get(villageId).getFloorId())) {
                binding.chooseFloor.setText(roomListRequest.getBuildName() + roomListRequest.getFloorName());
            } else if (!TextUtils.isEmpty(mLimitmap.get(villageId).getBuildingId())) {
                binding.chooseFloor.setText(roomListRequest.getBuildName());
            }
            queryRoomAll();
        }
    }

    private void initClick() {
        binding.chooseFloor.setOnClickListener(this);
        binding.chooseLock.setOnClickListener(this);
        binding.chooseState.setOnClickListener(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.release();
        roomListPresenter.release();
        // The request is stored under this screen's own village, and the shared id is cleared
        // only if no other screen has replaced it.
        mLimitmap.put(mVillageId, roomListRequest);
        if (TextUtils.equals(villageId, mVillageId)) {
            villageId = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After the screen has been paused, for example while DeviceActivity was open, page 1 is
        // fetched again. The first resume after onCreate skips this, since querySuccess already
        // starts a query.
        page = 1;
        if (isPause) {
            queryRoomAll();
            isPause = false;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
    }

    private void queryRoomAll() {
        binding.tvNoRoom.setVisibility(View.INVISIBLE);
        binding.tvHint.setText("未查到符合筛选条件的房间");
        // The dialog appears only for page 1 with a null name, so search edits, which always set a
        // non-null name, and page 2 onward load without it.
        if (page == 1 && roomListRequest.getApartName() == null) {
            showLoadingMessage("", true);
        }
        // Each call sends the current page, a fixed size of 100 and the static villageId. Example:
        // after a reset, the third scroll load sends pageNum "4" (1, then 2, 3, 4).
        roomListRequest.setPageNum("" + page);
        roomListRequest.setPageSize("100");
        roomListRequest.setVillageId(villageId);
        roomListPresenter.queryRoomListAction(roomListRequest);
    }

    /**
     * 查询楼栋楼层
     */
    private void queryBuildFloor() {
        // The answer arrives in querySuccess.
        QueryBuildFloorRequest request = new QueryBuildFloorRequest();
        request.setVillageId(villageId);
        mPresenter.queryBuildFloorAction(request);
    }

    /**
     * 初始化房间list
     */
    private void initRoom() {
        // Page 1 replaces the list; later pages append, so roomList holds every page loaded since
        // the last reset.
        if (page == 1) {
            roomList.clear();
        }
        if (roomListResult.getApartmentList() != null) {
            roomList.addAll(roomListResult.getApartmentList());
        }
        // The whole accumulated list is sorted again after each page, so a later page's rooms join
        // their building's group. Collections.sort is stable, so rooms of one building keep their
        // arrival order.
        if (roomList.size() > 1) {
            /**
             * 按照楼栋名称进行排序
             */
            class RoomCompare implements Comparator<QueryRoomListResult.ApartmentListBean> {
                @Override
                public int compare(QueryRoomListResult.ApartmentListBean p1, QueryRoomListResult.ApartmentListBean p2) {
                    return p1.getBuildName().compareTo(p2.getBuildName());
                }

                @Override
                public boolean equals(Object o) {
                    return false;
                }
            }
            Collections.sort(roomList, new RoomCompare());
        }
        // Page 1 gets a new adapter over roomList, shown from the top. A later page only refreshes
        // it, so the grid stays where it was scrolled to.
        if (page == 1 || mRecyleAdapter == null) {
            mRecyleAdapter = new StickyGridHeadersSimpleArrayAdapter(ChooseRoomActivity.this, roomList);
            binding.gridRoom.setAdapter(mRecyleAdapter);
        } else {
            mRecyleAdapter.notifyDataSetChanged();
        }
        // A tap stores the room's apartId in the application, then opens DeviceActivity with the
        // room object and its deviceId. The listener is set again on each load and reads roomList
        // when tapped.
        binding.gridRoom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BaseApplication.getInstance().setApartId(roomList.get(position).getApartId());
                Intent intent = new Intent(ChooseRoomActivity.this, DeviceActivity.class);
                intent.putExtra("room", (Serializable) roomList.get(position));
                intent.putExtra("deviceId", roomList.get(position).getDeviceId());
                startActivity(intent);
            }
        });
    }

    /**
     * page is raised before the query, so it always names the page being requested.
     */
    AutoLoadListener.AutoLoadCallBack callBack = new AutoLoadListener.AutoLoadCallBack() {
        @Override
        public void execute() {
            showBottomToast("正在加载更多...");
            page++;
            queryRoomAll();
        }
    };

    @Override
    public void onClick(View view) {
        // Each filter label opens its own popup; the floor label toggles the floor popup.
        switch (view.getId()) {
            case R.id.choose_state:
                initStates();
                break;
            case R.id.choose_lock:
                initLocks();
                break;

            case R.id.choose_floor:

                tab1OnClick();
                break;

            default:
                break;
        }
    }

    private void initStates() {
        // Entries and popup are built on the first tap only and reused later, so statePos reaches
        // the window just once, when it is created.
        if (stateWindow == null) {
            state.clear();
            ChooseEntity entity = new ChooseEntity();
            entity.setName("不限");
            state.add(entity);

            entity = new ChooseEntity();
            entity.setImage(getResources().getDrawable(R.mipmap.icon_in_already));
            entity.setName("入住");
            state.add(entity);

            entity = new ChooseEntity();
            entity.setImage(getResources().getDrawable(R.mipmap.icon_not_in));
            entity.setName("空置");
            state.add(entity);

            entity = new ChooseEntity();
            entity.setImage(getResources().getDrawable(R.mipmap.icon_bind_already));
            entity.setName("已绑定");
            state.add(entity);

            entity = new ChooseEntity();
            entity.setImage(getResources().getDrawable(R.mipmap.icon_not_bind_yet));
            entity.setName("未绑定");
            state.add(entity);

            stateWindow = new ChoosePopWindow(ChooseRoomActivity.this, state, statePos, binding.layoutRoom);
            stateWindow.setSelectPostion(statePos);
            // On close the label returns to grey with zhankai, undoing what the end of this method
            // sets.
            stateWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {

                    binding.chooseState.setCompoundDrawables(null, null, zhankai, null);
                    binding.chooseState.setTextColor(getResources().getColor(R.color.color_text_grey));
                }
            });

            stateWindow.setItemClickListener(new ChoosePopWindow.ItemOnClickListener() {
                @Override
                public void callback(int position) {
                    stateWindow.dismiss();
                    // The label takes the picked entry's name; position 0 gets the default label
                    // in the switch instead.
                    statePos = position;
                    if (position != 0) {
                        binding.chooseState.setText(state.get(position).getName());
                    }
                    switch (position) {
                        // "No limit" clears both the occupancy and the bind filter. Cases 1 to 4
                        // set one field and clear the other.
                        case 0:
                            binding.chooseState.setText("状态筛选");
                            roomListRequest.setApartStatus(null);
                            roomListRequest.setBind(null);
                            page = 1;
                            queryRoomAll();
                            break;
                        case 1:
                            roomListRequest.setApartStatus("20");
                            roomListRequest.setBind(null);
                            page = 1;
                            queryRoomAll();
                            break;
                        case 2:
                            roomListRequest.setApartStatus("10");
                            roomListRequest.setBind(null);
                            page = 1;
                            queryRoomAll();
                            break;
                        case 3:
                            roomListRequest.setBind("1");
                            roomListRequest.setApartStatus(null);
                            page = 1;
                            queryRoomAll();
                            break;
                        case 4:
                            roomListRequest.setBind("0");
                            roomListRequest.setApartStatus(null);
                            page = 1;
                            queryRoomAll();
                            break;
                    }
                }
            });
        }
        // The popup drops below the line view; the label stays blue with shouqi until the dismiss
        // listener restores it.
        stateWindow.showAsDropDown(findViewById(R.id.line), 0, 0);
        binding.chooseState.setTextColor(getResources().getColor(R.color.color_blue));
        binding.chooseState.setCompoundDrawables(null, null, shouqi, null);
    }

    private void initLocks() {
        // Like initStates: three entries and the window are built on the first tap, and lockPos is
        // passed only then.
        if (lockWindow == null) {
            lock.clear();
            ChooseEntity entity = new ChooseEntity();
            entity.setName("不限");
            lock.add(entity);

            entity = new ChooseEntity();
            entity.setImage(getResources().getDrawable(R.mipmap.icon_low_power));
            entity.setName("低电量（低于5%）");
            lock.add(entity);

            entity = new ChooseEntity();
            entity.setImage(getResources().getDrawable(R.mipmap.icon_outline));
            entity.setName("锁离线");
            lock.add(entity);

            lockWindow = new ChoosePopWindow(ChooseRoomActivity.this, lock, lockPos, binding.layoutRoom);
            lockWindow.setSelectPostion(lockPos);
            lockWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    binding.chooseLock.setCompoundDrawables(null, null, zhankai, null);
                    binding.chooseLock.setTextColor(getResources().getColor(R.color.color_text_grey));
                }
            });
            lockWindow.setItemClickListener(new ChoosePopWindow.ItemOnClickListener() {
                @Override
                public void callback(int position) {
                    lockWindow.dismiss();
                    lockPos = position;
                    if (position != 0) {
                        binding.chooseLock.setText(lock.get(position).getName());
                    }
                    // Position 0 drops the lock filter and restores the default label; 1 and 2
                    // send their own index as lockStatus. Each choice reloads page 1.
                    switch (position) {
                        case 0:
                            binding.chooseLock.setText("门锁");
                            roomListRequest.setLockStatus(null);
                            page = 1;
                            queryRoomAll();
                            break;
                        case 1:
                            roomListRequest.setLockStatus("1");
                            page = 1;
                            queryRoomAll();
                            break;
                        case 2:
                            roomListRequest.setLockStatus("2");
                            page = 1;
                            queryRoomAll();
                            break;
                    }
                }
            });
        }
        lockWindow.showAsDropDown(findViewById(R.id.line), 0, 0);
        binding.chooseLock.setTextColor(getResources().getColor(R.color.color_blue));
        binding.chooseLock.setCompoundDrawables(null, null, shouqi, null);
    }

    /**
     * Builds the two-column building/floor popup over firstList and secondList. firstList index 0
     * is an empty placeholder meaning all buildings, so firstList index i holds buildResult entry
     * i-1. secondList likewise starts with a placeholder meaning the whole building.
     */
    private void initFloorPopup() {
        firstList.clear();
        firstList.add(new QueryBuildFloorResult.DataBean());
        if (buildResult.getData() != null) {
            firstList.addAll(buildResult.getData());
        }

        floorWindow = new PopupWindow(ChooseRoomActivity.this);
        // 设置参数
        View contentView = LayoutInflater.from(ChooseRoomActivity.this)
                .inflate(
                        R.layout.popup_layout,
                        null);
        leftLV = (ListView) contentView.findViewById(R.id.pop_listview_left);
        rightLV = (ListView) contentView.findViewById(R.id.pop_listview_right);
        floorWindow.setContentView(contentView);
        floorWindow.setFocusable(true);
        floorWindow.setOutsideTouchable(true);
        // 设置菜单的高度
        floorWindow.setHeight(dm.heightPixels
                - (int) binding.layoutRoom.getY() + ((ViewGroup.MarginLayoutParams) binding.layoutRoom.getLayoutParams()).topMargin);
        // 设置点击menu以外其它地方以及返回键退出
        ColorDrawable dw = new ColorDrawable(getResources().getColor(
                R.color.transparent));
        floorWindow.setBackgroundDrawable(dw);
        floorWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        // firstList is the same list object, cleared and refilled, so an existing adapter only
        // needs a refresh.
        if (firstAdapter == null) {
            firstAdapter = new FirstClassAdapter(ChooseRoomActivity.this,
                    firstList);
            leftLV.setAdapter(firstAdapter);
        } else {
            firstAdapter.notifyDataSetChanged();
        }
        if (secondAdapter == null) {
            secondAdapter = new SecondClassAdapter(ChooseRoomActivity.this);
        }
        leftLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 closes the popup, clears every building and floor field and both
                // positions, and reloads page 1 with no building limit.
                if (position == 0) {
                    firstAdapter.setSelectedPosition(position);
                    firstAdapter.notifyDataSetChanged();
                    floorWindow.dismiss();
                    rightLV.setVisibility(View.INVISIBLE);
                    binding.chooseFloor.setText("楼层筛选");
                    if (secondAdapter == null) {
                        secondAdapter = new SecondClassAdapter(
                                ChooseRoomActivity.this);
                    } else {
                        secondAdapter.notifyDataSetChanged();
                    }
                    secondAdapter.setBackPos(0);
                    firstAdapter.setBackPos(firstAdapter.getSelectedPosition());
                    roomListRequest.setBuildingId(null);
                    roomListRequest.setFloorId(null);
                    roomListRequest.setBuildPos(0);
                    roomListRequest.setFloorPos(0);
                    roomListRequest.setBuildName(null);
                    roomListRequest.setFloorName(null);
                    page = 1;
                    queryRoomAll();
                } else {
                    // For a real building, the right column is refilled with a placeholder
                    // followed by the floors of buildResult entry position-1, which is firstList
                    // entry position. The popup stays open so a floor can be picked.
                    secondList.clear();
                    secondList.add(new QueryBuildFloorResult.DataBean.FloorListBean());
                    secondList.addAll(buildResult.getData().get(position - 1).getFloorList());

                    secondAdapter = new SecondClassAdapter(ChooseRoomActivity.this, secondList);
                    rightLV.setAdapter(secondAdapter);
                    secondAdapter.setSelectedPosition(0);
                    firstAdapter.setSelectedPosition(position);
                    firstAdapter.notifyDataSetChanged();
                    if (secondList == null || secondList.size() == 0) {
                        floorWindow.dismiss();
                        firstName = firstList.get(position - 1).getBuildName();
                        rightLV.setVisibility(View.INVISIBLE);
                        binding.chooseFloor.setText("楼层筛选");
                        secondAdapter.setBackPos(0);
                        firstAdapter.setBackPos(firstAdapter
                                .getSelectedPosition());
                        roomListRequest.setBuildingId(firstList.get(position - 1).getBuildId());
                        roomListRequest.setFloorId(null);
                        roomListRequest.setBuildPos(firstAdapter.getSelectedPosition());
                        roomListRequest.setFloorPos(0);
                        roomListRequest.setBuildName(firstList.get(position - 1).getBuildName());
                        roomListRequest.setFloorName(null);
                        page = 1;
                        queryRoomAll();
                    } else {
                        rightLV.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        rightLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                floorWindow.dismiss();
                secondAdapter.setSelectedPosition(position);
                secondAdapter.notifyDataSetChanged();

                // pos is a firstList index, placeholder included, so firstList.get(pos) is the
                // building highlighted on the left.
                int pos = firstAdapter.getSelectedPosition();
                firstName = firstList.get(pos).getBuildName();
                // Right position 0 means the whole building: the building is set, any floor is
                // cleared and floorPos becomes 0.
                if (position == 0) {
                    binding.chooseFloor.setText(firstName);
                    roomListRequest.setBuildingId(firstList.get(pos).getBuildId());
                    roomListRequest.setBuildName(firstList.get(pos).getBuildName());
                    roomListRequest.setFloorId(null);
                    roomListRequest.setFloorName(null);
                    roomListRequest.setBuildPos(firstAdapter.getSelectedPosition());
                    roomListRequest.setFloorPos(0);
                    page = 1;
                    queryRoomAll();
                } else {
                    // The placeholder shifts floors by one. Example: the building at firstList
                    // index 2 with right position 3 uses floor list entry 2, and stores buildPos 2
                    // and floorPos 3.
                    secondName = firstList.get(pos).getFloorList().get(position - 1).getFloorName();
                    binding.chooseFloor.setText(firstName + secondName);
                    roomListRequest.setBuildingId(firstList.get(pos).getBuildId());
                    roomListRequest.setBuildName(firstList.get(pos).getBuildName());
                    roomListRequest.setFloorId(firstList.get(pos).getFloorList().get(position - 1).getFloorId());
                    roomListRequest.setFloorName(firstList.get(pos).getFloorList().get(position - 1).getFloorName());
                    roomListRequest.setBuildPos(firstAdapter.getSelectedPosition());
                    roomListRequest.setFloorPos(position);
                    page = 1;
                    queryRoomAll();
                }

                // The committed positions become backPos, which tab1OnClick restores on the next
                // opening, so a highlight moved without a pick is undone.
                secondAdapter.setBackPos(secondAdapter.getSelectedPosition());
                firstAdapter.setBackPos(firstAdapter.getSelectedPosition());
            }
        });

    }

    /**
     * 楼栋楼层下拉
     */
    private void tab1OnClick() {
        // This guard also covers taps before the building answer has arrived, when floorWindow
        // does not exist yet.
        if (buildResult == null || buildResult.getData().size() == 0) {
            showToast("暂无楼栋信息");
            return;
        }
        floorWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                binding.chooseFloor.setCompoundDrawables(null, null, zhankai, null);
                binding.chooseFloor.setTextColor(getResources().getColor(R.color.color_text_grey));
            }
        });

        // A second tap on the floor label while the popup is open closes it.
        if (floorWindow.isShowing()) {
            floorWindow.dismiss();
        } else {
            // Reopening restores the last committed highlights from backPos.
            if (firstAdapter != null) {
                firstAdapter.setSelectedPosition(firstAdapter.getBackPos());
            }
            if (secondAdapter != null) {
                secondAdapter.setSelectedPosition(secondAdapter.getBackPos());
            }
            floorWindow.showAsDropDown(binding.line);
            binding.chooseFloor.setCompoundDrawables(null, null, shouqi, null);
            binding.chooseFloor.setTextColor(getResources().getColor(R.color.color_blue));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_alert, menu);
        // Both items open another screen for the same village. Returning false leaves the click
        // unconsumed, so normal menu handling still runs.
        menu.findItem(R.id.action_alert).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent intent = new Intent(ChooseRoomActivity.this, AlertActivity.class);
                intent.putExtra("villageId", villageId);
                startActivity(intent);
                return false;
            }
        });

        menu.findItem(R.id.action_inspection).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent intent = new Intent(ChooseRoomActivity.this, InspectionActivity.class);
                intent.putExtra("villageId", villageId);
                startActivity(intent);
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void querySuccess(QueryBuildFloorResult result) {
        // On any errcode other than "0" the message is toasted and nothing is built, so neither
        // the floor popup nor the first room query happens.
        if (!result.getErrcode().equals("0")) {
            showToast(result.getErrmsg());
            return;
        }
        buildResult = result;

        // initFloorPopup must come first: it creates floorWindow, which initCondition may open,
        // and the adapters and rightLV used below.
        initFloorPopup();
        //加载本地查询条件
        initCondition();

        // For a cached building and floor, the right column is rebuilt for that building. buildPos
        // is a firstList index, so the data entry is buildPos-1; for example, buildPos 2 reads
        // data entry 1.
        if (!TextUtils.isEmpty(roomListRequest.getBuildingId()) && !TextUtils.isEmpty(roomListRequest.getFloorId()) && roomListRequest.getBuildPos() != 0) {
            /**
             * 重新加载给楼栋楼层赋值
             */
            secondList.clear();
            secondList.add(new QueryBuildFloorResult.DataBean.FloorListBean());
            secondList.addAll(buildResult.getData().get(roomListRequest.getBuildPos() - 1).getFloorList());

            secondAdapter = new SecondClassAdapter(ChooseRoomActivity.this, secondList);
            rightLV.setAdapter(secondAdapter);
            secondAdapter.setSelectedPosition(0);
            firstAdapter.setSelectedPosition(roomListRequest.getBuildPos());
            firstAdapter.notifyDataSetChanged();

            if (secondList == null || secondList.size() == 0) {
                rightLV.setVisibility(View.INVISIBLE);
                return;
            } else {
                rightLV.setVisibility(View.VISIBLE);
            }
        }

        // Setting backPos from the cached positions makes the next opening of the popup show the
        // restored building and floor.
        if (roomListRequest != null) {
            if (!TextUtils.isEmpty(roomListRequest.getFloorId())) {
                firstAdapter.setBackPos(roomListRequest.getBuildPos());
                secondAdapter.setBackPos(roomListRequest.getFloorPos());
            } else if (!TextUtils.isEmpty(roomListRequest.getBuildingId())) {
                firstAdapter.setBackPos(roomListRequest.getBuildPos());
            }
        }

    }

    @Override
    public void queryRoomList(QueryRoomListResult result) {
        // The dialog is closed before the error check, so it goes away on failure too.
        dismissLoadingDialog();
        if (!result.getErrcode().equals("0")) {
            showToast(result.getErrmsg());
            return;
        }
        roomListResult = result;
        // When the result carries no total, the previous value stays in total.
        if (roomListResult.getTotal() != null) {
            total = Integer.parseInt(roomListResult.getTotal());
        }
        // A zero total on a later page means paging has run out, so only a toast is shown and the
        // grid is left alone.
        if (total == 0 && page != 1) {
            showBottomToast("没有更多房间");
            return;
        }
        // An empty list on page 1 swaps the grid for the no-room hint; on a later page only a
        // toast is shown and the rooms already loaded stay.
        if (roomListResult.getApartmentList() == null || roomListResult.getApartmentList().size() == 0) {
            if (page == 1) {
                binding.tvNoRoom.setVisibility(View.VISIBLE);
                binding.gridRoom.setVisibility(View.GONE);
            } else if (page != 1) {
                showBottomToast("没有更多房间");
            }
            return;
        }
        binding.tvNoRoom.setVisibility(View.GONE);
        binding.gridRoom.setVisibility(View.VISIBLE);
        initRoom();

    }

    /**
     * Failure path: closes the loading dialog and toasts the message.
     */
    @Override
    public void showErr(String err) {
        dismissLoadingDialog();
        showToast(err);
    }
}
