/*
 * Provides manual entry of a device ID as an alternative to scanning. The "capturetype" extra
 * picks the validation rule and an event code. A valid entry is posted on the default EventBus as
 * an EventMessage, and the screen then closes, leaving the subscriber to act on it.
 */
package braneto.com.sighome.sigsteward.model.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.StatusBarCompat;
import braneto.com.sighome.sigsteward.databinding.ActivityTypeNumBinding;
import braneto.com.sighome.sigsteward.model.entity.EventMessage;
import braneto.com.sighome.sigsteward.utils.StringUtils;

public class TypeNumActivity extends BaseActivity {

    private ActivityTypeNumBinding binding;

    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_type_num);


        binding.layToolbar.toolbar.setTitle("");
        binding.layToolbar.tvTitle.setText("扫一扫");
        setSupportActionBar(binding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        binding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Read once here. Input is accepted only for "lock", "bindnow" or "connectnow", and any
        // other value makes a non-empty entry do nothing.
        type = getIntent().getStringExtra("capturetype");
        binding.btnConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(binding.wetSn.getText())) {
                    if (type.equals("lock")) {
                        // The text is uppercased before the prefix check. For example, "sa01"
                        // becomes "SA01", passes, and is posted in uppercase.
                        String sn = binding.wetSn.getText().toUpperCase();
                        if (sn.startsWith("SL") || sn.startsWith("sl") || sn.startsWith("SA") || sn.startsWith("sa")) {
                            // Event code 1 carries the uppercased number, while codes 2 and 3
                            // carry the text exactly as typed.
                            EventBus.getDefault().post(new EventMessage(1, sn));
                            finish();
                        } else {
                            showToast(getString(R.string.str_input_sn_error));
                        }
                    } else if (type.equals("bindnow")) {
                        // Gateway numbers are checked by StringUtils.isGateWaySN rather than by a
                        // prefix.
                        if (StringUtils.isGateWaySN(binding.wetSn.getText())) {
                            EventBus.getDefault().post(new EventMessage(2,
                                    binding.wetSn.getText()));
                            finish();
                        } else {
                            showToast(getString(R.string.str_input_sn_error));
                        }
                    } else if (type.equals("connectnow")) {
                        // Uses the same rule as "bindnow" and differs only in sending event code
                        // 3.
                        if (StringUtils.isGateWaySN(binding.wetSn.getText())) {
                            EventBus.getDefault().post(new EventMessage(3,
                                    binding.wetSn.getText()));
                            finish();
                        } else {
                            showToast(getString(R.string.str_input_sn_error));
                        }
                    }
                } else {
                    // An empty field gets this prompt whatever the type is, and the screen stays
                    // open.
                    showToast("请输入ID编号");
                }

            }
        });
    }
}
