/*
 * Sends events to Google Analytics through two trackers created in initialize, one for
 * session-start events and a sampled main tracker for the rest. The category is the first
 * EventCategories prefix the action starts with.
 */
package app.analytics

import android.content.Context
import com.example.savefromNew.R
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker

class GoogleAnalyticsSink(context: Context) : AnalyticsSink {

    val googleAnalytics: GoogleAnalytics = GoogleAnalytics.getInstance(context)
    /**
     * Both trackers stay null until initialize runs, and the safe calls below skip sending until
     * then.
     */
    var mainTracker: Tracker? = null
    var sessionTracker: Tracker? = null

    override fun initialize() {
        mainTracker = googleAnalytics.newTracker(R.xml.tracker_main)
        // setSampleRate takes a percentage, so only about one in ten hits on the main tracker is
        // kept.
        mainTracker?.setSampleRate(10.0)
        sessionTracker = googleAnalytics.newTracker(R.xml.tracker_session_start)
    }

    override fun trackEvent(action: String, params: Map<String, Any>) {

        // Checks the ids in order and keeps the first matching prefix; with no match the category
        // is empty and the action is sent whole.
        val category = EventCategories.ids()
            .firstOrNull { action.startsWith(prefix = EventCategories.prefix(value = it)) }
            ?.let { EventCategories.prefix(value = it) } ?: ""

        // Drops the category and one following character when a category matched, e.g. a
        // five-letter prefix and "files_open" leave "open".
        val eventAction = action.drop(if (category.isEmpty()) 0 else category.length + 1)
        // The label is the map's toString form, e.g. {type=pdf}.
        val event = HitBuilders.EventBuilder()
            .setCategory(category)
            .setAction(eventAction)
            .setLabel(params.toString())
            .build()

        // Matches the full action, not the stripped one.
        when (action) {
            "app_session_start" ->
                sessionTracker?.send(event)
            else -> mainTracker?.send(event)
        }
    }

}
