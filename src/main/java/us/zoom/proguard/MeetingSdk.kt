package us.zoom.proguard

/** The meeting SDK as the app uses it: configuration, native callbacks (sinks) and JNI facades. */
interface MeetingSdk {
    val config: SdkConfig

    fun getMeetingServices(): MeetingServices

    fun getNativeBridge(): NativeBridge

    fun getProctoringModule(): ProctoringModule = ProctoringModule
}
