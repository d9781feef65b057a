package us.zoom.proguard

/** The presence badge an avatar shows: none, or a [UserStatus]. */
sealed class StatusInfo {

    object NoPresence : StatusInfo()

    class Presence(val userStatus: UserStatus) : StatusInfo()

    /** The badge the prism avatar draws for this. */
    fun toUserStatus(): UserStatus = when (this) {
        is Presence -> userStatus
        NoPresence -> UserStatus.None
    }
}
