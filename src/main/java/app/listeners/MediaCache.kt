package app.listeners

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** Loads one native ad with the given builder: emits the ad, or null when loading fails. */
class MediaCache {
    operator fun invoke(builder: AdLoader.Builder): Flow<NativeAd?> = callbackFlow { loadNativeAd(this, builder) }
}
