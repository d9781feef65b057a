package us.zoom.proguard

/** The configuration the meeting SDK runs with: its conference context and the JNI facades it uses. */
class SdkConfig(val nativeBridge: NativeBridge) {
    val confContext: SdkConfContext = SdkConfContext(nativeBridge)
}
