/*
 * Wraps a native ad as a list item, bound by NativeAdViewHolder.
 */
package app.playlist2

import com.google.android.gms.ads.nativead.NativeAd

data class NativeAdViewObject(
    val nativeAd: NativeAd
)
