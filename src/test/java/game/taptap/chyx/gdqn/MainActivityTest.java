/*
 * Tests MainActivity's sign-in and compliance handling against TapTap classes that sign in
 * whatever account the taptap.openid and taptap.unionid system properties name. Those classes
 * answer compliance with the code held in taptap.compliance. Every message the activity sends to
 * the game is logged under the Unity tag as its name and JSON, and sentToGame reads these back in
 * order.
 */
package game.taptap.chyx.gdqn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.taptap.sdk.login.TapTapLogin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * What sendResult logs for the account that signIn creates: the name, a space, then the JSON.
     */
    private static final String SIGNED_IN = "OnResult {\"code\":0,\"data\":\"openid=a1&unionid=b2\"}";

    private ActivityController<MainActivity> controller;
    private MainActivity game;

    @Before
    public void startGame() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        game = controller.get();
    }

    @After
    public void signOut() {
        // The sign-in is held statically in TapTapLogin and system properties are process-wide, so
        // both are reset after each test.
        System.clearProperty("taptap.openid");
        System.clearProperty("taptap.unionid");
        System.clearProperty("taptap.compliance");
        TapTapLogin.logout();
    }

    private static List<String> sentToGame() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity"))
            messages.add(item.msg);
        return messages;
    }

    private void signIn() throws Exception {
        System.setProperty("taptap.openid", "a1");
        System.setProperty("taptap.unionid", "b2");
        game.login("{}");
        // With openid cleared, any later login that reaches the login screen is cancelled. A
        // further OnResult can therefore only come from the account already signed in.
        System.clearProperty("taptap.openid");
    }

    private void assertCompliance(String code, String sent) {
        System.setProperty("taptap.compliance", code);
        game.onGameEvent("LoginIdentify", "");
        // Exactly one message per event is expected. Clearing the log afterwards limits the next
        // call's check to its own message.
        assertEquals(Arrays.asList("LoginIdentify " + sent), sentToGame());
        ShadowLog.clear();
    }

    @Test
    public void loginSignsInThenAnswersFromTheSignedInAccount() throws Exception {
        signIn();
        game.login("{}");
        assertEquals(Arrays.asList(SIGNED_IN, SIGNED_IN), sentToGame());
    }

    @Test
    public void cancelledLoginReportsNothing() throws Exception {
        game.login("{}");
        assertEquals(0, sentToGame().size());
        assertNull(TapTapLogin.getCurrentTapAccount());
    }

    @Test
    public void complianceResultsReachTheGame() throws Exception {
        System.setProperty("taptap.compliance", "500");
        game.onGameEvent("LoginIdentify", "");
        // With nobody signed in, LoginIdentify sends the game nothing even though a compliance
        // code is set.
        assertEquals(0, sentToGame().size());

        signIn();
        // Drops the sign-in's OnResult so that only compliance messages are compared.
        ShadowLog.clear();
        assertCompliance("500", "{\"code\":0}");
        assertCompliance("42", "{\"code\":-1}");
        // Code 500 arrives as 0, 42 as -1 and 1001 as 1. After these calls no account remains
        // signed in.
        assertCompliance("1001", "{\"code\":1}");
        assertNull(TapTapLogin.getCurrentTapAccount());
    }

    @Test
    public void stopSignsOut() throws Exception {
        signIn();
        // Going through pause to stop is enough to clear the signed-in account.
        controller.pause().stop();
        assertNull(TapTapLogin.getCurrentTapAccount());
    }
}
