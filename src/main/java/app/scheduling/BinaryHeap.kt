/*
 * An array-backed binary min-heap whose nodes track their own slot. Every move goes through swap,
 * which writes the new slot into each node's index, while add and removeAt set or clear the node's
 * heap link. Smaller elements rise toward slot 0, so poll returns the least element.
 */
package app.scheduling

open class BinaryHeap<T> where T : HeapNode, T : Comparable<T> {

    @JvmField
    var nodes: Array<T?>? = null
    @Volatile private var _size = 0

    @Suppress("UNCHECKED_CAST")
    fun add(x: T) {
        x.heap = this
        var a = nodes
        // The first add allocates 4 slots, and a full array doubles, 4 to 8 to 16.
        if (a == null) {
            a = arrayOfNulls<HeapNode>(4) as Array<T?>
            nodes = a
        } else if (_size >= a.size) {
            a = a.copyOf(_size * 2)
            nodes = a
        }
        val i = _size
        _size = i + 1
        a[i] = x
        x.index = i
        // The new node starts in the last slot and moves up until its parent is not greater.
        siftUp(i)
    }

    fun firstImpl(): T? = nodes?.get(0)

    fun isEmpty(): Boolean = _size == 0

    fun removeAt(index: Int): T {
        val a = nodes!!
        val s = --_size
        // The last node fills the removed slot and then moves up if it is less than its parent,
        // otherwise down. For index 4, the parent is (4 - 1) / 2 = 1.
        if (index < s) {
            swap(index, s)
            val parentIndex = (index - 1) / 2
            when {
                index > 0 && a[index]!! < a[parentIndex]!! -> {
                    swap(index, parentIndex)
                    siftUp(parentIndex)
                }
                else -> {
                    // Move the node down while one of its children is smaller
                    var current = index
                    while (true) {
                        var child = 2 * current + 1
                        if (child >= s) break
                        val b = nodes!!
                        if (child + 1 < s && b[child + 1]!! < b[child]!!) child++
                        if (b[current]!! <= b[child]!!) break
                        swap(current, child)
                        current = child
                    }
                }
            }
        }
        val result = a[s]!!
        result.heap = null
        result.index = -1
        a[s] = null
        return result
    }

    /**
     * Only poll runs under the heap's monitor.
     */
    fun poll(): T? = synchronized(this) {
        if (_size > 0) removeAt(0) else null
    }

    fun siftUp(k: Int) {
        var index = k
        while (index > 0) {
            val a = nodes!!
            val parentIndex = (index - 1) / 2
            val parent = a[parentIndex]!!
            val element = a[index]!!
            if (parent <= element) return
            swap(index, parentIndex)
            index = parentIndex
        }
    }

    fun swap(i: Int, j: Int) {
        val a = nodes!!
        val aj = a[j]!!
        val ai = a[i]!!
        a[i] = aj
        a[j] = ai
        aj.index = i
        ai.index = j
    }
}
