/*
 * Forwards events to Firebase Analytics, turning the parameter map into a Bundle under the same
 * event name.
 */
package app.analytics

import android.content.Context
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseSink(context: Context) : AnalyticsSink {

    var firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    override fun initialize() {
        // No config
    }

    override fun trackEvent(action: String, params: Map<String, Any>) {
        // Each map entry becomes one Bundle pair, and bundleOf rejects any value type it cannot
        // store.
        val bundle = bundleOf(*params.toList().toTypedArray())
        firebaseAnalytics.logEvent(action, bundle)
    }

}
