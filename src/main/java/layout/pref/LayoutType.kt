/*
 * Gives each layout style the integer code that is stored in preferences.
 */
package layout.pref

enum class LayoutType(val code: Int) {
    LINEAR(0), GRID(1)
}
