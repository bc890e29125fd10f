/*
 * Receives the Google Mobile Ads initialization-complete callback through one shared instance. The
 * callback only reads the application's static instance into a local variable and does nothing
 * else.
 */
package app.ads;

import com.example.savefromNew.App;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitListener implements OnInitializationCompleteListener {

    public static final AdsInitListener INSTANCE = new AdsInitListener();

    @Override public final void onInitializationComplete(InitializationStatus initializationStatus) {
        App app = App.instance;
    }
}
