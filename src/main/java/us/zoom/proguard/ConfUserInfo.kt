package us.zoom.proguard

/** A participant of one conference instance, as the native core identifies it. */
open class ConfUserInfo(val confInstInfo: ConfInstInfo, val userID: Long) {

    override fun equals(other: Any?): Boolean =
        other is ConfUserInfo && other.confInstInfo == confInstInfo && other.userID == userID

    override fun hashCode(): Int = confInstInfo.hashCode() * 31 + userID.hashCode()

    override fun toString(): String = "ConfUserInfo(confInstInfo=$confInstInfo, userID=$userID)"
}
