package us.zoom.android.navigation

import us.zoom.proguard.NavigationItem2
import util.IntFormatter

/**
 * Navigation item id packed into an [Int]: flag 27, flag 26, priority, group segment,
 * item segment and low bits.
 */
class NavigationItemId private constructor(
    var bits: Int
) : NavigationItem2 {

    /**
     * An id sorts by itself: sortStrategy starts out as this same instance.
     */
    override var sortStrategy: NavigationItemId = this

    companion object {
        // Shifts
        const val ITEM_SHIFT = 5
        /**
         * Bit layout from bit 0: low bits 0-4, item 5-12, group 13-17, priority 18-25, then flag
         * 26 and flag 27. No mask covers bits 28-31.
         */
        const val GROUP_SHIFT = 13
        const val PRIORITY_SHIFT = 18
        const val FLAG26_SHIFT = 26
        const val FLAG27_SHIFT = 27

        // Masks
        val ZERO = 0
        val UNIT = 1
        val LOW_MASK = 31
        val SECOND_MASK = 255 shl ITEM_SHIFT
        val THIRD_MASK = 31 shl GROUP_SHIFT
        val FOURTH_MASK = 255 shl PRIORITY_SHIFT
        val FLAG26_MASK = 1 shl FLAG26_SHIFT
        val FLAG27_MASK = 1 shl FLAG27_SHIFT
        private val LOW_FIVE_BITS = 31
        val BYTE_MASK = 255
        private val FIVE_BIT_MASK = 31

        /**
         * The counters count down from the largest value each segment holds (255 and 31). Nothing
         * stops them going below zero, and only resetCounters restores them.
         */
        private var itemCounter = BYTE_MASK
        private var groupCounter = FIVE_BIT_MASK

        /**
         * Creates a builder for a group id, taking the next group segment.
         */
        fun newGroupBuilder(): GroupBuilder {
            // This is a post-decrement: the first group gets 31 and leaves the counter at 30.
            val groupSegment = groupCounter--
            val itemSegment = itemCounter
            return GroupBuilder(groupSegment, itemSegment)
        }

        /**
         * Creates a builder for a group id whose ids have flag 26 set, taking the next group segment.
         */
        fun newFlaggedGroupBuilder(): FlaggedGroupBuilder {
            val groupSegment = groupCounter--
            val itemSegment = itemCounter
            return FlaggedGroupBuilder(groupSegment, itemSegment)
        }

        /**
         * Creates a new [NavigationItemId] from the next item segment.
         */
        fun newLeafItemId(): NavigationItemId {
            val segment = itemCounter--
            val builder = LeafBuilder(segment)
            return builder.build()
        }

        /** The highest value of the priority segment. */
        const val highestPriority = 255

        /** A new item id (next item segment) for an entry added without a sort strategy of its own. */
        val defaultSortStrategy: NavigationItemId
            get() = newLeafItemId()

        fun resetCounters() {
            itemCounter = BYTE_MASK
            groupCounter = FIVE_BIT_MASK
        }
    }

    /** Returns the raw bits followed by each segment. */
    fun toDisplayString(): String {
        val flag27 = IntFormatter.format((bits and FLAG27_MASK) ushr FLAG27_SHIFT)
        val flag26 = IntFormatter.format((bits and FLAG26_MASK) ushr FLAG26_SHIFT)
        val priority = IntFormatter.format((bits and FOURTH_MASK) ushr PRIORITY_SHIFT)
        val groupOrItem = IntFormatter.format((bits and THIRD_MASK) ushr GROUP_SHIFT)
        val item = IntFormatter.format((bits and SECOND_MASK) ushr ITEM_SHIFT)
        val enabled = IntFormatter.format(bits and LOW_MASK)
        val dis = IntFormatter.format(bits)
        // Fields run from the highest segment down: flag 27, flag 26, priority, group, item, low
        // bits.
        return "${dis}(${flag27}-${flag26}-${priority}-${groupOrItem}-${item}-${enabled})"
    }

    interface IdBuilder {
        /** The priority segment */
        var priority: Int
        /** The low bits */
        val flagSegment: Int
        /** The item segment */
        val itemSegment: Int
        /** The flag segment, shifted to bit 27 */
        var tabSegment: Int
        /** The group segment */
        val groupSegment: Int

        /**
         * Builds the id from the flag, priority, group and item segments.
         */
        fun build(): NavigationItemId {
            // With priority 3, groupSegment 30, itemSegment 254 and no flag, the result is (3 shl
            // 18) or (30 shl 13) or (254 shl 5) = 786432 + 245760 + 8128 = 1040320. Nothing is
            // masked, so a priority above 255 runs into bit 26 and up.
            val i = (tabSegment shl FLAG27_SHIFT) or
                    (priority shl PRIORITY_SHIFT) or
                    (groupSegment shl GROUP_SHIFT) or
                    (itemSegment shl ITEM_SHIFT)
            // flagSegment is ORed in unshifted, so it lands in the low bits.
            val d = flagSegment or i
            return NavigationItemId(d)
        }
    }

    class LeafBuilder(override val itemSegment: Int) : IdBuilder {
        override val flagSegment: Int = 0
        override val groupSegment: Int = 0
        override var priority: Int = 0
        override var tabSegment: Int = 0
    }

    open class GroupBuilder(
        override val groupSegment: Int,
        override val itemSegment: Int
    ) : IdBuilder {
        override val flagSegment: Int = 0
        override var priority: Int = 0
        override var tabSegment: Int = 0

        /**
         * Builds an id of this group from the next item segment.
         */
        open fun nextItemId(): NavigationItemId {
            val group = groupSegment
            val item = itemCounter--
            return GroupBuilder(group, item).build()
        }
    }

    class FlaggedGroupBuilder(
        override val groupSegment: Int,
        override val itemSegment: Int
    ) : GroupBuilder(groupSegment, itemSegment) {
        override var priority: Int = 0

        override fun build(): NavigationItemId {
            // Flag 26 is set after the base build, so every id from this builder and from its
            // nextItemId carries it.
            val id = super.build()
            id.orBits(1 shl FLAG26_SHIFT)
            return id
        }

        override fun nextItemId(): NavigationItemId {
            val group = groupSegment
            val item = itemCounter--
            return FlaggedGroupBuilder(group, item).build()
        }
    }

    class RawBuilder(private val value: Int) : IdBuilder {
        override val flagSegment: Int = 0
        override val itemSegment: Int = 0
        override val groupSegment: Int = 0
        override var priority: Int = 0
        override var tabSegment: Int = 0

        /**
         * The value becomes the whole bit pattern, and the segment properties play no part.
         */
        override fun build(): NavigationItemId = NavigationItemId(value)
    }
}
