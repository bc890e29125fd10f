/*
 * Starts one native ad load and pushes either the loaded ad or null on failure into the producer's
 * channel. It then keeps the producer open so these callbacks can still deliver.
 */
package app.listeners

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun loadNativeAd(scope: ProducerScope<NativeAd?>, adLoader: AdLoader.Builder) {
    // The SDK callbacks cannot suspend, so trySend is used, and its result is discarded.
    adLoader
        .forNativeAd { nativeAd -> scope.trySend(nativeAd) }
        .withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                // Sending null lets a collector tell a failed load apart from one still pending.
                scope.trySend(null)
            }
        })
        .withNativeAdOptions(NativeAdOptions.Builder().build())
        .build().loadAd(AdRequest.Builder().build())
    // Suspend until the scope is closed
    scope.awaitClose {}
}
