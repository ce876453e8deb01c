/*
 * Gates entry to the game behind a privacy agreement. onCreate reads an acceptance flag; if it is
 * set, MainActivity opens at once. Otherwise the agreement HTML comes from a SharedPreferences
 * cache or, when that is missing or empty, from a URL built from the raw config resource and
 * fetched by a background task that also caches it. The dialog appears only after its WebView
 * finishes rendering; Agree stores the flag and opens MainActivity, and Refuse closes the app
 * screen. A failed fetch shows a toast, then a dialog offering Retry, which reuses the url field,
 * or Exit.
 */
package game.taptap.chyx.gdqn;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import config.ConfigLoader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONObject;

import util.JsonHelper;

public class PrivacyActivity extends Activity implements DialogInterface.OnClickListener {

    /**
     * Called when a button of the privacy dialog is clicked.
     *
     * @param dialog The dialog whose button was clicked.
     * @param which  The button that was clicked.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Acceptance is stored before MainActivity starts, so the next onCreate skips the dialog.
        if (which == DialogInterface.BUTTON_POSITIVE)
        {
            setPrivacyAccepted(true);

            // User agreement
            openMainActivity();
        }
        else if (which == DialogInterface.BUTTON_NEGATIVE) {
            // Refusing only closes this activity; the flag stays unset, so the dialog appears
            // again on the next launch.
            finish();
        }
    }

    /**
     * Opens the main activity if the privacy agreement was already accepted;
     * otherwise shows the agreement, from the local cache or fetched from the server.
     *
     * @param savedInstanceState The activity's previously frozen state, if there was one, or null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        super.onCreate(savedInstanceState);
        // Acceptance is checked first, so an accepted user never loads or fetches the agreement
        // text.
        if(isPrivacyAccepted()) {
            openMainActivity();
        }else{
            // Try to get privacy agreement from local cache first
            String cachedContent = loadPrivacyText();
            // A cached empty string counts as missing and triggers a fresh fetch.
            if (cachedContent != null && !cachedContent.isEmpty()) {
                showPrivacyDialog(cachedContent);
            } else {
                ConfigLoader config = new ConfigLoader().load(this, "config", "raw");
                // The configured URL gets &appid= appended, e.g. a value ending ?lang=cn with
                // AppId 42 gives ...?lang=cn&appid=42; missing keys become empty parts. The result
                // is kept in the field so Retry can reuse it.
                url = config.getString("LoginPrivacyeUrl", "") + "&appid=" + config.getString("AppId", "");
                new PrivacyFetchTask().execute(url);

            }
        }

    }

    // Save privacy agreement to local cache
    private void savePrivacyText(String content) {
        // Agreement text lives in the PrivacyCache file, apart from the acceptance flag.
        SharedPreferences prefs = getSharedPreferences("PrivacyCache", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("privacy_content", content);
        editor.apply();
    }

    // Open MainActivity and close this one, so back from the game does not return here
    private void openMainActivity()
    {
        Intent mainActivityIntent = new Intent(this, MainActivity.class);
        startActivity(mainActivityIntent);
        finish();
    }

    // Load privacy agreement from local cache
    private String loadPrivacyText() {
        SharedPreferences prefs = getSharedPreferences("PrivacyCache", MODE_PRIVATE);
        // Returns null when nothing has been cached yet, which onCreate treats like an empty
        // cache.
        return prefs.getString("privacy_content", null);
    }

    private boolean isPrivacyAccepted()
    {
        // The flag is kept in a file named privacy_content, not PrivacyCache, and
        // setPrivacyAccepted must use the same file name and key.
        SharedPreferences prefs = getSharedPreferences("privacy_content", MODE_PRIVATE);
        return prefs.getBoolean("Accept", false);
    }

    private void setPrivacyAccepted(boolean accept)
    {
        SharedPreferences prefs = getSharedPreferences("privacy_content", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("Accept", accept);
        editor.apply();
    }

    // Show privacy dialog
    private void showPrivacyDialog(String privacyContent) {
        final WebView webView = new WebView(this);
        // The text is rendered as HTML directly; fetched text already had its #br markers turned
        // into <br> before it was cached.
        webView.loadData(privacyContent, "text/html", "utf-8");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Not cancelable, so back or an outside tap cannot dismiss it; only the two buttons,
        // routed to onClick, close it.
        builder.setCancelable(false);

        builder.setView(webView);
        builder.setTitle("提示");
        builder.setNegativeButton("拒绝", this);
        builder.setPositiveButton("同意", this);

        // The dialog is built but not shown here; showing waits for the page-finished callback
        // below.
        final AlertDialog dialog = builder.create();

        // Show the dialog once the content has been rendered
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // If the page never finishes loading, the dialog never appears.
                dialog.show();
            }
        });

    }

    private class PrivacyFetchTask extends AsyncTask<String, Void, String> {

        /**
         * Set only by a failed doInBackground and read in onPostExecute; each retry uses a new
         * task, so an old error never carries over.
         */
        private Exception error;

