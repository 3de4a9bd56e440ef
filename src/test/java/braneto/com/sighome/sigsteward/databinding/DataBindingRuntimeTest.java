package braneto.com.sighome.sigsteward.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import braneto.com.sighome.sigsteward.AppHarness;
import braneto.com.sighome.sigsteward.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The generated bindings on the data-binding runtime: screens, included toolbars and list items. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingRuntimeTest {

    @Test
    public void screenBindingReachesItsIncludedToolbar() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityFaqBinding binding = DataBindingUtil.setContentView(activity, R.layout.activity_faq);
        assertTrue(binding instanceof ActivityFaqBindingImpl);

        binding.setTitle("常见问题");
        AppHarness.idle();
        assertEquals("常见问题", binding.layToolbar.toolbar.getTitle().toString());
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }

    @Test
    public void itemBindingInflatesIntoItsParentAndIsFoundAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        ItemAddressBinding item = ItemAddressBinding.inflate(LayoutInflater.from(activity), parent, true);
        item.tvName.setText("本地服务器");

        assertSame(item.getRoot(), parent.getChildAt(0));
        ItemAddressBinding again = DataBindingUtil.bind(parent.getChildAt(0));
        assertEquals("本地服务器", again.tvName.getText().toString());
    }
}
