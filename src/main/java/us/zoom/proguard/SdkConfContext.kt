package us.zoom.proguard

/**
 * The conference instances of the meeting SDK: the main conference, any instance by type and room, and
 * the one the user is in now (what the multi-conference events last reported, else what the native
 * core answers).
 */
class SdkConfContext(private val bridge: NativeBridge) : ConfInstCacheProvider {

    override val confInstCache: ConfInstCache = ConfInstCache()

    val mainConfInstInfo: ConfInstInfo = ConfInstInfo(MAIN_CONF_INST_TYPE)

    fun getConfInstInfo(confInstType: Int, roomId: Int): ConfInstInfo = ConfInstInfo(confInstType, roomId)

    val currentConfInstInfo: ConfInstInfo
        get() = confInstCache.current ?: bridge.getConfMeetingOptions().getCurrentConfInstInfo()

    /** The type of the conference instance the user is in now. */
    fun getConfInstType(): Int = currentConfInstInfo.confInstType

    /** What the conference's status says about showing its info. */
    fun getConfStatus(): ConfStatusInfo = ConfStatusInfo

    /** What the meeting's own options say about its info. */
    fun getMeetingOptions(): MeetingOptionsInfo = MeetingOptionsInfo

    /** The meeting's recording facade (its calls take the conference instance). */
    fun getRecordMgr(): CmrProvider = bridge.getCmrProvider()

    /** What the instances are now (isMultiInst). */
    fun getConfInstState(): SdkConfContext = this

    /** The user is in a conference instance besides the main meeting (a breakout or green room). */
    fun isMultiInst(): Boolean = getConfInstType() != MAIN_CONF_INST_TYPE

    companion object {
        const val MAIN_CONF_INST_TYPE = 1
    }
}
