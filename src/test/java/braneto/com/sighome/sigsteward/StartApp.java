/*
 * Launches the app once under Robolectric and prints what a user would see, with no assertions of
 * its own. It starts the harness and builds WelcomeActivity. It then dumps the privacy dialog,
 * taps its positive button and dumps the splash. Once the splash has started the next screen, it
 * prints the server requests made so far and builds and dumps LoginActivity. The recursive show
 * walks each visible view tree and prints one line per field, check box, text, button or image.
 */
package braneto.com.sighome.sigsteward;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import braneto.com.sighome.sigsteward.model.activity.WelcomeActivity;
import braneto.com.sighome.sigsteward.tools.WholeEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app: {@code mvn -B test -Dtest=StartApp}. The cloud server stand-in starts on
 * 127.0.0.1, the app's server settings point at it, and WelcomeActivity is launched under Robolectric
 * with BaseApplication; the privacy dialog is accepted, and what each screen shows is printed on the
 * way to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The harness is started before WelcomeActivity is built, so the app's server settings
        // already point at the local server.
        AppHarness app = new AppHarness().start();
        // The finally block stops the server even when the wait for the login screen times out.
        try {
            System.out.println("== cloud server stand-in at " + app.server.url());
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            System.out.println("== privacy dialog");
            show(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "  ");
            System.out.println("-> tap \"" + AppHarness.dialogText(R.id.btn_pos) + "\"");
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
            System.out.println("== splash (WelcomeActivity)");
            show(welcome.getWindow().getDecorView(), "  ");
            Intent[] next = new Intent[1];
            // The intent is kept in an array so the lambda can store it; waitFor idles the looper,
            // so the splash's delay can pass.
            AppHarness.waitFor("login screen", () -> (next[0] = shadowOf(welcome).getNextStartedActivity()) != null);
            // The request log is filled from other threads, so it is read under the server's lock.
            synchronized (app.server) {
                for (String[] request : app.server.log) {
                    System.out.println("  request " + request[0] + " " + request[1]);
                }
            }
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next[0]).setup().get();
            System.out.println("== login screen (LoginActivity)");
            show(login.getWindow().getDecorView(), "  ");
        } finally {
            app.stop();
        }
    }

    /** Prints the visible texts, fields, buttons and images under the view. */
    private static void show(View view, String indent) {
        // A hidden view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // getResourceEntryName is only called for positive ids; views without an id print no
        // #name.
        String id = view.getId() > 0 ? "#" + view.getResources().getResourceEntryName(view.getId()) : "";
        // WholeEditText is matched first and printed as one field from its inner et_pass, and its
        // children are not walked.
        if (view instanceof WholeEditText) {
            TextView field = ((WholeEditText) view).et_pass;
            System.out.println(indent + "field " + id + ": \"" + field.getText() + "\" (hint \"" + field.getHint() + "\")");
        } else if (view instanceof CompoundButton) {
            System.out.println(indent + "check " + id + ": \"" + ((TextView) view).getText() + "\" "
                    + (((CompoundButton) view).isChecked() ? "[x]" : "[ ]"));
        } else if (view instanceof TextView) {
            String kind = view instanceof android.widget.Button ? "button " : "text ";
            System.out.println(indent + kind + id + ": \"" + ((TextView) view).getText() + "\"");
        } else if (view instanceof ImageView) {
            System.out.println(indent + "image " + id + (((ImageView) view).getDrawable() == null ? " (empty)" : ""));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                show(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
