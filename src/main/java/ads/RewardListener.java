package ads;

/**
 * Receives reward events.
 */
public interface RewardListener {

    /**
     * Called with the result of a reward attempt.
     *
     * @param event The reward event.
     */
    void onReward(RewardEvent event);

}
