package us.zoom.proguard

import android.app.Application

/** The app process this code runs in: the main process or the meeting (":conf") process. */
object AppContextProvider {
    const val PROCESS_TYPE_MAIN = 101
    const val PROCESS_TYPE_CONF = 102

    class ProcessInfo(val processType: Int)

    val processInfo: ProcessInfo by lazy {
        val name: String? = Application.getProcessName()
        ProcessInfo(if (name != null && name.endsWith(":conf")) PROCESS_TYPE_CONF else PROCESS_TYPE_MAIN)
    }

    fun get(): AppContextProvider = this

    /**
     * The meeting session that runs in this process, as the meeting UI reaches it: its meeting API (common
     * state, toolbar, top bar, settings, host tools, invite). The meeting's start sets it and its end clears
     * it; null while no meeting runs.
     */
    object SessionHolder {
        @Volatile
        private var meetingApi: MeetingAPI? = null

        @JvmStatic
        fun getMeetingApi(): MeetingAPI? = meetingApi

        @JvmStatic
        fun setMeetingApi(api: MeetingAPI?) {
            meetingApi = api
        }
    }
}
