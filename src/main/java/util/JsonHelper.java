package util;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonHelper {

    public static void put(JSONObject json, String key, Object value) throws JSONException {
        json.put(key, value);
    }

    /**
     * The value under key as a string, or fallback when there is none.
     */
    public static String optString(JSONObject json, String key, String fallback) {
        return json.optString(key, fallback);
    }
}
