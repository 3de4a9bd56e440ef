/*
 * Re-sends inspection records that were saved locally under command "5458". On open, it loads
 * those records and shows how many remain. The upload button starts a chain: updateData sends one
 * record, and each presenter callback counts the result, success or error. The callback then
 * either sends the next record or, once the list is empty, shows the success and failure totals.
 * Records go out one after another, with each next upload started from the previous one's
 * callback.
 */
package braneto.com.sighome.sigsteward.model.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;

import java.util.List;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.StatusBarCompat;
import braneto.com.sighome.sigsteward.databinding.ActivityUpdateInspectionBinding;
import braneto.com.sighome.sigsteward.greendao.FAILEDMESSAGES;
import braneto.com.sighome.sigsteward.http.model.entity.request.SynRecordRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.presenter.SynRecordPresenter;
import braneto.com.sighome.sigsteward.presenter.impl.SynRecordPresenterImpl;
import braneto.com.sighome.sigsteward.utils.OperateDataBase;
import braneto.com.sighome.sigsteward.view.SynRecordView;

public class UpdateInspectionAction extends BaseActivity implements SynRecordView {

    private ActivityUpdateInspectionBinding mDataBinding;
    private SynRecordPresenter synRecordPresenter;
    /**
     * In-memory queue of pending records. updateData takes from its head, and it is re-read from
     * the database when a round ends.
     */
    private List<FAILEDMESSAGES> messages;
    private SynRecordRequest synRecordRequest;
    /**
     * Per-round tallies, zeroed on each button click. The summary text reports them once the queue
     * is empty.
     */
    private int successNum;
    private int failedNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_update_inspection);
        mDataBinding.layToolbar.toolbar.setTitle("");
        mDataBinding.layToolbar.tvTitle.setText("上传巡检记录");
        setSupportActionBar(mDataBinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDataBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Releases the presenter before closing, as onBackPressed does for the back key.
                synRecordPresenter.release();
                finish();
            }
        });
        messages = OperateDataBase.getIntance().queryFailedMessageByCmd("5458");
        synRecordPresenter = new SynRecordPresenterImpl(this);
        // Null and empty both count as nothing to upload and leave the button hidden.
        if (messages != null && messages.size() > 0) {
            mDataBinding.tvShow.setText("您有" + messages.size() + "条巡检记录未上传");
            mDataBinding.btnUpdate.setVisibility(View.VISIBLE);
            mDataBinding.btnUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The counters are zeroed on every click, including the retry button, so each
                    // round reports only its own uploads.
                    updateData();
                    successNum = 0;
                    failedNum = 0;
                }
            });
        } else {
            mDataBinding.tvShow.setText("巡检记录都已上传");
            mDataBinding.btnUpdate.setVisibility(View.GONE);
        }
    }

    /**
     * Takes the head record, rebuilds the request from its stored JSON, stamps the current cloud
     * session id on it and sends it. It then deletes the row from the database and drops it from
     * the queue. Example: with 3 queued, the first call leaves 2 and shows 剩余2条.
     */
    private void updateData() {
        if (messages.size() > 0) {
            Gson gson = new Gson();
            synRecordRequest = gson.fromJson(messages.get(0).getMessage(),SynRecordRequest.class);
            synRecordRequest.setSessionid(BaseApplication.getInstance().getCloudSessionId());
            synRecordPresenter.synRecordAction(synRecordRequest);
            OperateDataBase.getIntance().deleteFailedMessage(messages.get(0).getId());
            messages.remove(0);
            mDataBinding.tvShow.setText("正在上传巡检记录,剩余" + messages.size()+ "条");
            // The button stays hidden while a round is running, so a second chain cannot be
            // started from it.
            mDataBinding.btnUpdate.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        // An error counts as a failure but still advances the chain, so one failed record does not
        // stop the rest.
        failedNum ++;
        if (messages.size() == 0) {
            mDataBinding.tvShow.setText("上传完毕,成功" + successNum + "条，失败" + failedNum + "条");
            // Re-reading the table means a retry round works on whatever records are stored at
            // that moment, not on the emptied queue.
            messages = OperateDataBase.getIntance().queryFailedMessageByCmd("5458");
            if (failedNum > 0) {
                mDataBinding.btnUpdate.setText("重新上传");
                mDataBinding.btnUpdate.setVisibility(View.VISIBLE);
            } else {
                mDataBinding.btnUpdate.setVisibility(View.GONE);
            }
        } else {
            updateData();
        }
    }

    @Override
    public void notifySynRecord(SimpleResult result) {
        // Only errcode "0" counts as success; any other code is a failure.
        if (!result.getErrcode().equals("0")){
            failedNum ++;
        } else {
            successNum ++;
        }
        // Same ending as showErrorMsg. After three records the text reads, for example, 成功2条，失败1条,
        // and 重新上传 is offered only when something failed.
        if (messages.size() == 0){
            mDataBinding.tvShow.setText("上传完毕,成功" + successNum + "条，失败" + failedNum + "条");
            messages = OperateDataBase.getIntance().queryFailedMessageByCmd("5458");
            if (failedNum > 0) {
                mDataBinding.btnUpdate.setText("重新上传");
                mDataBinding.btnUpdate.setVisibility(View.VISIBLE);
            } else {
                mDataBinding.btnUpdate.setVisibility(View.GONE);
            }
        } else {
            updateData();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        synRecordPresenter.release();
    }
}
