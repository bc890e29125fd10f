/*
 * Runnable that, when run, clears the shared AdManager ad-showing flag first and then tells the
 * listener the ad closed.
 */
package ads;

public class CloseTask implements Runnable {

    public final AdListener listener;
    public final Ad ad;

    public CloseTask(AdSessionManager owner, AdListener listener, Ad ad) {
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public void run() {
        AdManager adManager = AdManager.getInstance();
        adManager.adShowing = false;
        listener.onClosed(ad);
    }
}
