/*
 * Tests the agreement screen that the launcher opens first, against LaunchApp's local HTTP server
 * serving a temporary file. Each case launches the app, reads the screen with awaitScreen, presses
 * dialog buttons with click and checks which activity starts next. The cases cover a first fetch,
 * reuse once the server is gone, accept, decline, an unreachable server and an empty agreement.
 */
package game.taptap.chyx.gdqn;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import config.ConfigLoader;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    /**
     * The expected screen for the file a\nb. The server joins the lines with #br, and the screen
     * carries them as a<br>b between the title line and the two button labels.
     */
    private static final String AGREEMENT = "提示\na<br>b\n[同意] [拒绝]";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Path agreement;
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // The file lives in the TemporaryFolder, which is emptied after each test. The server
        // rereads it on every request, so a case can rewrite it mid-test.
        agreement = folder.newFile().toPath();
        Files.write(agreement, "a\nb".getBytes(StandardCharsets.UTF_8));
        server = LaunchApp.startAgreementServer(agreement);
    }

    @After
    public void stopServer() {
        // Frees the configured port for the next test's server. A test that restarts the server
        // reassigns this field, so the new server is the one stopped.
        server.stop(0);
    }

    private static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling runs the button's handler and whatever it posts before the test checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the 网络错误 dialog shows, offering retry of the activity's address. */
    private static String retryDialog(PrivacyActivity activity) {
        // Built from the activity's own url field, so it matches only when the dialog names the
        // address the activity fetched.
        return "网络错误\n无法加载隐私协议，请检查网络连接" + activity.url + "\n[重试] [退出]";
    }

    private static Class<?> started(Activity activity) throws ClassNotFoundException {
        // Reads and consumes the next start intent recorded for the activity. With none recorded
        // it is null and this throws.
        return Class.forName(shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstLaunchFetchesTheAgreementThenLaterLaunchesShowTheCache() throws Exception {
        PrivacyActivity activity = (PrivacyActivity) LaunchApp.launchFromLauncher();
        assertEquals(AGREEMENT, LaunchApp.awaitScreen());
        ConfigLoader config = new ConfigLoader().load(RuntimeEnvironment.getApplication(), "config", "raw");
        // The fetch address is the configured LoginPrivacyeUrl with &appid= and the configured
        // AppId appended.
        assertEquals(config.getString("LoginPrivacyeUrl", "") + "&appid=" + config.getString("AppId", ""), activity.url);

        // With the server down, the second launch can only show what the first launch kept.
        server.stop(0);
        LaunchApp.launchFromLauncher();
        assertEquals(AGREEMENT, LaunchApp.awaitScreen());
    }

    @Test
    public void acceptOpensTheGameNowAndOnEveryLaterLaunch() throws Exception {
        Activity activity = LaunchApp.launchFromLauncher();
        LaunchApp.awaitScreen();
        click(BUTTON_POSITIVE);
        assertEquals(MainActivity.class, started(activity));
        assertTrue(activity.isFinishing());

        // With the server stopped, the second launch goes straight to MainActivity.
        // launchFromLauncher reset the dialog record, so the null below means no new dialog
        // appeared.
        server.stop(0);
        Activity next = LaunchApp.launchFromLauncher();
        assertEquals(MainActivity.class, started(next));
        assertTrue(next.isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void declineClosesAndStoresNothing() throws Exception {
        Activity activity = LaunchApp.launchFromLauncher();
        LaunchApp.awaitScreen();
        click(BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The server is still up and the agreement shows again, so declining kept nothing that
        // would skip it.
        Activity next = LaunchApp.launchFromLauncher();
        assertEquals(AGREEMENT, LaunchApp.awaitScreen());
        assertNull(shadowOf(next).getNextStartedActivity());
    }

    @Test
    public void noServerShowsTheFailureAndOffersRetry() throws Exception {
        server.stop(0);
        PrivacyActivity activity = (PrivacyActivity) LaunchApp.launchFromLauncher();
        // An unreachable server gives a toast and then the retry dialog, both read in one
        // awaitScreen.
        assertEquals("toast: 无法连接到服务器\n" + retryDialog(activity), LaunchApp.awaitScreen());

        // The server restarts on the same port before retry is pressed. Resetting the toast keeps
        // the earlier toast out of the next screen text.
        server = LaunchApp.startAgreementServer(agreement);
        ShadowToast.reset();
        click(BUTTON_POSITIVE);
        assertEquals(AGREEMENT, LaunchApp.awaitScreen());
    }

    @Test
    public void emptyAgreementOffersRetryOfTheSameAddress() throws Exception {
        // An empty file makes the server answer {"data": ""}, which brings up the retry dialog
        // with no toast.
        Files.write(agreement, new byte[0]);
        PrivacyActivity activity = (PrivacyActivity) LaunchApp.launchFromLauncher();
        assertEquals(retryDialog(activity), LaunchApp.awaitScreen());

        // The server reads the file per request, so rewriting it is enough for the retry to
        // succeed.
        Files.write(agreement, "a\nb".getBytes(StandardCharsets.UTF_8));
        click(BUTTON_POSITIVE);
        assertEquals(AGREEMENT, LaunchApp.awaitScreen());
    }
}
