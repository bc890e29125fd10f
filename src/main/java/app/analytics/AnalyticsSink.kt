/*
 * Contract for an analytics backend: a setup step and event delivery.
 */
package app.analytics

interface AnalyticsSink {

    fun initialize()
    fun trackEvent(action: String, params: Map<String, Any>)

}
