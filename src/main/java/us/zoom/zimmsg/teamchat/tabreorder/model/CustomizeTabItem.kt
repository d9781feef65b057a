/*
 * Holds one tab row for the reorder screen: its key, display string resource, hidden flag and a
 * mutable pin state, exposed through ReorderableItem.
 */
package us.zoom.zimmsg.teamchat.tabreorder.model

import androidx.annotation.StringRes
import us.zoom.proguard.AppContextHolder
import us.zoom.proguard.ReorderableItem

class CustomizeTabItem(override val key: String, @StringRes private val tabNameRes: Int, private val hidden: Boolean, private val pinType: PinType) : ReorderableItem {
    
    override fun isVisible(): Boolean {
        return !isHidden()
    }

    fun isHidden(): Boolean {
        return hidden
    }

    fun getPinType(): PinType {
        return pinType
    }

    fun getTabNameRes(): Int {
        return tabNameRes
    }

    override fun hide(): Boolean {
        return hidden
    }

    override fun name(): String {
        return AppContextHolder.getString(tabNameRes)
    }

    /**
     * Visible items get the smaller value, hidden ones the larger.
     */
    override fun getSortOrder(): Int = if (!hide()) 1002 else 1003

    class PinType(private var pinVal: Int) {
        /**
         * Any value other than PINNED, including out-of-range ones, counts as unpinned, and
         * togglePin turns such a value into PINNED.
         */
        val isPinned: Boolean get() {
            return pinVal == PINNED
        }

        fun togglePin() {
            pinVal = if (isPinned) UNPINNED else PINNED
        }

        /**
         * Equality and hash follow the mutable pinVal, so a PinType toggled while held in a
         * hash-based collection stays filed under its old hash.
         */
        override fun equals(other: Any?): Boolean {
            val otherPinType = other as? PinType ?: return false
            return otherPinType.pinVal == pinVal
        }

        override fun hashCode(): Int {
            return pinVal
        }

        @Retention(AnnotationRetention.SOURCE)
        @Target(AnnotationTarget.FIELD)
        annotation class PinValRestrict

        companion object {
            const val UNPINNED = 0
            const val PINNED = 1
        }
    }
}
