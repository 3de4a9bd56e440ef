/*
 * Shows a device's shared-key records in five swipeable tabs, with the device read from the
 * "extra_gateban" extra into a public field. FragmentPagerItemAdapter creates each record fragment
 * from its class, and SmartTabLayout draws one custom TextView tab per page through the tab
 * provider. The provider stores each tab in textViews at its position so onPageSelected can
 * recolor them when the page changes.
 */
package braneto.com.sighome.sigsteward.model.activity;

import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import braneto.com.sighome.sigsteward.BaseActivity;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.common.StatusBarCompat;
import braneto.com.sighome.sigsteward.databinding.ActivityShareAllBinding;
import braneto.com.sighome.sigsteward.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigsteward.model.fragment.BlueRecordFragment;
import braneto.com.sighome.sigsteward.model.fragment.FingerRecordFragment;
import braneto.com.sighome.sigsteward.model.fragment.ICCardRecordFragment;
import braneto.com.sighome.sigsteward.model.fragment.LimitRecordFragment;
import braneto.com.sighome.sigsteward.model.fragment.OnceRecordFragment;

public class ShareAllActivity extends BaseActivity {

    private ActivityShareAllBinding binding;

    public DevicesListResult.DevicesBean mCurrentDevice;

    private OnceRecordFragment mOncekeyFragment;
    private LimitRecordFragment mLimitFragment;
    private BlueRecordFragment mBlueFragment;
    private FingerRecordFragment mFingerFragment;
    private ICCardRecordFragment mICCardFragment;

    ViewPager pager;

    /**
     * The order must match the add calls below, because tab text comes from titles[position] while
     * the page at that position comes from the adapter.
     */
    private String[] titles = new String[]{"蓝牙钥匙", "时效密码", "单次密码", "指纹", "IC卡"};

    /**
     * Same length as titles; the tab provider fills each slot as it builds the tab for that
     * position.
     */
    private TextView[] textViews = new TextView[titles.length];


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_share_all);
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        binding.layToolbar.toolbar.setTitle("");
        binding.layToolbar.tvTitle.setText("授权钥匙记录");
        setSupportActionBar(binding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        binding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mOncekeyFragment = new OnceRecordFragment();
        mLimitFragment = new LimitRecordFragment();
        mBlueFragment = new BlueRecordFragment();
        mFingerFragment = new FingerRecordFragment();
        mICCardFragment = new ICCardRecordFragment();

        // The adapter builds each fragment from its class and label, in the order pages and tabs
        // appear.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("蓝牙钥匙", BlueRecordFragment.class)
                .add("时效密码", LimitRecordFragment.class)
                .add("单次密码", OnceRecordFragment.class)
                .add("指纹", FingerRecordFragment.class)
                .add("IC卡", ICCardRecordFragment.class)
                .create());

        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(adapter);

        final SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.viewpagertab);

        // Each tab is centered, 20sp, 32px of side padding, with the first tab in color_tab and
        // the rest in color_back; on API 11 and up it gets the theme's selectableItemBackground
        // for touch feedback.
        viewPagerTab.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup viewGroup, int position, PagerAdapter adapter) {
                TextView textView = new TextView(ShareAllActivity.this);
                textView.setGravity(Gravity.CENTER);
                textView.setText(titles[position]);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

                if (position == 0) {
                    textView.setTextColor(getResources().getColor(R.color.color_tab));
                } else {
                    textView.setTextColor(getResources().getColor(R.color.color_back));
                }
                textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

                // The check keeps older platforms, which lack selectableItemBackground, on a plain
                // background.
                if (Build.VERSION.SDK_INT >= 11) {
                    TypedValue outValue = new TypedValue();
                    getTheme().resolveAttribute(
                            android.R.attr.selectableItemBackground, outValue, true);
                    textView.setBackgroundResource(outValue.resourceId);
                }
                textView.setPadding(32, 0, 32, 0);
                textViews[position] = textView;
                return textView;
            }
        });

        // Called after setCustomTabView so the tabs are built by the provider above.
        viewPagerTab.setViewPager(viewPager);

        viewPagerTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The selected tab turns sky_blue and the others color_back, so the first tab
                // shows color_tab only until the first page change.
                for (int i = 0; i < textViews.length; i++) {
                    if (i == position) {
                        textViews[i].setTextColor(getResources().getColor(R.color.sky_blue));
                    } else {
                        if (textViews[i] != null) {
                            textViews[i].setTextColor(getResources().getColor(R.color.color_back));
                        }
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
