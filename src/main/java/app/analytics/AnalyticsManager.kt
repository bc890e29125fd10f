/*
 * Sends each event to both sinks built from the context, lowercasing every parameter key and the
 * text form of every value before handing them over.
 */
package app.analytics

import android.content.Context
import java.util.Locale

class AnalyticsManager(context: Context) {

    val trackers: List<AnalyticsSink> = listOf(
        FirebaseSink(context),
        GoogleAnalyticsSink(context)
    )

    /**
     * Log event to all registered trackers
     */
    fun logEvent(event: String, params: Map<String, Any> = emptyMap()) {
        // The lowercased map is rebuilt for each sink, so {"Type": "PDF"} reaches each one as
        // {"type": "pdf"}.
        trackers.forEach { tracker ->
            val stringParams = params.map { (k, v) ->
                k.lowercase(Locale.ROOT) to v.toString().lowercase(Locale.ROOT)
            }.toMap()
            tracker.trackEvent(event, stringParams)
        }
    }

}
