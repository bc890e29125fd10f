// Stand-in for the ad SDK's JSON helpers (not served): reads and writes JsonObject2 fields.
package ads;

import org.json.JSONException;

public class JsonUtils {
    public static int getInt(JsonObject2 o, String key) { return o.json.optInt(key); }
    public static boolean getBoolean(JsonObject2 o, String key) { return o.json.optBoolean(key); }
    public static double getDouble(JsonObject2 o, String key) { return o.json.optDouble(key, 0.0); }
    public static void putString(JsonObject2 o, String key, String value) { put(o, key, value); }
    public static void putBoolean(JsonObject2 o, String key, boolean value) { put(o, key, value); }
    public static void putInt(JsonObject2 o, String key, int value) { put(o, key, value); }
    public static void putJsonObject(JsonObject2 o, String key, JsonObject2 value) { put(o, key, value.json); }

    private static void put(JsonObject2 o, String key, Object value) {
        try {
            o.json.put(key, value);
        } catch (JSONException ignored) {
        }
    }
}
