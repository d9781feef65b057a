package us.zoom.proguard

/** The meeting SDK as the app uses it: configuration, native callbacks (sinks) and JNI facades. */
interface MeetingSdk {
    val config: SdkConfig

    fun getMeetingServices(): MeetingServices

    fun getNativeBridge(): NativeBridge

    fun getProctoringModule(): ProctoringModule = ProctoringModule

    /** Tells the main app's login service that a sign-in started from the meeting (the waiting room's sign in). */
    fun onStartLogin()
}
