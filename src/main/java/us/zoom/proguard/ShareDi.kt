package us.zoom.proguard

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * The parts of the share-out layer, one of each for the process. What the share screens and dialogs
 * hand on goes to the meeting core's share-out (each part's natives answer false / do nothing until
 * the core is loaded).
 */
class ShareDi {

    private val renderApi = ShareRenderApi()
    private val urlController = UrlController()
    private val shareModeHandler = ShareModeHandler()
    private val shareStateHandler = ShareStateHandler()
    private val renderService = RenderService()
    private val shareConfig = ShareConfig()
    private val videoConfig = VideoConfig()
    private val frameCaptureService = FrameCaptureService()
    private val shareApi = ShareApi()
    private val shareController = ShareController()
    private val shareActionHandler = ShareActionHandler()
    private val shareCapability = ShareCapability()
    private val shareActionModel = ShareActionModel()
    private val shareOutApi = ShareOutApi()
    private val screenShareStatus = ScreenShareStatus()

    /** The render the core keeps while this device shares something out (screen off, share stopped). */
    val safetyRenderApi: SafetyRenderApi = SafetyRenderApi()

    fun getRenderApi(): ShareRenderApi = renderApi

    fun getUrlController(): UrlController = urlController

    fun getShareModeHandler(): ShareModeHandler = shareModeHandler

    fun getShareStateHandler(): ShareStateHandler = shareStateHandler

    fun getRenderService(): RenderService = renderService

    fun getShareConfig(): ShareConfig = shareConfig

    fun getVideoConfig(): VideoConfig = videoConfig

    fun frameCaptureService(): FrameCaptureService = frameCaptureService

    fun getShareApi(): ShareApi = shareApi

    fun getShareController(): ShareController = shareController

    fun shareActionHandler(): ShareActionHandler = shareActionHandler

    fun getShareActionHandler(): ShareActionHandler = shareActionHandler

    fun getShareCapability(): ShareCapability = shareCapability

    fun getShareActionModel(): ShareActionModel = shareActionModel

    fun getShareOutApi(): ShareOutApi = shareOutApi

    fun screenShareStatus(): ScreenShareStatus = screenShareStatus

    /** What this device and meeting can share out (the core's answer). */
    class ShareCapability {
        fun isScreenShareSupported(): Boolean = MainboardGate.isLoaded() && isScreenShareSupportedImpl()

        fun isShareTypeSupported(type: ShareActionType): Boolean =
            MainboardGate.isLoaded() && isShareTypeSupportedImpl(type.toString())

        private external fun isScreenShareSupportedImpl(): Boolean
        private external fun isShareTypeSupportedImpl(type: String): Boolean
    }

    class ShareActionModel {
        /** The share sheet's choice: the core starts that kind of share. */
        fun selectShareType(type: ShareActionType) {
            if (MainboardGate.isLoaded()) selectShareTypeImpl(type.toString())
        }

        private external fun selectShareTypeImpl(type: String)
    }

    /** The SDK's share-out calls: what the host program shares through the meeting. */
    class ShareOutApi {
        fun shareImage(uri: Uri) {
            RenderApiHolder.uiState.contentInfo.value = ShareOutContentInfo.ImageContent(uri)
            if (MainboardGate.isLoaded()) shareImageImpl(uri.toString())
        }

        fun sharePdf(path: String, title: String?) {
            RenderApiHolder.uiState.contentInfo.value = ShareOutContentInfo.PdfContent(path, null)
            if (MainboardGate.isLoaded()) sharePdfImpl(path, title)
        }

        fun shareCamera(type: ShareActionType) {
            if (MainboardGate.isLoaded()) shareCameraImpl(type.toString())
        }

        fun shareWhiteboard() {
            RenderApiHolder.uiState.contentInfo.value = ShareOutContentInfo.WhiteBoardContent
            if (MainboardGate.isLoaded()) shareWhiteboardImpl()
        }

        fun shareUrl(url: String) {
            RenderApiHolder.uiState.contentInfo.value = ShareOutContentInfo.WebViewContent(url)
            if (MainboardGate.isLoaded()) shareUrlImpl(url)
        }

        fun stopShareOut() {
            RenderApiHolder.uiState.contentInfo.value = null
            if (MainboardGate.isLoaded()) stopShareOutImpl()
        }

        fun onMyVideoRotationChanged() {
            if (MainboardGate.isLoaded()) onMyVideoRotationChangedImpl()
        }

        private external fun shareImageImpl(uri: String)
        private external fun sharePdfImpl(path: String, title: String?)
        private external fun shareCameraImpl(type: String)
        private external fun shareWhiteboardImpl()
        private external fun shareUrlImpl(url: String)
        private external fun stopShareOutImpl()
        private external fun onMyVideoRotationChangedImpl()
    }

