package us.zoom.zphone.server

/** What the phone service is doing besides its calls. */
object SipServerUtils {

    /** The call whose meeting is going on (a phone call taken into a meeting), or null when there is none. */
    @JvmStatic
    fun getOngoingSessionId(): String? = CmmSIPCallManager.getInstance().getMeetingCallId()
}
