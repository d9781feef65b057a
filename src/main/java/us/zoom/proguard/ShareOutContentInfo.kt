package us.zoom.proguard

import android.net.Uri
import android.webkit.WebView
import android.widget.FrameLayout

/** What this device shares out, as the share-out screen shows it. */
sealed class ShareOutContentInfo {

    /** A picked image file; [data] is its copy in the share folder (deleted once shown). */
    data class ImageContent(val data: Uri) : ShareOutContentInfo()

    data class MultipleImageContent(val data: List<Uri>) : ShareOutContentInfo()

    /** The live camera; [data] is the camera id. */
    data class CameraContent(val data: String) : ShareOutContentInfo()

    /** A photo just taken with the camera. */
    data class CameraPictureContent(val data: Uri) : ShareOutContentInfo()

    object WhiteBoardContent : ShareOutContentInfo()

    /** A PDF document: [data] is its path, [extra] its password (null when it has none). */
    data class PdfContent(val data: String, val extra: String?) : ShareOutContentInfo()

    data class WebViewContent(val data: String) : ShareOutContentInfo()

    /** An app's page: [extra] is the app's web view, [data] the container that holds it. */
    data class ZappContent(val data: FrameLayout, val extra: WebView) : ShareOutContentInfo()

    /** The whole screen: the screen capture sends it, no share view is shown. */
    object ScreenShareContent : ShareOutContentInfo()
}
