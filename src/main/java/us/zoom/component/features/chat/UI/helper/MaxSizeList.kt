/*
 * A LinkedList capped at maxSize. Adds drop elements from the head to make room, and a bulk add
 * larger than maxSize throws.
 */
package us.zoom.component.features.chat.UI.helper

import java.util.LinkedList

class MaxSizeList<T>(private val maxSize: Int) : LinkedList<T>() {
    companion object {
        private const val serialVersionUID = 7091164135301319828L
    }

    /**
     * With maxSize 3, [a, b, c] plus d becomes [b, c, d].
     */
    override fun add(element: T): Boolean = if (size >= maxSize) {
        removeAt(0)
        super.add(element)
    } else {
        super.add(element)
    }

    /**
     * Trims size plus incoming minus maxSize from the head; with maxSize 5, 4 held and 3 added, 2
     * are removed and 5 remain.
     */
    override fun addAll(elements: Collection<T>): Boolean {
        if (elements.size > maxSize) {
            throw RuntimeException("elements is too large!")
        } else if ((this.size + elements.size) >= maxSize) {
            removeRange(0, (this.size + elements.size) - maxSize)
        }
        return super.addAll(elements)
    }

    /**
     * The head is removed before inserting, so index counts positions in the shortened list.
     */
    override fun add(index: Int, element: T) {
        if (this.size >= maxSize) {
            removeAt(0)
        }
        super.add(index, element)
    }
    override fun addAll(index: Int, elements: Collection<T>): Boolean {
        if (elements.size > maxSize) {
            throw RuntimeException("elements is too large!")
        } else if ((this.size + elements.size) >= maxSize) {
            removeRange(0, (this.size + elements.size) - maxSize)
        }
        return super.addAll(index, elements)
    }

    override fun removeAt(index: Int): T {
        return super.removeAt(index)
    }

}
