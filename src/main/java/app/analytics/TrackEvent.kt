package app.analytics

/** Logs [event] with the one parameter [key] = [value]. */
fun trackEvent(key: String, value: String, analyticsManager: AnalyticsManager, event: String) =
    analyticsManager.logEvent(event, mapOf(key to value))
