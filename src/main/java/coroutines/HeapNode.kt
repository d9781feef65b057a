package coroutines

import coroutines.internal.TaskHeap

/** The heap a [HeapNode] belongs to. */
typealias HeapOwner = TaskHeap

/** An element of a [TaskHeap]: it knows its slot and its heap, and heaps order by [compareTo]. */
interface HeapNode : Comparable<HeapNode> {
    var index: Int

    fun setHeap(heap: HeapOwner?)
}
