/*
 * Connects the game to the TapTap SDK for login and compliance. onCreate initializes the SDK and
 * registers the compliance callback, so it must run before any game event or login call. login
 * reports the account's OpenID and UnionID through sendResult, either at once or after the login
 * UI succeeds. A LoginIdentify event then starts the compliance check for the current OpenID, and
 * the outcome returns to the game through the callback as a JSON code under the same LoginIdentify
 * name. Stopping the activity logs the account out.
 */
package game.taptap.chyx.gdqn;

import android.os.Bundle;

import base.BaseGameActivity;

import com.game.sdkshell.GameUnityContext;
import com.taptap.sdk.compliance.TapTapCompliance;
import com.taptap.sdk.compliance.TapTapComplianceCallback;
import com.taptap.sdk.compliance.option.TapTapComplianceOptions;
import com.taptap.sdk.core.TapTapSdk;
import com.taptap.sdk.core.TapTapSdkOptions;
import com.taptap.sdk.kit.internal.callback.TapTapCallback;
import com.taptap.sdk.kit.internal.exception.TapTapException;
import com.taptap.sdk.login.TapTapAccount;
import com.taptap.sdk.login.TapTapLogin;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import util.JsonHelper;

public class MainActivity extends BaseGameActivity {
    /**
     * Handles events sent by the game.
     *
     * "LoginIdentify" starts the TapTap compliance check for the current account.
     *
     * @param eventName Event name (e.g., "LoginIdentify")
     * @param data Event data/JSON string
     */
    @Override
    public void onGameEvent(String eventName, String data) {
        // Other event names are ignored, and a null eventName would throw here.
        if (eventName.equals("LoginIdentify")) {
            TapTapAccount account = TapTapLogin.getCurrentTapAccount();
            // With no current account, no compliance check starts and nothing is reported back.
            if (account != null) {
                TapTapCompliance.startup(this, account.getOpenId());
            }
        }
    }

    /**
     * Returns the TapTap OpenID and UnionID to the game.
     *
     * If already logged in, the current account is used; otherwise the TapTap
     * login UI is shown first. Failure or cancellation reports nothing.
     *
     * @param json Currently unused parameter
     */
    @Override
    public void login(String json) throws JSONException {
        TapTapAccount account = TapTapLogin.getCurrentTapAccount();
        if (account != null) {
            account.getAccessToken();
            String openId = account.getOpenId();
            String unionId = account.getUnionId();
            // Both IDs are sent as query-style pairs, e.g. openid=abc&unionid=xyz; a null ID is
            // written as the text null.
            sendResult(0, "openid=" + openId + "&unionid=" + unionId);
        } else {
            // Only the basic_info scope is requested, and the result arrives later in the
            // callback, so login returns before anything is sent.
            TapTapLogin.loginWithScopes(
                    this,
                    new String[]{"basic_info"},
                    new TapTapCallback<TapTapAccount>() {
                        @Override
                        public void onSuccess(TapTapAccount tapTapAccount) {
                            tapTapAccount.getAccessToken();
                            String openId = tapTapAccount.getOpenId();
                            String unionId = tapTapAccount.getUnionId();
                            sendResult(0, "openid=" + openId + "&unionid=" + unionId);
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onFail(TapTapException e) {

                        }
                    }
            );
        }
    }

    /**
     * Initializes the TapTap SDK and registers the compliance callback, which
     * reports the result to the game as "LoginIdentify".
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TapTapSdkOptions options = new TapTapSdkOptions("YOUR_TAPTAP_CLIENT_ID",
                "YOUR_TAPTAP_CLIENT_TOKEN",
                0);
        options.setEnableLog(true);
        // SDK init comes before the callback registration and before any login or compliance call
        // made by this class.
        TapTapSdk.init(MainActivity.this, options, new TapTapComplianceOptions(true, true));
        TapTapCompliance.registerComplianceCallback(new TapTapComplianceCallback() {
            @Override
            public void onComplianceResult(int code, Map<String, ?> map) {
                // Codes other than 500 and 1001 leave the switch with -1, e.g. code 1200 is
                // reported as {"code":-1}, while 500 gives 0.
                int _code = -1;
                switch (code) {
                    case 500:
                        _code = 0;
                        break;

                    case 1001:
                        // Code 1001 signs the TapTap account out before reporting 1.
                        TapTapLogin.logout();
                        _code = 1;
                        break;
                }

                JSONObject jsonObject = new JSONObject();
                try {
                    JsonHelper.put(jsonObject, "code", _code);
                } catch (JSONException e) {
                    // A JSON failure is rethrown unchecked from inside the SDK callback.
                    throw new RuntimeException(e);
                }
                // The game receives the mapped code under the same event name it sends to request
                // the check.
                GameUnityContext.SendMessageToUnity("LoginIdentify", jsonObject.toString());
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        // Logging out on every stop clears the account whenever the activity is no longer visible,
        // so a later login call may have to show the login UI again.
        TapTapLogin.logout();
        super.onStop();
    }


}
