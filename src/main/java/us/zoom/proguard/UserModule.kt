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
}

/** The name a user shows under in the conference, as the core's user list gives it. */
class UserNameFormatter(private val bridge: NativeBridge) {
    fun getDisplayName(user: ConfUserInfo): String = bridge.getUserListApi().getDisplayName(user)
}
