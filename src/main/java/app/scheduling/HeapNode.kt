/*
 * Lets a heap node carry a link to its heap and its slot index.
 */
package app.scheduling

interface HeapNode {
    var heap: BinaryHeap<*>?
    var index: Int
}
