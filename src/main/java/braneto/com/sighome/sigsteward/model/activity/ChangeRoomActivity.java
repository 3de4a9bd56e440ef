/*
 * Lets the user pick a target room by walking a village, building, floor and room chain of bottom
 * pickers, then choose a renter of that room to swap with, and submit the change from the options
 * menu. Each pick either sends a request whose response fills and opens the next picker, or takes
 * the next list straight from the chosen item. The pick lists sit in static fields that the
 * pickers and their callbacks index into by the saved positions. Picking at any level blanks the
 * lower labels and empties the renter grid, so a room or renter from an earlier choice cannot be
 * combined with a new parent. Response callbacks start by dismissing the loading dialog that the
 * request step showed.
 */
package braneto.com.sighome.sigsteward.model.activity;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.SimplePrompt;
import braneto.com.sighome.sigsteward.common.StatusBarCompat;
import braneto.com.sighome.sigsteward.databinding.ActivityChangeroomBinding;
import braneto.com.sighome.sigsteward.http.model.entity.request.ChangeRoomRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.QueryBuildFloorRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.QueryRoomListRequest;
import braneto.com.sighome.sigsteward.http.model.entity.request.StudentsInfoRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryBuildFloorResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryRoomListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryVillageListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.StudentsResult;
import braneto.com.sighome.sigsteward.http.remote.HttpErrorHandler;
import braneto.com.sighome.sigsteward.model.adapter.PersoonAdapter;
import braneto.com.sighome.sigsteward.model.pop.BuildPopWindow;
import braneto.com.sighome.sigsteward.model.pop.FloorPopWindow;
import braneto.com.sighome.sigsteward.model.pop.RoomPopWindow;
import braneto.com.sighome.sigsteward.model.pop.VillagePopWindow;
import braneto.com.sighome.sigsteward.presenter.ChangeRoomPresenter;
import braneto.com.sighome.sigsteward.presenter.QueryBuildFloorPresenter;
import braneto.com.sighome.sigsteward.presenter.QueryRoomListPresenter;
import braneto.com.sighome.sigsteward.presenter.StudentsPresenter;
import braneto.com.sighome.sigsteward.presenter.impl.ChangeRoomPresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.QueryBuildFloorPresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.QueryRoomListPresenterImpl;
import braneto.com.sighome.sigsteward.presenter.impl.StudentsPresenterImpl;
import braneto.com.sighome.sigsteward.view.ChangeRoomView;
import braneto.com.sighome.sigsteward.view.QueryBuildFloorView;
import braneto.com.sighome.sigsteward.view.QueryRoomListView;
import braneto.com.sighome.sigsteward.view.StudentsView;

/**
 * 换寝页面
 */
