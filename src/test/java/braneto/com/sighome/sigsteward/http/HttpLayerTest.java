package braneto.com.sighome.sigsteward.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import braneto.com.sighome.sigsteward.AppHarness;
import braneto.com.sighome.sigsteward.BaseApplication;
import braneto.com.sighome.sigsteward.LoginActivity;
import braneto.com.sighome.sigsteward.R;
import braneto.com.sighome.sigsteward.http.model.entity.request.LoginRequest;
import braneto.com.sighome.sigsteward.http.model.entity.result.LoginResult;
import braneto.com.sighome.sigsteward.http.remote.HttpErrorHandler;
import braneto.com.sighome.sigsteward.presenter.impl.LoginPresenterImpl;
import braneto.com.sighome.sigsteward.utils.EncryptionUtils;
import braneto.com.sighome.sigsteward.view.LoginView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A presenter's request through Retrofit to the server and its typed answer back to the view. */
@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {

    private final AppHarness app = new AppHarness();
    private LoginResult result;
    private String error;

    private final LoginView view = new LoginView() {
        @Override
        public void loginSuccess(LoginResult data) {
            result = data;
        }

        @Override
        public void showErrorMsg(String msg) {
            error = msg;
        }
    };

    @Before
    public void setUp() throws Exception {
        app.start();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    private LoginRequest request(String password) {
        LoginRequest request = new LoginRequest();
        request.setPhone(AppHarness.PHONE);
        request.setPasswd(EncryptionUtils.SHA256(password));
        return request;
    }

    @Test
    public void presenterGetsTheTypedAnswerWithItsNestedBeans() {
        new LoginPresenterImpl(view).loginAction(request(AppHarness.PASSWORD));
        AppHarness.waitFor("login answer", () -> result != null);

        assertEquals("0", result.getErrcode());
        assertEquals("王管家", result.getData().getRealname());
        assertEquals("1", result.getData().getAuthDevice().getAllowSetICCard());
        assertEquals(result.getSessionid(), BaseApplication.getInstance().getSessionId());
        // the body went out as the request's JSON (the server checked its md5 header), password hashed
        String[] sent = app.server.log.get(0);
        assertTrue(sent[0].endsWith("login"));
        JsonObject body = JsonParser.parseString(sent[1]).getAsJsonObject();
        assertEquals(AppHarness.PHONE, body.get("phone").getAsString());
        assertEquals(EncryptionUtils.SHA256(AppHarness.PASSWORD), body.get("passwd").getAsString());
    }

    @Test
    public void serverAnswersAndNetworkFailuresReachTheView() {
        new LoginPresenterImpl(view).loginAction(request("wrong"));
        AppHarness.waitFor("login answer", () -> result != null);
        assertEquals("密码错误", result.getErrmsg());

        app.stop();
        new LoginPresenterImpl(view).loginAction(request(AppHarness.PASSWORD));
        AppHarness.waitFor("network error", () -> error != null);
        assertEquals(BaseApplication.getInstance().getString(R.string.str_net_exception), error);
    }

    @Test
    public void errorCodesAreHandledByKind() {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();

        HttpErrorHandler.handlerError("404", "ignored", true, screen);
        assertEquals(screen.getString(R.string.str_offline_status), AppHarness.latestToast());
        HttpErrorHandler.handlerError("131", "已被自己绑定", true, screen);
        assertEquals("已被自己绑定", AppHarness.latestToast());

        assertNull(ShadowDialog.getLatestDialog());
        HttpErrorHandler.handlerError("200", "登录已失效，请重新登录", true, screen);
        assertEquals("登录已失效，请重新登录", AppHarness.dialogText(R.id.txt_msg));
    }
}
