package us.zoom.proguard

/** The meeting SDK's user part: the users of a conference instance as the core's user list holds them. */
class UserModule(private val bridge: NativeBridge) {
    private val userRepository: UserRepository = UserRepository(bridge)

    fun getUserRepository(): UserRepository = userRepository
}

class UserRepository(private val bridge: NativeBridge) {
    fun getMyself(confInstInfo: ConfInstInfo): ConfUserInfo? = bridge.getUserListApi().getMyself(confInstInfo)
}
