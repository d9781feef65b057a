package us.zoom.proguard

/**
 * Names one conference instance of the native core: its instance type (the main meeting, a breakout or
 * another sub-conference) and the room it stands for ([NO_ROOM] when it is not a room). Two infos are
 * equal when both parts are.
 */
open class ConfInstInfo(val confInstType: Int, val roomId: Int = NO_ROOM) {

    fun getInstType(): Int = confInstType

    override fun equals(other: Any?): Boolean =
        other is ConfInstInfo && other.confInstType == confInstType && other.roomId == roomId

    override fun hashCode(): Int = confInstType * 31 + roomId

    override fun toString(): String = "ConfInstInfo(confInstType=$confInstType, roomId=$roomId)"

    companion object {
        const val NO_ROOM = 65535
    }
}
