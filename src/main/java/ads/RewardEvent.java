/*
 * Builds a reward event from a message and keeps only the data's success flag.
 */
package ads;

public class RewardEvent {

    public boolean success;

    public RewardEvent(Message msg) {
        JsonObject2 json = msg.data;

        JsonUtils.getInt(json, "reward_amount");
        json.getString("reward_name");
        success = JsonUtils.getBoolean(json, "success");
        json.getString("zone_id");
    }
}
