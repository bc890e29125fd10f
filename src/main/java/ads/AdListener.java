package ads;

/**
 * Receives asynchronous ad events. Only onRequestFilled must be overridden.
 */
public abstract class AdListener {

    /**
     * Called when an ad request has been filled. This is a mandatory override.
     *
     * @param ad   The ad delivered by the ad request.
     */
    public abstract void onRequestFilled(Ad ad);

    /**
     * Called when an ad request could not be filled. This is an optional override.
     *
     * @param e  The error for this request.
     */
    public void onRequestNotFilled(AdError e) {

    }

    /**
     * Called when the ad is opened. This is an optional override.
     *
     * @param ad The ad that is assigned to this listener.
     */
    public void onOpened(Ad ad) {

    }

    /**
     * Called when the user leaves the application through the ad. This is an optional override.
     *
     * @param ad The ad that is assigned to this ad listener.
     */
    public void onLeftApplication(Ad ad) {

    }

    /**
     * Called when the ad is closed. This is an optional override.
     *
     * @param ad The ad that is assigned to this listener.
     */
    public void onClosed(Ad ad) {

    }

    /**
     * Called on an in-app product (IAP) event. This is an optional override.
     *
     * @param ad        The ad that is assigned to this listener.
     * @param productId IAP product id.
     * @param quantity  IAP product quantity.
     */
    public void onIAPEvent(Ad ad, String productId, int quantity) {

    }

    /**
     * Called when the ad is expiring. This is an optional override.
     *
     * @param ad The ad that is assigned to this listener.
     */
    public void onExpiring(Ad ad) {
    }

    /**
     * Called when the ad is clicked. This is an optional override.
     *
     * @param ad The ad that is assigned to this listener.
     */
    public void onClicked(Ad ad) {

    }

    /**
     * Called when the ad starts playing audio.
     * This is an optional override. This is a deprecated method.
     *
     * @param ad The ad that is assigned to this listener.
     */
    @Deprecated
    public void onAudioStarted(Ad ad) {

    }

    /**
     * Called when the ad stops playing audio.
     * This is an optional override. This is a deprecated method.
     *
     * @param ad The ad that is assigned to this listener.
     */
    @Deprecated
    public void onAudioStopped(Ad ad) {

    }
}
