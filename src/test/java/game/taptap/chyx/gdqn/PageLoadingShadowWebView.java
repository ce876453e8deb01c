package game.taptap.chyx.gdqn;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * The host's part of a WebView: as on a device, every page loads and its WebViewClient hears that
 * it finished.
 */
@Implements(WebView.class)
public class PageLoadingShadowWebView extends ShadowWebView {

    @Implementation
    @Override
    protected void loadData(String data, String mimeType, String encoding) {
        performSuccessfulPageLoadClientCallbacks();
        super.loadData(data, mimeType, encoding);
    }
}
