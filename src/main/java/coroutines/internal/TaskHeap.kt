/*
 * Keeps HeapNode items in a binary min-heap, ordered by their compareTo and stored in a growable
 * array. Every move goes through swap, which rewrites the index field of both nodes, so a node's
 * index matches its slot and removeAt can take that index directly. add sets the owning heap on a
 * node, and removeAt clears it and sets the index to -1.
 */
package coroutines.internal

import coroutines.HeapNode
import coroutines.HeapOwner
import java.util.Arrays
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

// Binary min-heap; every node keeps track of its own index and owning heap.
public open class TaskHeap public constructor() {
    /**
     * Null until the first add; slots at or past the size are null.
     */
    public var items: Array<HeapNode?>? = null

    @Volatile
    private var `_size$volatile`: Int = 0

    public fun add(node: HeapNode) {
        node.setHeap(this as HeapOwner?)
        var items = this.items
        // The first add allocates 4 slots; when the array is full it doubles, e.g. size 4 in 4
        // slots grows to 8.
        if (items == null) {
            items = arrayOfNulls<HeapNode>(4)
            this.items = items
        } else {
            if (SIZE_UPDATER.get(this) >= items.size) {
                items = Arrays.copyOf(items, SIZE_UPDATER.get(this) * 2)
                this.items = items
            }
        }
        // The new node goes into the first free slot and then climbs toward the root.
        val s = SIZE_UPDATER.get(this)
        SIZE_UPDATER.set(this, s + 1)
        items[s] = node
        node.index = s
        siftUp(s)
    }

    public fun removeAt(index: Int): HeapNode {
        val items = items!!
        // After the decrement, the size is also the slot of the last node.
        SIZE_UPDATER.set(this, SIZE_UPDATER.get(this) - 1)
        if (index < SIZE_UPDATER.get(this)) {
            // Move the last node into the hole, then restore the heap order
            swap(index, SIZE_UPDATER.get(this))
            val parentIndex = (index - 1) / 2
            // The moved node sifts up if it is smaller than its parent, otherwise down; e.g.
            // removing slot 1 of 6 moves slot 5 into slot 1 and compares it with slot 0.
            if (index > 0 && items[index]!!.compareTo(items[parentIndex]!!) < 0) {
                swap(index, parentIndex)
                siftUp(parentIndex)
            } else {
                var i = index
                while (true) {
                    // Pick the smaller of the children 2i+1 and 2i+2, and swap down while that
                    // child is smaller than the current node.
                    var j = 2 * i + 1
                    if (j < SIZE_UPDATER.get(this)) {
                        if (j + 1 < SIZE_UPDATER.get(this) && items[j + 1]!!
                                .compareTo(items[j]!!) < 0
                        ) {
                            j++
                        }
                        if (items[i]!!.compareTo(items[j]!!) <= 0) {
                            break
                        }
                        swap(i, j)
                        i = j
                    } else {
                        break
                    }
                }
            }
        }
        // The removed node now sits in the old last slot; it is detached, given index -1, and its
        // slot is cleared.
        val result = items!![SIZE_UPDATER.get(this)]!!
        result.setHeap(null as HeapOwner?)
        result.index = -1

        items[SIZE_UPDATER.get(this)] = null
        return result
    }

    public fun siftUp(_i: Int) {
        var i = _i
        while (i > 0) {
            val items = items!!
            // The parent of slot i is (i-1)/2, so slot 5 compares with slot 2, then slot 2 with
            // slot 0.
            val parentIndex = (i - 1) / 2
            if (items[parentIndex]!!.compareTo(items[i]!!) <= 0) break
            swap(i, parentIndex)
            i = parentIndex
        }
    }

    public fun swap(i: Int, j: Int) {
        val items = items!!
        val tmp = items[j]!!
        items[j] = items[i]!!
        items[i] = tmp
        items[i]!!.index = i
        items[j]!!.index = j
    }

    public companion object {
        public val SIZE_UPDATER: AtomicIntegerFieldUpdater<TaskHeap> =
            AtomicIntegerFieldUpdater.newUpdater(TaskHeap::class.java, "_size\$volatile")
    }
}
