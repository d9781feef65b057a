package us.zoom.proguard

/** Builds the user identities that the meeting SDK's modules name users by (a role change's user, a share's presenter). */
object ShareSourceRequestFactory {
    /** The user of a conference user key (its instance type, room and user id), as the user module knows it. */
    fun createUserIdentity(module: UserModule, confInstType: Int, roomId: String?, userId: Long): ConfUserInfo {
        val info = ConfInstInfo(confInstType, roomId?.toIntOrNull() ?: ConfInstInfo.NO_ROOM)
        return module.getUserRepository().getUser(info, userId) ?: ConfUserInfo(info, userId)
    }

    /** The presenter of a share in the conference instance of [confInstType], for the share module's name helper. */
    fun create(module: ShareModule, confInstType: Int, userId: Long): ConfUserInfo =
        ConfUserInfo(ConfInstInfo(confInstType), userId)
}
