package app.analytics

/**
 * The event categories Google Analytics groups events by: an event's category is the prefix its
 * name starts with ("files_open" is in "files").
 */
object EventCategories {

    private val prefixes = listOf("app", "main", "browser", "files", "downloads", "player", "subscription", "rewarded")

    fun ids(): List<Int> = prefixes.indices.toList()

    fun prefix(value: Int): String = prefixes[value]
}
