package us.zoom.proguard

/** The meeting SDK's user part: the users of a conference instance as the core's user list holds them. */
class UserModule(private val bridge: NativeBridge) {
    private val userRepository: UserRepository = UserRepository(bridge)
    private val userNameFormatter: UserNameFormatter = UserNameFormatter(bridge)

    fun getUserRepository(): UserRepository = userRepository

    fun getUserNameFormatter(): UserNameFormatter = userNameFormatter
}

class UserRepository(private val bridge: NativeBridge) {
    fun getMyself(confInstInfo: ConfInstInfo): ConfUserInfo? = bridge.getUserListApi().getMyself(confInstInfo)

    fun getUser(confInstInfo: ConfInstInfo, userId: Long): ConfUserInfo? = bridge.getUserListApi().getUserById(confInstInfo, userId)

    /** [user]'s role in the conference, as the native core numbers it (1: webinar attendee); 0 until it is loaded. */
    fun getUserRole(user: ConfUserInfo): Int =
        if (MainboardGate.isLoaded()) getUserRoleImpl(user.confInstInfo.confInstType, user.userID) else 0

    private external fun getUserRoleImpl(confInstType: Int, userId: Long): Int

    /** Whether [user] is the simulive webinar's recording gateway (the user that plays the recorded session). */
    fun isSimuliveRsGateway(user: ConfUserInfo?): Boolean {
        user ?: return false
        val player = bridge.getUserListApi().getSimuliveMasterVideoPlayer(user.confInstInfo) ?: return false
        return player.userID == user.userID
    }
}

/** The name a user shows under in the conference, as the core's user list gives it. */
class UserNameFormatter(private val bridge: NativeBridge) {
    fun getDisplayName(user: ConfUserInfo): String = bridge.getUserListApi().getDisplayName(user)
}
