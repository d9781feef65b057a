package us.zoom.proguard

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The components of one meeting-SDK run: JNI facades, configuration, callback services and the scope of
 * its coroutines. ZmMeetingSDKMgr replaces the holder on release.
 */
class ComponentHolder {
    private val nativeBridge: NativeBridge = ZmNativeBridge()
    private val config: SdkConfig = SdkConfig(nativeBridge, this)
    private val meetingServices: MeetingServices = MeetingServices(nativeBridge)
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    fun getConfig(): SdkConfig = config

    fun getMeetingServices(): MeetingServices = meetingServices

    fun getNativeBridge(): NativeBridge = nativeBridge

    fun getScope(): CoroutineScope = scope
}
