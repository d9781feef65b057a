package us.zoom.proguard

/**
 * A participant of one conference instance, as the native core identifies it (and, for a user read from the core's user
 * list, the handle of the core's user object: 0 otherwise; not part of the identity).
 */
open class ConfUserInfo @JvmOverloads constructor(
    val confInstInfo: ConfInstInfo,
    val userID: Long,
    val nativeHandle: Long = 0,
) {

    override fun equals(other: Any?): Boolean =
        other is ConfUserInfo && other.confInstInfo == confInstInfo && other.userID == userID

    override fun hashCode(): Int = confInstInfo.hashCode() * 31 + userID.hashCode()

    override fun toString(): String = "ConfUserInfo(confInstInfo=$confInstInfo, userID=$userID)"
}
