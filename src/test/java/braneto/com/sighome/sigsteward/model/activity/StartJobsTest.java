package braneto.com.sighome.sigsteward.model.activity;

import static org.junit.Assert.assertEquals;

import braneto.com.sighome.sigsteward.AppHarness;
import android.widget.GridView;

import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    private final AppHarness app = new AppHarness();

    @Before
    public void setUp() throws Exception {
        app.start();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void splashThenLogInOpensTheVillages() {
        ApartmentActivity villages = app.login();
        assertEquals("1001", BaseApplication.getInstance().getUserId_2());
        final GridView grid = (GridView) villages.findViewById(R.id.grid);
        AppHarness.waitFor("village grid", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
    }
}
