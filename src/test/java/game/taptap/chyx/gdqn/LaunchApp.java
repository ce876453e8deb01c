/*
 * Launches the app under Robolectric the way a device launcher would and prints the first dialog
 * or toast it shows. startAgreementServer binds the local HTTP server to the port of the
 * configured LoginPrivacyeUrl. launchFromLauncher resolves and starts the MAIN/LAUNCHER activity,
 * and awaitScreen pumps the main looper until something appears. PrivacyActivityTest reuses all
 * three.
 */
package game.taptap.chyx.gdqn;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.robolectric.Shadows.shadowOf;

import agreement.AgreementServer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import config.ConfigLoader;

import java.net.URL;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app with Robolectric as its host, as Android's launcher does, against the agreement
 * stand-in from stubs/ on the configured port, and prints what the screen shows.
 * Run: mvn test -Dtest=LaunchApp [-Dagreement=FILE]
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        // Without an agreement system property, the relative default path is resolved against the
        // working directory.
        HttpServer server = startAgreementServer(Paths.get(System.getProperty("agreement", "stubs/agreement/agreement.txt")));
        try {
            launchFromLauncher();
            System.out.println(awaitScreen());
        } finally {
            // Stopping in finally frees the port even when launching or waiting throws.
            server.stop(0);
        }
    }

    static HttpServer startAgreementServer(Path file) throws Exception {
        ConfigLoader config = new ConfigLoader().load(RuntimeEnvironment.getApplication(), "config", "raw");
        // Taking the port from the configured URL makes the app's request reach this server. A URL
        // with no explicit port gives -1, which InetSocketAddress rejects. A missing key leaves an
        // empty string, which new URL rejects.
        return AgreementServer.start(new URL(config.getString("LoginPrivacyeUrl", "")).getPort(), file);
    }

    /** Starts the activity that the manifest names for the MAIN/LAUNCHER intent. */
    static Activity launchFromLauncher() throws ClassNotFoundException {
        // Clearing Robolectric's recorded dialogs and toasts stops an earlier launch's screen from
        // being read as this one's.
        ShadowAlertDialog.reset();
        ShadowToast.reset();
        Application app = RuntimeEnvironment.getApplication();
        // This is null when the manifest names no launcher activity, and the next line then fails.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> start = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and becoming visible before it
        // is returned.
        return Robolectric.buildActivity(start, intent).setup().get();
    }

    /** Runs the main looper until a dialog or a toast shows, and tells what it shows, a toast first. */
    static String awaitScreen() throws InterruptedException {
        // Gives up after at most 300 passes with a 50 ms sleep each, about 15 seconds.
        for (int i = 0; i < 300; i++) {
            // Idling runs whatever the main looper has queued, including results posted from other
            // threads. The sleep below gives such work time to post.
            shadowOf(Looper.getMainLooper()).idle();
            // The toast is read before the dialog so that a failure toast shown ahead of a dialog
            // lands on the first line.
            String toast = ShadowToast.getLatestToast() != null ? "toast: " + ShadowToast.getTextOfLatestToast() : null;
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing()) {
                View view = shadowOf(dialog).getView();
                // The body is the data last loaded into the dialog's WebView when its custom view
                // is one, otherwise the dialog's plain message. The button labels follow on the
                // last line.
                return (toast != null ? toast + "\n" : "")
                        + shadowOf(dialog).getTitle() + "\n"
                        + (view instanceof WebView ? shadowOf((WebView) view).getLastLoadData().data : shadowOf(dialog).getMessage())
                        + "\n[" + dialog.getButton(BUTTON_POSITIVE).getText() + "] [" + dialog.getButton(BUTTON_NEGATIVE).getText() + "]";
            }
            if (toast != null)
                return toast;
            Thread.sleep(50);
        }
        return "nothing shows";
    }
}
