package us.zoom.proguard

/** The meeting SDK's video part: the gallery order the user set by dragging videos (the core's layout UI). */
class VideoModule(private val bridge: NativeBridge) {
    private val orderState: VideoOrderState = VideoOrderState(bridge)

    fun getOrderState(): VideoOrderState = orderState
}

class VideoOrderState(private val bridge: NativeBridge) {
    fun isCustomOrder(confInstInfo: ConfInstInfo): Boolean = bridge.getLayoutUniversalUI().isDraggedListSet(confInstInfo)
}