public class ChangeRoomActivity extends BaseActivity implements View.OnClickListener
,QueryBuildFloorView,StudentsView,QueryRoomListView,ChangeRoomView
{

    /**
     * Static, so these lists belong to the class rather than to one screen instance. Each is
     * replaced as a whole by the response or pick that produces it, and the pick callbacks read
     * them by index.
     */
    public static List<QueryBuildFloorResult.DataBean> buildList;
    public static List<QueryBuildFloorResult.DataBean.FloorListBean> floorList;
    public static List<QueryRoomListResult.ApartmentListBean> roomList;
    private ActivityChangeroomBinding mDatabinding;
    private VillagePopWindow mVillagePop;
    private BuildPopWindow mBuildPopWindow;
    private FloorPopWindow mFloorPopWindow;
    private RoomPopWindow mRoomPopWindow;

    /**
     * Only read in this class: the village picker is built from it, and both the pick callback and
     * getBuildFloorData index into it with mSelectedVillagePos.
     */
    public static List<QueryVillageListResult.VillageListBean> villageLists;

    /**
     * Each position indexes into the matching static list. mSelectedRoomPos is set to -1 when a
     * village or building is picked and when a new room list arrives, and submit refuses while it
     * is negative; the other three are not reset.
     */
    private int mSelectedVillagePos;
    private int mSelectedBuildPos;
    private int mSelectedFloorPos;
    private int mSelectedRoomPos;

    private QueryBuildFloorResult buildResult;
    private QueryBuildFloorPresenter mBuildPresenter;

    private StudentsPresenter studentPresenter;
    private StudentsResult mCurrentResult;
    private PersoonAdapter mPerAdapter;

    private QueryRoomListPresenter roomListPresenter;
    private QueryRoomListRequest roomListRequest;

    private ChangeRoomRequest mChangeRequest;

    private ChangeRoomPresenter mChangePresenter;
    private String mChangeRentId;
    /**
     * Cleared and refilled in place rather than reassigned, and later refreshes call
     * notifyDataSetChanged without handing the adapter a new list.
     */
    private List<StudentsResult.TooRenterListBean> mRenterList = new ArrayList<>();
    private QueryRoomListResult.ApartmentListBean mNeedChangeRoom;

    /**
     * Both requests are built once here. The room list request is reused by every room query, and
     * the change request is rebuilt on each submit.
     */
    public ChangeRoomActivity()
    {
        mChangeRequest = new ChangeRoomRequest();
        roomListRequest = new QueryRoomListRequest();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mDatabinding = DataBindingUtil.setContentView(this,R.layout.activity_changeroom);
        mDatabinding.layToolbar.toolbar.setTitle("");
        mDatabinding.layToolbar.tvTitle.setText("换寝");
        setSupportActionBar(mDatabinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDatabinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v)
            {finish();}
        });
        // Both extras are used only at submit: the renter id becomes renterIds, and the room's
        // apartId becomes the source apartId.
        mChangeRentId = getIntent().getStringExtra("renterid");
        mNeedChangeRoom = (QueryRoomListResult.ApartmentListBean)getIntent().getSerializableExtra("apart");
        mDatabinding.layBuild.setOnClickListener(this);
        mDatabinding.layFloor.setOnClickListener(this);
        mDatabinding.layRoom.setOnClickListener(this);
        mDatabinding.layVillage.setOnClickListener(this);

        // Each presenter is given this activity as its view, so responses come back through the
        // view callbacks this class implements.
        mBuildPresenter = new QueryBuildFloorPresenterImpl(this);
        studentPresenter = new StudentsPresenterImpl(this);
        roomListPresenter = new QueryRoomListPresenterImpl(this);
        mChangePresenter = new ChangeRoomPresenterImpl(this);
    }

    @Override
    public void notifyChangeRoomREsult(SimpleResult result)
    {
        dismissLoadingDialog();
        if (result.getErrcode().equals("0")){
            SimplePrompt.getIntance().showSuccessMessage(this,"换寝成功");
            SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
                @Override public void onDismiss(DialogInterface dialog)
                {
                    finish();
                }
            });

        }else {
            showToast(result.getErrmsg());
        }
    }

    @Override
    public void onClick(View v)
    {

        // The village row always opens its picker. The build, floor and room pickers show a toast
        // and stay closed until the pick above them has filled their list.
        switch (v.getId()){
            case R.id.lay_build:
                showBuildPop();
                break;
            case R.id.lay_floor:
                showFloorPop();
                break;
            case R.id.lay_room:
                showRoomPop();
                break;
            case R.id.lay_village:
                showVillagePop();
                break;
        }
    }



    private void showVillagePop()
    {
        // The picker and its listener are built once and reused; unlike the lower pickers, it is
        // not passed updateData on later opens.
        if (mVillagePop == null){
            mVillagePop = new VillagePopWindow(this,villageLists,-1,mDatabinding.layVillage);
            mVillagePop.setItemClickListener(new VillagePopWindow.ItemOnClickListener() {
                @Override public void callback(int pos)
                {
                    mSelectedVillagePos = pos;
                    mDatabinding.tvVillageValue.setText(villageLists.get(pos).getVillageName() +"-"+villageLists.get(pos).getXqmc());
                    // The loading dialog goes up before the building request, and a response
                    // callback takes it down. The labels below are blanked and the room index is
                    // set to -1, so submit is blocked until a room in the new village is picked.
                    showLoadingMessage("",true);
                    getBuildFloorData();
                    mDatabinding.tvRoomValue.setText("");
                    mSelectedRoomPos = -1;
                    mDatabinding.tvFloorValue.setText("");
                    mDatabinding.tvBuildValue.setText("");
                    // The grid exists only after a renter query, so on an early pick there is
                    // nothing to clear. Otherwise the tapped selection is dropped before the list
                    // is emptied.
                    if (mPerAdapter != null){
                        mPerAdapter.setSelectPos(-1);
                        if (mRenterList != null){
                            mRenterList.clear();
                            // updateGridView reads mCurrentResult, and that field is always set
                            // when mPerAdapter exists, because the adapter is first built from
                            // notifyStudents after it stores the result.
                            updateGridView();
                        }
                    }
                }
            });
        }

        mVillagePop.showAtLocation(mDatabinding.layPerson, Gravity.BOTTOM,0,0);
    }



    /**
     * Builds a fresh request for the village at mSelectedVillagePos; the reply arrives in
     * querySuccess.
     */
    private void getBuildFloorData()
    {
        QueryBuildFloorRequest request = new QueryBuildFloorRequest();
        request.setVillageId(villageLists.get(mSelectedVillagePos).getVillageId());
        mBuildPresenter.queryBuildFloorAction(request);
    }



    /**
     * On success the whole result is kept and its data becomes buildList. The building picker then
     * opens straight away, so the user carries on down the chain.
     */
    @Override public void querySuccess(QueryBuildFloorResult result)
    {
        dismissLoadingDialog();
        if (result.getErrcode().equals("0")){
            buildResult = result;
            buildList = buildResult.getData();
            showBuildPop();
        }else {
            showToast(result.getErrmsg());
        }
    }

    /**
     * Failure path: hides the loading dialog so the screen can be used again, then shows the
     * message.
     */
    @Override public void showErr(String msg)
    {
        dismissLoadingDialog();
        showToast(msg);
    }

    private void showBuildPop()
    {
        // A list that is null or empty gives a toast and no picker; this also covers a village
        // that returned zero buildings.
        if (buildList ==null || buildList.size() ==0){
            showToast("暂无楼栋信息");
            return;
        }
        // The first open builds the picker and its listener; later opens hand it the current
        // buildList.
        if (mBuildPopWindow == null){
            mBuildPopWindow = new BuildPopWindow(this,buildList,-1,mDatabinding.layVillage);
            mBuildPopWindow.setItemClickListener(new BuildPopWindow.ItemOnClickListener(){
                @Override public void callback(int pos)
                {
                    mSelectedBuildPos = pos;
                    mDatabinding.tvBuildValue.setText(buildList.get(pos).getBuildName());
                    // The chosen building carries its own floors, so the floor list comes from it
                    // without a request, and the floor picker opens at once.
                    floorList = buildList.get(pos).getFloorList();
                    showFloorPop();
                    mDatabinding.tvFloorValue.setText("");
                    mDatabinding.tvRoomValue.setText("");
                    // Room and renter state are cleared after the floor picker opens. The floor
                    // label is blanked as well, because no floor of the new building has been
                    // picked yet.
                    mSelectedRoomPos = -1;
                    if (mPerAdapter != null){
                        mPerAdapter.setSelectPos(-1);
                        if (mRenterList != null){
                            mRenterList.clear();
                            updateGridView();
                        }
                    }
                }
            });
        }else {
            mBuildPopWindow.updateData(buildList);
        }

        mBuildPopWindow.showAtLocation(mDatabinding.layPerson, Gravity.BOTTOM,0,0);
    }

    private void showFloorPop()
    {
        // Same null or empty guard as the building picker, for the floors of the chosen building.
        if (floorList ==null || floorList.size() ==0){
            showToast("暂无楼层信息");
            return;
        }
        if (mFloorPopWindow == null){

            mFloorPopWindow = new FloorPopWindow(this,floorList,-1,mDatabinding.layVillage);
            mFloorPopWindow.setItemClickListener(new FloorPopWindow.ItemOnClickListener(){

                @Override public void callback(int pos)
                {
                    mSelectedFloorPos = pos;
                    mDatabinding.tvFloorValue.setText(floorList.get(pos).getFloorName());
                    // The floor pick sends the room request. mSelectedRoomPos is not reset here,
                    // but queryRoomList sets it to -1 when the new list arrives.
                    queryRoomAll();
                    mDatabinding.tvRoomValue.setText("");
                    if (mPerAdapter != null){
                        mPerAdapter.setSelectPos(-1);
                        if (mRenterList != null){
                            mRenterList.clear();
                            updateGridView();
                        }
                    }
                }
            });
        }else {
            mFloorPopWindow.updateData(floorList);
        }

        mFloorPopWindow.showAtLocation(mDatabinding.layPerson, Gravity.BOTTOM,0,0);
    }

    /**
     * Same handling as showErr: the dialog is dismissed before the toast.
     */
    @Override public void showErrorMsg(String msg)
    {
        dismissLoadingDialog();
        showToast(msg);
    }



    /**
     * On success the renter list is replaced with this room's renters and the grid is redrawn.
     * Other codes go to HttpErrorHandler, with an empty message when errmsg is null.
     */
    @Override public void notifyStudents(StudentsResult result)
    {
        dismissLoadingDialog();
        if (result.getErrcode().equals("0")){
            mCurrentResult = result;
            mRenterList.clear();
            mRenterList.addAll(mCurrentResult.getTooRenterList());
            updateGridView();
        }else {
            HttpErrorHandler.handlerError(result.getErrcode(),result.getErrmsg() != null ? result.getErrmsg():"",true,this);
        }
    }

    /**
     * Builds the adapter and its tap listener once. Later calls pass the recomputed bed/existing
     * comparison and redraw from mRenterList.
     */
    private void updateGridView()
    {
        if (mPerAdapter == null){
            // This is a string equality test, not a numeric one. For example, bed count "4" with
            // existing count "4" gives true, and "4" with "3" gives false. The result is passed to
            // the adapter as the room status.
            mPerAdapter = new PersoonAdapter(this,mRenterList,mCurrentResult.getBedCount().equals(mCurrentResult.getExistingCount()));
            mDatabinding.gvPerson.setAdapter(mPerAdapter);
            mDatabinding.gvPerson.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    // The tapped position is stored in the adapter, and onOptionsItemSelected
                    // reads it back through getmSelectedPos.
                    mPerAdapter.setSelectPos(position);
                }
            });
        }else {
            mPerAdapter.updateRoomStatus(mCurrentResult.getBedCount().equals(mCurrentResult.getExistingCount()));
            mPerAdapter.notifyDataSetChanged();
        }
    }



    /**
     * A new room list makes any earlier room index stale, so mSelectedRoomPos is set to -1 before
     * the picker opens.
     */
    @Override public void queryRoomList(QueryRoomListResult result)
    {
        dismissLoadingDialog();
        if (result.getErrcode().equals("0")){
            roomList = result.getApartmentList();
            mSelectedRoomPos = -1;
            showRoomPop();
        }else {
            showToast(result.getErrmsg());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_changeroom, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Any menu item runs this submit check. selectPos stays -1 until a grid cell is tapped,
        // and the renter choice is checked before the room.
        int selectPos = -1;
        if (mPerAdapter != null){
            selectPos = mPerAdapter.getmSelectedPos();
        }
        if (selectPos <0 ){
            showToast("请选择和谁换寝！");
        }else if (mSelectedRoomPos < 0){
            showToast("请选择房间！");
        }else {
            // A fresh request each time, so an outRenters value from an earlier submit is not
            // carried into one that has none.
            mChangeRequest = new ChangeRoomRequest();
            // With no renters, or with a tapped position equal to the renter count (one past the
            // last renter index), the request has no outgoing renter. Example: with 3 renters,
            // position 3 sends only apartId, changeApartId and renterIds, while position 1 also
            // sends the renter at index 1 as outRenters.
            if (mRenterList == null || mRenterList.size() ==0 || mRenterList.size() == selectPos){
                mChangeRequest.setApartId(mNeedChangeRoom.getApartId());
                mChangeRequest.setChangeApartId(roomList.get(mSelectedRoomPos).getApartId());
                mChangeRequest.setRenterIds(mChangeRentId);
            }else {
                mChangeRequest.setApartId(mNeedChangeRoom.getApartId());
                mChangeRequest.setChangeApartId(roomList.get(mSelectedRoomPos).getApartId());
                mChangeRequest.setRenterIds(mChangeRentId);
                mChangeRequest.setOutRenters(mRenterList.get(selectPos).getRenterId());
            }
            // The dialog stays up until notifyChangeRoomREsult, or an error callback, dismisses
            // it.
            showLoadingMessage("",true);
            mChangePresenter.doAppChangeHouse(mChangeRequest);
        }
        return super.onOptionsItemSelected(item);
    }


    private void showRoomPop()
    {
        if (roomList ==null || roomList.size() ==0){
            showToast("暂无房间数据");
            return;
        }
        // Same pattern as the other pickers: built once, then given updateData with the latest
        // roomList.
        if (mRoomPopWindow == null){
            mRoomPopWindow = new RoomPopWindow(this,roomList,-1,mDatabinding.layVillage);
            mRoomPopWindow.setItemClickListener(new RoomPopWindow.ItemOnClickListener(){
                @Override public void callback(int pos)
                {
                    mSelectedRoomPos = pos;
                    mDatabinding.tvRoomValue.setText(roomList.get(pos).getApartName());
                    // The room pick asks for that room's renters. Meanwhile the grid is emptied,
                    // so no renter from the previous room can be selected.
                    queryTenement();
                    if (mPerAdapter != null){
                        mPerAdapter.setSelectPos(-1);
                        if (mRenterList != null){
                            mRenterList.clear();
                            updateGridView();
                        }
                    }
                }
            });
        }else {
            mRoomPopWindow.updateData(roomList);
        }

        mRoomPopWindow.showAtLocation(mDatabinding.layPerson, Gravity.BOTTOM,0,0);
    }


    /**
     * Reads roomList at mSelectedRoomPos, so it relies on the room callback having stored the
     * position first.
     */
    private void queryTenement()
    {
        showLoadingMessage("",true);
        StudentsInfoRequest request = new StudentsInfoRequest();
        request.setApartId(roomList.get(mSelectedRoomPos).getApartId());
        studentPresenter.queryStudentsAction(request);
    }



    private void queryRoomAll()
    {
        showLoadingMessage("",true);
        // Only page 1 of size 100 is requested, so a floor with 150 rooms shows just the first 100
        // the server returns.
        roomListRequest.setPageNum("1");
        roomListRequest.setPageSize("100");
        // Only these three fields are set on the reused request, and each call overwrites them for
        // the current floor.
        roomListRequest.setFloorId(floorList.get(mSelectedFloorPos).getFloorId());

        roomListPresenter.queryRoomListAction(roomListRequest);
    }
}
