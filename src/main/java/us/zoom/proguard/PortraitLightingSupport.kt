package us.zoom.proguard

/** Whether this device can brighten the user's video (portrait lighting), as the native core answers. */
object PortraitLightingSupport {
    fun isSupported(): Boolean = MainboardGate.isLoaded() && isSupportedImpl()

    private external fun isSupportedImpl(): Boolean
}