        @Override
        protected void onPreExecute() {
        }


        @Override
        protected String doInBackground(String... urls) {
            HttpURLConnection connection = null;
            try {
                // Only the first URL argument is used.
                URL url = new URL(urls[0]);
                connection = (HttpURLConnection) url.openConnection();

                // Set request properties
                connection.setRequestMethod("GET");
                // Connect and read each time out after 10 seconds, and the timeout is handled as
                // an exception in the catch below.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);

                // Read response
                InputStream input = connection.getInputStream();
                // No charset is given, so the platform default decodes the body.
                BufferedReader reader = new BufferedReader(new InputStreamReader(input));
                StringBuilder result = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    // Lines are joined with no separator, so line breaks in the body are dropped
                    // before JSON parsing.
                    result.append(line);
                }
                reader.close();
                input.close();

                // A non-JSON body fails here and is handled like a network error.
                JSONObject jsonResponse = new JSONObject(result.toString());
                // A missing data field gives an empty string, which onPostExecute treats as a load
                // failure.
                String privacyContent = JsonHelper.optString(jsonResponse, "data", "");


                // Replace newline markers with HTML breaks
                privacyContent = privacyContent.replace("#br", "<br>");


                // Empty content is cached too, but onCreate ignores an empty cache and fetches
                // again.
                savePrivacyText(privacyContent);

                return privacyContent;

            } catch (Exception e) {
                error = e;
                if (connection != null) {
                    try {
                        // getResponseCode may itself throw when no connection was made; that
                        // IOException is caught and logged below.
                        Log.e("NETWORK", "HTTP Error: " + connection.getResponseCode() + " - " + connection.getResponseMessage());
                        InputStream errorStream = connection.getErrorStream();
                        if (errorStream != null) {
                            BufferedReader errorReader = new BufferedReader(new InputStreamReader(errorStream));
                            StringBuilder errorResponse = new StringBuilder();
                            String line;
                            while ((line = errorReader.readLine()) != null) {
                                errorResponse.append(line);
                            }
                            Log.e("NETWORK", "Error response: " + errorResponse);
                        }
                    } catch (IOException ioException) {
                        Log.e("NETWORK", "Error reading error stream", ioException);
                    }
                }
                // Returning null with error set makes onPostExecute show a toast before the retry
                // dialog.
                return null;
            } finally {
                if (connection != null) {
                    // The connection is closed after both success and failure.
                    connection.disconnect();
                }
            }
        }

        @Override
        protected void onPostExecute(String privacyContent) {
            // 获取隐私协议后，显示对话框
            // 如果 privacyContent 是空的，那么显示错误

            if (error != null) {
                // The toast is shown first; because a failure returns null, the retry dialog
                // follows it.
                Log.e("NETWORK", "Request failed: ", error);
                String errorMessage = "";
                if (error instanceof SSLHandshakeException) {
                    errorMessage = "SSL证书验证失败";
                } else if (error instanceof ConnectException) {
                    errorMessage = "无法连接到服务器";
                } else if (error instanceof SocketTimeoutException) {
                    errorMessage = "连接超时";
                } else {
                    errorMessage = "网络请求失败: " + error.getMessage();
                }

                showMessage(PrivacyActivity.this, errorMessage);
            }


            // Empty content, e.g. from an error or a missing data field, offers retry or exit.
            if (privacyContent != null && !privacyContent.isEmpty()) {
                showPrivacyHtml(PrivacyActivity.this, privacyContent);
            } else {
                // The stored URL is appended to the message, and the dialog cannot be dismissed
                // without choosing Retry or Exit.
                new AlertDialog.Builder(PrivacyActivity.this)
                        .setTitle("网络错误")
                        .setMessage("无法加载隐私协议，请检查网络连接" + url)
                        .setPositiveButton("重试", (dialog, which) -> {
                            // A fresh task is created because an AsyncTask instance can be
                            // executed only once.
                            new PrivacyFetchTask().execute(url);
                        })
                        .setNegativeButton("退出", (dialog, which) -> finish())
                        .setCancelable(false)
                        .show();
            }
        }
    }

    /**
     * Set in onCreate before the first fetch and reused by every retry; it stays empty when the
     * cached text was shown.
     */
    String url = "";

    /**
     * Static wrappers forward to the private instance methods of the given activity.
     */
    static void cachePrivacyText(PrivacyActivity ctx, String content) {
        ctx.savePrivacyText(content);
    }

    static void showPrivacyHtml(PrivacyActivity ctx, String html) {
        ctx.showPrivacyDialog(html);
    }

    static void showMessage(PrivacyActivity ctx, String msg) {
        ctx.showToast(msg);
    }

    private void showToast(String msg)
    {
        // Called from onPostExecute, which runs on the UI thread, and shown with the long
        // duration.
        Toast toast = Toast.makeText(PrivacyActivity.this, msg, Toast.LENGTH_LONG);
        toast.show();
    }
}
