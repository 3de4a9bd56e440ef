package braneto.com.sighome.sigsteward.zxing.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.databinding.ZxingCameraBinding;
import braneto.com.sighome.sigsteward.model.activity.TypeNumActivity;

/**
 * The scan screen the bind and connect screens start for a result. It answers RESULT_OK with the
 * code in the "result" extra and closes. No barcode decoder is part of the app, so the code is
 * taken from the entry row at the bottom of the screen, over the preview area. Its "手动输入"
 * button hands over to TypeNumActivity with the same "capturetype" and closes this screen; that
 * screen posts the typed number through EventBus.
 */
public class CaptureActivity extends BaseActivity {
    private ZxingCameraBinding binding;
    private EditText mCodeEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.zxing_camera);

        LinearLayout entry = new LinearLayout(this);
        entry.setOrientation(LinearLayout.HORIZONTAL);
        entry.setBackgroundColor(0xFFFFFFFF);
        mCodeEdit = new EditText(this);
        mCodeEdit.setSingleLine(true);
        mCodeEdit.setHint("请输入设备编号");
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = mCodeEdit.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入设备编号");
                    return;
                }
                handleDecode(code);
            }
        });
        Button type = new Button(this);
        type.setText("手动输入");
        type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CaptureActivity.this, TypeNumActivity.class);
                intent.putExtra("capturetype", getIntent().getStringExtra("capturetype"));
                startActivity(intent);
                finish();
            }
        });
        entry.addView(mCodeEdit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        entry.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        entry.addView(type, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((ViewGroup) binding.getRoot()).addView(entry, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /**
     * Hands code back to the screen that asked for it and closes.
     */
    private void handleDecode(String code) {
        Intent data = new Intent();
        data.putExtra("result", code);
        setResult(RESULT_OK, data);
        finish();
    }
}
