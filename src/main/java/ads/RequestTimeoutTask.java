/*
 * Fails an ad request whose time has run out. It drops the session from the owner's pending and
 * listener maps, and only if a listener was still registered does it report not filled, send a
 * request-failure message and log the timeout.
 */
package ads;

public class RequestTimeoutTask implements Runnable {

    public final AdSessionManager owner;
    public final String adSessionId;
    public final String zoneId;
    public final long timeoutMillis;

    public RequestTimeoutTask(AdSessionManager owner, String adSessionId, String zoneId, long timeoutMillis) {
        this.owner = owner;
        this.adSessionId = adSessionId;
        this.zoneId = zoneId;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public void run() {
        owner.pendingRequests.remove(adSessionId);
        // remove both returns and clears the listener, so a second run for the same session finds
        // none and does nothing more.
        AdRequestListener adRequestListener = owner.requestListeners.remove(adSessionId);

        if (adRequestListener != null) {
            adRequestListener.onRequestNotFilled(ErrorFactory.create(zoneId));

            JsonObject2 adSessionClearedDetails = new JsonObject2();
            JsonUtils.putString(adSessionClearedDetails, "id", adSessionId);
            JsonUtils.putString(adSessionClearedDetails, "zone_id", zoneId);

            JsonUtils.putInt(adSessionClearedDetails, "type", 1);
            JsonUtils.putInt(adSessionClearedDetails, "request_fail_reason", 26);

            new Message("AdSession.on_request_failure", 1, adSessionClearedDetails).send();

            // The log gives both the global request timeout and the time this view allowed.
            String details = "Timeout set to: " + AdManager.getInstance().requestTimeout + " ms. " +
                    "AdView request time allowed: " + this.timeoutMillis + " ms. " +
                    "AdView with adSessionId(" + adSessionId + ") - request failed.";
            Logger2.log(0, 0, "RequestNotFilled called due to a native timeout. " + details, true);
        }
    }
}
