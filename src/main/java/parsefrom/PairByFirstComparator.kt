/*
 * Orders pairs by their Int first value, largest first.
 */
package parsefrom

internal class PairByFirstComparator<T : Any> : Comparator<Pair<Int, T>> {
        override fun compare(a: Pair<Int, T>, b: Pair<Int, T>): Int =
            compareValues(b.first, a.first)
    }
