package config;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import util.JsonHelper;

/**
 * Holds the settings of one JSON app resource, e.g. res/raw/config.json.
 */
public class ConfigLoader {

    private JSONObject settings = new JSONObject();

    /**
     * Reads the resource with this name and type from the app's package.
     *
     * @return this loader, holding the resource's settings
     */
    public ConfigLoader load(Context context, String name, String type) {
        int id = context.getResources().getIdentifier(name, type, context.getPackageName());
        try (InputStream input = context.getResources().openRawResource(id)) {
            settings = new JSONObject(new String(input.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new RuntimeException(e);
        }
        return this;
    }

    public String getString(String key, String fallback) {
        return JsonHelper.optString(settings, key, fallback);
    }
}
