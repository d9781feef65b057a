package us.zoom.proguard

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext

/** The meeting chat's way to the current meeting: its default conference instance's context (null outside a meeting). */
object ConfContextHolder {
    /** The holder, as the meeting chat pages hand it to LogFormatter. */
    @JvmField
    val context: ConfContextHolder = this

    private val teamChatInfo = TeamChatInfo()
    private val tracker = MeetingChatTracker()

    fun getConfContext(): IDefaultConfContext? = ConfContext2.getInstance().getDefaultConfContext()

    /** The holder, as the meeting chat pages reach its parts (a().f(), a().i()). */
    fun a(): ConfContextHolder = this

    /** The meeting chat's team chat channel, as the last check-in answered. */
    fun f(): TeamChatInfo = teamChatInfo

    fun i(): MeetingChatTracker = tracker
}