    /** The web page share: the core waits for the page the user picks in the URL dialog. */
    class UrlController {
        /** While the core waits for a page, other share dialogs stay away. */
        fun isDialogBlocked(): Boolean = MainboardGate.isLoaded() && isDialogBlockedImpl()

        fun confirm(url: String) {
            if (MainboardGate.isLoaded()) confirmImpl(url)
        }

        fun cancel() {
            if (MainboardGate.isLoaded()) cancelImpl()
        }

        private external fun isDialogBlockedImpl(): Boolean
        private external fun confirmImpl(url: String)
        private external fun cancelImpl()
    }

    /** The screen share's mode: one app only (true) or the entire screen (false). */
    class ShareModeHandler {
        fun onShareModeSelected(singleApp: Boolean) {
            if (MainboardGate.isLoaded()) onShareModeSelectedImpl(singleApp)
        }

        private external fun onShareModeSelectedImpl(singleApp: Boolean)
    }

    class ShareStateHandler {
        /** The user turned a share start down: [byUser] from a share dialog, [withoutChoice] when it closed without a button. */
        fun onShareCanceled(byUser: Boolean, withoutChoice: Boolean) {
            if (MainboardGate.isLoaded()) onShareCanceledImpl(byUser, withoutChoice)
        }

        private external fun onShareCanceledImpl(byUser: Boolean, withoutChoice: Boolean)
    }

    class RenderService {
        /** The device turned: the core renders the shared camera in the new orientation. */
        fun onVideoRotationChanged() {
            RenderApiHolder.notifications.videoRotation.tryEmit(Unit)
            if (MainboardGate.isLoaded()) onVideoRotationChangedImpl()
        }

        private external fun onVideoRotationChangedImpl()
    }

    class SafetyRenderApi {
        fun handleScreenOff() {
            if (MainboardGate.isLoaded()) handleScreenOffImpl()
        }

        fun handleStopSendShare() {
            if (MainboardGate.isLoaded()) handleStopSendShareImpl()
        }

        private external fun handleScreenOffImpl()
        private external fun handleStopSendShareImpl()
    }

    class ShareConfig {
        /** The device's sound may go out with a screen share. */
        fun isShareAudioEnabled(): Boolean = MainboardGate.isLoaded() && isShareAudioEnabledImpl()

        private external fun isShareAudioEnabledImpl(): Boolean
    }

    class VideoConfig {
        /** The meeting's video settings keep the 3D avatar out. */
        fun isAvatarHidden(): Boolean = MainboardGate.isLoaded() && isAvatarHiddenImpl()

        private external fun isAvatarHiddenImpl(): Boolean
    }

    /** The frames of a screen or camera share as the capture hands them on. */
    class FrameCaptureService {
        fun onFrameCaptured(frame: Bitmap) {
            if (MainboardGate.isLoaded()) onFrameCapturedImpl(frame)
        }

        fun onCapturePaused() {
            if (MainboardGate.isLoaded()) onCapturePausedImpl()
        }

        fun onCaptureResumed() {
            if (MainboardGate.isLoaded()) onCaptureResumedImpl()
        }

        private external fun onFrameCapturedImpl(frame: Bitmap)
        private external fun onCapturePausedImpl()
        private external fun onCaptureResumedImpl()
    }

    /** This device's share-out in the core. */
    class ShareApi {
        fun isScreenShareSupported(): Boolean = MainboardGate.isLoaded() && isScreenShareSupportedImpl()

        fun isCameraSharing(): Boolean = MainboardGate.isLoaded() && isCameraSharingImpl()

        /** What this device shares out now (the share-out screen's content; null when nothing). */
        fun getShareContent(): ShareOutContentInfo? = RenderApiHolder.uiState.contentInfo.value

        fun refreshShareState() {
            if (MainboardGate.isLoaded()) refreshShareStateImpl()
        }

        fun resetShareState() {
            if (MainboardGate.isLoaded()) resetShareStateImpl()
        }

        fun release() {
            if (MainboardGate.isLoaded()) releaseImpl()
        }

        private external fun isScreenShareSupportedImpl(): Boolean
        private external fun isCameraSharingImpl(): Boolean
        private external fun refreshShareStateImpl()
        private external fun resetShareStateImpl()
        private external fun releaseImpl()
    }

    class ShareController {
        /** Readies the core's share-out before a share starts. */
        fun prepareShare() {
            if (MainboardGate.isLoaded()) prepareShareImpl()
        }

        private external fun prepareShareImpl()
    }

    /** The listeners told of the screen share's status, each while its lifecycle lasts. */
    class ScreenShareStatus {
        private val listeners = mutableListOf<ShareListener>()

        fun addListener(listener: ShareListener, lifecycle: Lifecycle) {
            listeners.add(listener)
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    listeners.remove(listener)
                }
            })
        }
    }
}
