package us.zoom.proguard

/** A buddy (breakout-room attendee) of one conference instance, named by its unique join index. */
open class BuddyInfo(val confInstInfo: ConfInstInfo, val uniqueJoinIndex: Long) {

    override fun equals(other: Any?): Boolean =
        other is BuddyInfo && other.confInstInfo == confInstInfo && other.uniqueJoinIndex == uniqueJoinIndex

    override fun hashCode(): Int = confInstInfo.hashCode() * 31 + uniqueJoinIndex.hashCode()

    override fun toString(): String = "BuddyInfo(confInstInfo=$confInstInfo, uniqueJoinIndex=$uniqueJoinIndex)"
}
