/*
 * Shows details of an available router update, passed in under the intent extra "update", and asks
 * the server to notify the device to update. Tapping the update button shows a loading prompt and
 * sends a request naming the current device. A success reply forwards the same update entity to
 * RouterUpdateActivity and closes this screen, while a failure leaves it open with an error prompt
 * or a toast.
 */
package braneto.com.sighome.sigsteward.model.router;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.SimplePrompt;
import braneto.com.sighome.sigsteward.common.StatusBarCompat;
import braneto.com.sighome.sigsteward.databinding.ActivityUpdateBinding;
import braneto.com.sighome.sigsteward.http.model.entity.request.NotifyDeviceUpdateRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.NotifyDeviceUpdateResult;
import braneto.com.sighome.sigsteward.model.entity.RouterUpdateEntity;
import braneto.com.sighome.sigsteward.presenter.NotifyUpdateDevicePresenter;
import braneto.com.sighome.sigsteward.presenter.impl.NotifyUpdateDevicePresenterImpl;
import braneto.com.sighome.sigsteward.view.NotifyUpdateDeviceView;

public class UpdateActivity extends BaseActivity implements NotifyUpdateDeviceView {

    private ActivityUpdateBinding binding;
    private RouterUpdateEntity mRouterUpdate;
    // notify device update
    private NotifyUpdateDevicePresenter notifyPresenter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (notifyPresenter != null) {
            notifyPresenter.release();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_update);
        // onCreate needs this extra to hold a RouterUpdateEntity: its name, old version and info
        // fill the title and text views just below.
        mRouterUpdate = (RouterUpdateEntity) getIntent().getSerializableExtra("update");

        binding.layToolbar.toolbar.setTitle("");
        binding.layToolbar.tvTitle.setText(mRouterUpdate.getName());
        setSupportActionBar(binding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        binding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The old version is shown after a fixed label, built into one string.
        binding.tvMessAboutVersion.setText(new StringBuilder()
                .append("当前路由器版本：").append(mRouterUpdate.getOldVersion()).toString());
        binding.tvUpdateDetail.setText(mRouterUpdate.getInfo());

        notifyPresenter = new NotifyUpdateDevicePresenterImpl(this);

        binding.btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noticeUpdateRouter();
            }
        });
    }

    /**
     * notice router update
     */
    private void noticeUpdateRouter() {
        SimplePrompt.getIntance().showLoadingMessage(this, getResources()
                .getString(R.string.str_request_router_update), true);
        NotifyDeviceUpdateRequest request = new NotifyDeviceUpdateRequest();
        // The auth id is the session id up to its first plus sign: a session id of "abc+123" gives
        // "abc", and one without a plus sign is used whole.
        request.setAuthid(request.getSessionid().split("\\+")[0]);
        // Only one device, the id from getDeviceId_2, is listed for notification.
        List<NotifyDeviceUpdateRequest.DevicesBean> devicesList = new ArrayList<>();
        NotifyDeviceUpdateRequest.DevicesBean devicesBean
                = new NotifyDeviceUpdateRequest.DevicesBean(BaseApplication.getInstance().getDeviceId_2());
        devicesList.add(devicesBean);
        request.setDevices(devicesList);
        notifyPresenter.notifyUpdateDeviceAction(request);
    }

    @Override
    public void notifyUpdateDevice(NotifyDeviceUpdateResult result) {
        SimplePrompt.getIntance().dismiss();
        // An errcode other than "0" keeps the user on this screen with the failure prompt.
        if (!result.getErrcode().equals("0")) {
            SimplePrompt.getIntance().showErrorMessage(this, getResources().getString(R.string.str_request_router_update_failed));
            return;
        }
        // The entity is forwarded under the same "update" key, and finish removes this screen so
        // going back from the next one does not return here.
        Bundle bundle = new Bundle();
        bundle.putSerializable("update", mRouterUpdate);
        startActivity(this, RouterUpdateActivity.class, bundle);
        finish();
    }

    @Override
    public void showErrMsg(String msg) {
        // Request failure: drop the loading prompt and show the message as a toast.
        SimplePrompt.getIntance().dismiss();
        showToast(msg);
    }
}
