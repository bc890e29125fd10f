/*
 * Holds one breadcrumb's title. Two items are equal exactly when their titles match, and the hash
 * comes from the title so it agrees with equals.
 */
package app.breadcrumbs

class BreadCrumbsItem(
    val title: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BreadCrumbsItem) return false

        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        return title.hashCode()
    }

    override fun toString(): String {
        return "BreadCrumbsViewObject(title=$title)"
    }
}
