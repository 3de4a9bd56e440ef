/*
 * Changes or removes the access card number of one renter. The renter and apartment id come from
 * the intent. When the device has NFC, the card field can be filled from the first tag scanned.
 * Selecting the menu item sends the field's value as the new number, and an empty field first asks
 * to confirm deleting the current card. The presenter reports back through showErrorMsg or
 * notifyChangeCardnumResult, and success closes the screen after the prompt is dismissed.
 */
package braneto.com.sighome.sigsteward.model.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.AnimationDrawable;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import braneto.com.sighome.sigsteward.BaseNfcActivity;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.AlertDialog;
import braneto.com.sighome.sigsteward.common.SimplePrompt;
import braneto.com.sighome.sigsteward.common.StatusBarCompat;
import braneto.com.sighome.sigsteward.databinding.ActivityChangeIccardBinding;
import braneto.com.sighome.sigsteward.http.model.entity.request.ChangeCardnumRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.QueryRenterListResult;
import braneto.com.sighome.sigsteward.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigsteward.http.remote.HttpErrorHandler;
import braneto.com.sighome.sigsteward.presenter.ChangeCardnumPresenter;
import braneto.com.sighome.sigsteward.presenter.impl.ChangeCardnumPresenterImpl;
import braneto.com.sighome.sigsteward.utils.StringUtils;
import braneto.com.sighome.sigsteward.view.ChangeCardnumView;

/**
 * 更换门禁卡号
 */

public class ChangeCardActivity extends BaseNfcActivity implements ChangeCardnumView {

    private ActivityChangeIccardBinding mDatabinding;
    /**
     * Id of the first scanned tag. Once it is set, later tags are ignored.
     */
    private byte[] nfcid;
    private String mTagText;
    private QueryRenterListResult.RenterListBean mSelectRenter;
    private ChangeCardnumPresenter mPrenster;
    private String mApartid;
    private AnimationDrawable animationDrawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatabinding = DataBindingUtil.setContentView(this, R.layout.activity_change_iccard);
        mDatabinding.layToolbar.toolbar.setTitle("");
        mDatabinding.layToolbar.tvTitle.setText("换卡");
        setSupportActionBar(mDatabinding.layToolbar.toolbar);
        //透明状态栏
        StatusBarCompat.compat(this);
        // 返回按钮关闭页面
        mDatabinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSelectRenter = (QueryRenterListResult.RenterListBean) getIntent().getSerializableExtra("renter");
        mApartid = getIntent().getStringExtra("apartid");
        // The NFC setup area is shown only when the device reports NFC hardware.
        boolean supportNFC = getPackageManager().hasSystemFeature("android.hardware.nfc");
        if (!supportNFC) {
            mDatabinding.laySet.setVisibility(View.GONE);
        } else {
            mDatabinding.laySet.setVisibility(View.VISIBLE);
        }
        // Prefills the field with the renter's current card, so an unchanged submit resends the
        // same number.
        if (!TextUtils.isEmpty(mSelectRenter.getCardNum())) {
            mDatabinding.etCardnum.setText(mSelectRenter.getCardNum());
        }
        mPrenster = new ChangeCardnumPresenterImpl(this);
        //设置帧动画
        mDatabinding.ivContent.setImageResource(R.drawable.anim_nfc_iccard);
        // The frame animation has to be started explicitly after the drawable is set.
        animationDrawable = (AnimationDrawable) mDatabinding.ivContent.getDrawable();
        animationDrawable.start();
    }


    @Override
    public void onNewIntent(Intent intent) {
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);

        if (nfcid != null) {
            return;
        }
        nfcid = tag.getId();
        mTagText = StringUtils.bytesToHexString(tag.getId());
        mDatabinding.etCardnum.setText(mTagText);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_changeroom, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu selection submits, whichever item was chosen. The field text decides between
        // deleting and replacing the card.
        String cardNum = mDatabinding.etCardnum.getText().toString();
        if (TextUtils.isEmpty(cardNum)) {
            new AlertDialog(this).builder()
                    .setTitle(getString(R.string.str_kindly_reminder))
                    .setMsg("确认删除此卡(" + mSelectRenter.getCardNum() + ")?")
                    .setPositiveButton(getString(R.string.str_ensure), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty new number asks the server to remove the renter's current
                            // card.
                            requestChangeNum("");
                        }
                    })
                    .setNegativeButton(getString(R.string.str_cancel), null).show();
        } else {
            requestChangeNum(cardNum);
        }
        return super.onOptionsItemSelected(item);
    }

    private void requestChangeNum(String newNum) {
        showLoadingMessage("", true);
        ChangeCardnumRequest request = new ChangeCardnumRequest();
        request.setApartId(mApartid);
        request.setNewCardNum(newNum);
        // The old number always comes from the renter passed in, not from the edited field.
        request.setOldCardNum(mSelectRenter.getCardNum());
        request.setRenterId(mSelectRenter.getRenterId());
        request.setSchoolId(mSelectRenter.getSchoolId());

        mPrenster.changeCardnumAction(request);
    }

    @Override
    public void showErrorMsg(String message) {
        dismissLoadingDialog();
        showToast(message);
    }

    @Override
    public void notifyChangeCardnumResult(SimpleResult result) {
        dismissLoadingDialog();
        // An error code of "0" means success. The screen closes only after the success prompt is
        // dismissed.
        if (result.getErrcode().equals("0")) {
            SimplePrompt.getIntance().showSuccessMessage(this, "更换卡号成功！");
            SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    ChangeCardActivity.this.finish();
                }
            });
        } else {
            // A null server message is passed on as an empty string.
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : "", true, this);
        }
    }
}
