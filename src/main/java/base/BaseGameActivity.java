package base;

import android.app.Activity;

import com.game.sdkshell.GameUnityContext;

import org.json.JSONException;
import org.json.JSONObject;

import util.JsonHelper;

/**
 * The game's activity: the game calls onGameEvent and login, and gets results back through
 * sendResult.
 */
public abstract class BaseGameActivity extends Activity {

    public abstract void onGameEvent(String eventName, String data);

    public abstract void login(String json) throws JSONException;

    /**
     * Sends the game message "OnResult" with {"code":<code>,"data":"<data>"}.
     */
    protected void sendResult(int code, String data) {
        JSONObject jsonObject = new JSONObject();
        try {
            JsonHelper.put(jsonObject, "code", code);
            JsonHelper.put(jsonObject, "data", data);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        GameUnityContext.SendMessageToUnity("OnResult", jsonObject.toString());
    }
}
