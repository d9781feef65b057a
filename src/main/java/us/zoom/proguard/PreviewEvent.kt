package us.zoom.proguard

/** What the join-flow preview asks its page to do: request the camera permission, or open the virtual background page. */
sealed class PreviewEvent {
    data class CameraPermission(val requestCode: Int) : PreviewEvent()

    object ChoseVb : PreviewEvent()
}
