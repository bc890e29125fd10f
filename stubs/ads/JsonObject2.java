// Stand-in for the ad SDK's JSON object (not served): a JSONObject that reads missing keys as "".
package ads;

import org.json.JSONObject;

public class JsonObject2 {
    public final JSONObject json = new JSONObject();

    public String getString(String key) {
        return json.optString(key);
    }
}
