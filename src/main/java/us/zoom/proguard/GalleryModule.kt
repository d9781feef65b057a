package us.zoom.proguard

/** The meeting SDK's gallery part: how the gallery's video order may be changed (the core's layout UI). */
class GalleryModule(private val bridge: NativeBridge) {
    private val orderConfig: GalleryOrderConfig = GalleryOrderConfig(bridge)

    fun getOrderConfig(): GalleryOrderConfig = orderConfig

    /** Whether the meeting offers its gallery scene now (the native core's answer; false until it is loaded). */
    fun isGallerySceneAvailable(confInstInfo: ConfInstInfo): Boolean =
        MainboardGate.isLoaded() && isGallerySceneAvailableImpl(confInstInfo.confInstType)

    private external fun isGallerySceneAvailableImpl(confInstType: Int): Boolean
}

class GalleryOrderConfig(private val bridge: NativeBridge) {
    fun isReorderDisabled(confInstInfo: ConfInstInfo): Boolean = bridge.getLayoutUniversalUI().isReorderDisabled(confInstInfo)

    fun getOrderedUserIds(confInstInfo: ConfInstInfo): LongArray = bridge.getLayoutUniversalUI().getOrderedUserIds(confInstInfo)
}
