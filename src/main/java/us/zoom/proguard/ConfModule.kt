package us.zoom.proguard

/** The meeting SDK's conference part: the instance the user is in, its options, its users' roles and its captions. */
class ConfModule(private val bridge: NativeBridge, private val confContext: SdkConfContext) {
    private val confRepository: ConfRepository = ConfRepository(bridge)
    private val userApi: ConfUserApi = ConfUserApi(bridge)
    private val captionApi: ConfCaptionApi = ConfCaptionApi(bridge)
    private val roleChangeApi: RoleChangeApi = RoleChangeApi(bridge)
    private val statusApi: ConfStatusApi = ConfStatusApi(bridge)
    private val regulatedUserApi: RegulatedUserApi = RegulatedUserApi()

    fun getConfInstInfo(): ConfInstInfo = confContext.currentConfInstInfo

    fun getConfInstType(): Int = confContext.currentConfInstInfo.confInstType

    fun getConfRepository(): ConfRepository = confRepository

    fun getUserApi(): ConfUserApi = userApi

    fun getCaptionApi(): ConfCaptionApi = captionApi

    fun getRoleChangeApi(): RoleChangeApi = roleChangeApi

    fun getStatusApi(): ConfStatusApi = statusApi

    fun getRegulatedUserApi(): RegulatedUserApi = regulatedUserApi

    fun getAicPlusModule(): AicUniversalUi = bridge.getAicUniversalUi()

    fun getPromptApi(): AicUniversalUi = bridge.getAicUniversalUi()
}

/** The conference's options as the core holds them. */
class ConfRepository(private val bridge: NativeBridge) {
    fun isSeparateAudioAllowed(confInstInfo: ConfInstInfo): Boolean =
        bridge.getConfMeetingOptions().isSeparateAudioAllowed(confInstInfo)

    /** Turns a conference option on (277: the meeting summary). */
    fun applyOption(confInstInfo: ConfInstInfo, option: Int) {
        applyOptionImpl(ConfInstInfoCodec.Encoder.encode(confInstInfo), option)
    }

    private external fun applyOptionImpl(confInstInfo: ByteArray, option: Int)
}

/** The local user's role in a conference instance. */
class ConfUserApi(private val bridge: NativeBridge) {
    fun isHost(confInstInfo: ConfInstInfo): Boolean = bridge.getUserListApi().isHost(confInstInfo)

    fun isShowAvatarEnabled(confInstInfo: ConfInstInfo): Boolean = bridge.getUserListApi().isShowAvatarEnabled(confInstInfo)

    /** Whether I am the host or a co-host (the meeting's privileged users). */
    fun isHostOrCoHost(confInstInfo: ConfInstInfo): Boolean = MeetingRoleHelper.isPrivilegedUser()

    /** Updates the local user's AI Companion state in the conference (1: the summary is on). */
    fun updateUserState(confInstInfo: ConfInstInfo, state: Int) {
        updateUserStateImpl(ConfInstInfoCodec.Encoder.encode(confInstInfo), state)
    }

    private external fun updateUserStateImpl(confInstInfo: ByteArray, state: Int)
}

/** The conference's captions (the core's caption manager). */
class ConfCaptionApi(private val bridge: NativeBridge) {
    fun enableSpeakerTag(confInstInfo: ConfInstInfo, userId: Long, enable: Boolean): Boolean =
        bridge.getLTTMgr().enableSpeakerTag(confInstInfo, userId, enable)
}

/** What the local user may do in the conference's AI features: stopping them (transcription among them). */
class ConfStatusApi(private val bridge: NativeBridge) {
    fun isStopAllowed(confInstInfo: ConfInstInfo): Boolean = bridge.getAicUniversalUi().hasStopAicPermission(confInstInfo)

    /** Whether the conference is in progress (joined and not ending). */
    fun isActive(confInstInfo: ConfInstInfo): Boolean = isActiveImpl(ConfInstInfoCodec.Encoder.encode(confInstInfo))

    private external fun isActiveImpl(confInstInfo: ByteArray): Boolean
}

/** The regulated user's choices in the meeting, which the core carries out. */
class RegulatedUserApi {
    /** The regulated user stays in the meeting although the AI Companion runs. */
    fun stayInMeeting(confInstInfo: ConfInstInfo) {
        stayInMeetingImpl(ConfInstInfoCodec.Encoder.encode(confInstInfo))
    }

    private external fun stayInMeetingImpl(confInstInfo: ByteArray)
}
