/*
 * Base class for nodes of a doubly linked list. The next and prev links sit in volatile fields and
 * are changed only through the two atomic field updaters in the companion object. Subclasses
 * decide when a node counts as removed. remove() then splices the node out by linking its nearest
 * live predecessor to its nearest live successor, and retries until both joined ends are still
 * live. clearPrev drops the backward link.
 */
package coroutines.internal

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

public abstract class LinkedNode {
    @Volatile
    private var `_next$volatile`: Any?

    @Volatile
    private var `_prev$volatile`: Any?

    public constructor(_prev: LinkedSegment?) {
        this.`_next$volatile` = null
        this.`_prev$volatile` = _prev
    }

    public fun clearPrev() {
        PREV_UPDATER.set(this, null)
    }

    public abstract fun isRemoved(): Boolean

    // Unlinks this node by connecting its nearest live neighbours to each other
    public fun remove() {
        // A node with no next is the last one and is never unlinked, so remove() leaves the tail
        // in place.
        if (getNext() == null) return
        while (true) {
            // Walk backward past removed predecessors; prev ends as null when the chain runs out
            // first.
            var prev: LinkedNode? = PREV_UPDATER.get(this) as LinkedNode?
            while (prev != null && prev.isRemoved()) prev = PREV_UPDATER.get(prev) as LinkedNode?
            var next: LinkedNode = getNext()!!
            // Walk forward past removed successors, but stop at the last node so next is never
            // null.
            while (next.isRemoved()) {
                val nextNode = next.getNext()
                if (nextNode == null) break
                next = nextNode
            }
            while (true) {
                val oldPrev: Any? = PREV_UPDATER.get(next)
                // A successor whose prev was already cleared keeps it cleared; otherwise it points
                // back at the live prev found above.
                val desiredPrev: LinkedNode? = if (oldPrev == null) null else prev
                if (PREV_UPDATER.compareAndSet(next, oldPrev, desiredPrev)) {
                    if (prev != null) NEXT_UPDATER.set(prev, next)
                    // Finish only when both joined ends are still live, or next is the tail; a
                    // neighbour removed meanwhile sends the outer loop around to splice again.
                    if (!next.isRemoved() || next.getNext() == null) {
                        if (prev == null) return
                        if (!prev.isRemoved()) return
                    }
                    break
                }
            }
        }
    }

    public fun getNext(): LinkedNode? {
        val next: Any? = NEXT_UPDATER.get(this)
        // A next field holding the UserRemoved marker reads as null, the same as the end of the
        // list.
        return if (next === UserRemoved) null else next as LinkedNode?
    }

    public companion object {
        public val NEXT_UPDATER: AtomicReferenceFieldUpdater<LinkedNode, Any> =
            AtomicReferenceFieldUpdater.newUpdater(
                LinkedNode::class.java,
                Any::class.java, "_next\$volatile"
            )

        public val PREV_UPDATER: AtomicReferenceFieldUpdater<LinkedNode, Any> =
            AtomicReferenceFieldUpdater.newUpdater(
                LinkedNode::class.java,
                Any::class.java, "_prev\$volatile"
            )
    }
}
