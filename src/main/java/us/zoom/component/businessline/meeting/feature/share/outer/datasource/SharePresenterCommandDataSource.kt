/*
 * Forwards share-related requests to the meeting SDK and to the screen that hosts sharing. Calls
 * reach state and services through the delegated host members api, lifecycleScope, notifications
 * and uiState. UI commands and alerts are sent through notifications from coroutines on
 * lifecycleScope. Engine calls go to api's bitmapConverter or docsApi and fall back to false, 0,
 * "" or null when either is missing. Audio-share calls are keyed by a user bundle built from
 * FlagProvider.myUserId(). The only cached state is the conference instance info, which is
 * resolved on first read of confInstInfo.
 */
package us.zoom.component.businessline.meeting.feature.share.outer.datasource

import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import com.belrozo.cmmlib.AppUtil
import com.belrozo.nydus.camera.ZMCameraMgr
import com.belrozo.videobox.confapp.qa.ConfChecks
import kotlinx.coroutines.launch
import java.nio.ByteBuffer
import us.zoom.component.businessline.meeting.feature.share.outer.base.ISharePresenterHost
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.proguard.AppContextProvider
import us.zoom.proguard.AudioShareManager
import us.zoom.proguard.BundleUtils
import us.zoom.proguard.ConfInfoProvider
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.ConfSdkHolder
import us.zoom.proguard.FeatureFlags
import us.zoom.proguard.FlagProvider
import us.zoom.proguard.Logger2
import us.zoom.proguard.ShareAlert
import us.zoom.proguard.ShareAttendeeInfo
import us.zoom.proguard.ShareActionType
import us.zoom.proguard.ShareCommand
import us.zoom.proguard.ShareOutContentInfo
import us.zoom.proguard.ShareOutFeedDataState
import us.zoom.videomeetings.R

@StabilityInferred(parameters = 0)
class SharePresenterCommandDataSource(private val host: ISharePresenterHost) : ISharePresenterHost by host {


    fun showAlert(alert: ShareAlert) {
        Logger2.error(TAG, "[showAlert] alert:${alert}")
        // When lifecycleScope is null the launch is skipped and the alert is dropped with no
        // error. Otherwise it is sent asynchronously, after this method has returned.
        lifecycleScope?.launch {
            notifications.send(alert)
        }
    }

    fun stopPresentToRoomDirectly(showPresentToRoomCancelStatus: Boolean): Boolean {
        Logger2.error(TAG, "[stopPresentToRoomDirectly]")
        // Returns true in SDK mode even if api or the converter is null and nothing was stopped.
        // Outside SDK mode it returns false without touching the converter.
        return if (ConfChecks.isSdkMode(ConfSdkHolder.instance)) {
            val converter = api?.bitmapConverter()
            converter?.stopPresentToRoom(showPresentToRoomCancelStatus)
            true
        } else false
    }

    fun openUrl(url: String) {
        // A blank value such as "" or "   " returns here, before the error-level log, and no
        // OpenUrl command is sent.
        if (url.isBlank()) {
            Logger2.warning(TAG, "[openUrl] url is blank")
            return
        }
        Logger2.error(TAG, "[openUrl]")
        lifecycleScope?.launch {
            notifications.send(ShareCommand.OpenUrl(url))
        }
    }

    fun getWebShareUrl(type: ShareActionType): String {
        // The return inside the else branch leaves the whole function, not just the when. Types
        // not listed, for example any added later, yield "" instead of a lookup.
        val url = when (type) {
            ShareActionType.PresentToRoom -> shareService.presentUrl(confInstInfo)
            ShareActionType.Standard -> shareService.standardUrl(confInstInfo)
            ShareActionType.Alternate -> shareService.alternateUrl(confInstInfo)
            ShareActionType.Extended -> shareService.extendedUrl(confInstInfo)
            ShareActionType.Custom -> shareService.customUrl(confInstInfo)
            else -> {
                Logger2.warning(TAG, "[getWebShareUrl] wrong share out option type")
                return ""
            }
        }

        // The empty string stands for both an unsupported type and a missing URL, so callers
        // cannot tell the two apart.
        if (url == null) {
            Logger2.warning(TAG, "[getWebShareUrl] url is null")
            return ""
        }
        return url
    }

    fun toggleFlashlight(isOn: Boolean): Boolean {
        // The result is returned unchanged and is only logged here.
        val result = ZMCameraMgr.turnOnOrOffFlashlight(isOn)
        Logger2.error(TAG, "[turnOnOrOffFlashlight] isOn:${isOn}, result:${result}")
        return result
    }

    fun canStopWebWhiteBoard(): Boolean {
        val result = api?.bitmapConverter()?.canStopWebWhiteBoard()
        Logger2.error(TAG, "[canStopWebWhiteBoard] result:${result}")
        // A null api or converter counts as "cannot stop", so this returns false.
        return result ?: false
    }

    fun clearPTSharedFile() {
        Logger2.error(TAG, "[clearPTSharedFile]")
        // Reading api once into a local keeps the value stable and non-null for the call below,
        // even if the host's property changes meanwhile.
        val api = api ?: return
        api.bitmapConverter()?.clearPTSharedFile()
    }

    fun startZappShare(previewUrl: String) {
        Logger2.error(TAG, "[onPtStartZappShare] url:$previewUrl")
        val api = api ?: return
        api.bitmapConverter()?.startZappShare(previewUrl)
    }

    fun deleteShareTmp(path: String?) {
        Logger2.error(TAG, "[delShareTmp] path:$path")
        // A null path is logged and then ignored, so the log line does not prove a deletion
        // happened.
        if (path == null) return
        AppUtil.delShareTmp(path)
    }

    fun changeShareLoadingUiVisibility(isVisible: Boolean) {
        Logger2.error(TAG, "[changeShareLoadingUiVisibility] isVisible:${isVisible}")
        // The loading flag is set inside a coroutine, so the UI state changes after this call
        // returns, or never if lifecycleScope is null.
        lifecycleScope?.launch {
            uiState.setLoadingVisible(isVisible)
        }
    }

    fun requestUpdateSharePortMode(info: ShareOutContentInfo) {
        Logger2.error(TAG, "[requestUpdateSharePortMode] info: $info")
        val api = api ?: return

        api.bitmapConverter()?.requestSharePortMode(info)
    }

    fun updateShareOutFeedDataState(state: ShareOutFeedDataState) {
        Logger2.error(TAG, "[updateShareOutFeedDataState] state:${state}")
        lifecycleScope?.launch {
            // The update is asynchronous, like changeShareLoadingUiVisibility, so a read of
            // uiState right after this call may still show the old feed state.
            uiState.updateFeedState(state)
        }
    }

    fun disableAttendeeAnnotationForMySharedContent(confInstInfo: ConfInstInfo) {
        Logger2.error(TAG, "[disableAttendeeAnnotationForMySharedContent]")
        // Uses the confInstInfo argument, which shadows the private confInstInfo property, so the
        // cached lazy value is not consulted here.
        FeatureFlags.instance.di.shareAttendee().disableAnnotation(confInstInfo)
    }

    fun canStopCurDocs(): Boolean {
        val result = api?.docsApi()?.canStopCurDocs()
        Logger2.error(TAG, "[canStopCurDocs] result:${result}")
        return result ?: false
    }

    fun pushShareFrame(
        width: Int,
        height: Int,
        stride: Int,
        rectX: Int,
        rectY: Int,
        rectWidth: Int,
        rectHeight: Int,
        buffer: ByteBuffer,
    ) {
        // Unlike most methods here, this writes no log line. The buffer and rectangle values are
        // handed on unchanged, and a frame is silently dropped when api or the converter is null.
        val api = api ?: return
        api.bitmapConverter()?.pushShareFrame(width, height, stride, rectX, rectY, rectWidth, rectHeight, buffer)
    }

    private val shareService: ConfInfoProvider
        get() = com.google.android.gms.internal.mlkit_common.a.t(ZmMeetingSDKMgr)
    /**
     * Its first read runs obtainConfInstInfo, and every later read returns that same object for
     * the life of this instance.
     */
    private val confInstInfo: ConfInstInfo get() = confInstInfoLazy.value

    fun showShareSheet() {
        Logger2.error(TAG, "[showShareSheet]")
        lifecycleScope?.launch {
            notifications.send(ShareCommand.ShowShareSheet)
        }
    }

    fun showStartShareFailedAlert() {
        Logger2.error(TAG, "[showStartShareFailedAlert]")
        lifecycleScope?.launch {
            notifications.send(ShareAlert.ResourceAlert(R.string.zm_alert_start_share_fail))
        }
    }

    fun showUrlSelector() {
        Logger2.error(TAG, "[showUrlSelector]")
        lifecycleScope?.launch {
            notifications.send(ShareCommand.ShowUrlSelector)
        }
    }

    fun showVEBlockCameraShareAlert() {
        Logger2.error(TAG, "[showVEBlockCameraShareAlert]")
        lifecycleScope?.launch {
            notifications.send(ShareAlert.ResourceAlert(R.string.zm_alert_ve_block_camera_share_846755))
        }
    }

    fun startNativeSharePort(): Boolean {
        // prepare() runs before startAudioShare, and the boolean from the start call is the
        // method's result.
        AudioShareManager.prepare()
        val ret = AudioShareManager.startAudioShare(BundleUtils.userBundle(FlagProvider.myUserId()))
        Logger2.error(TAG, "[startNativeSharePort] result:${ret}")
        return ret
    }

    fun startWebDoc() {
        Logger2.error(TAG, "[startWebDoc]")
        lifecycleScope?.launch {
            notifications.send(ShareCommand.StartWebDoc)
        }
    }

    fun startWebWhiteBoard() {
        Logger2.error(TAG, "[startWebWhiteBoard]")
        lifecycleScope?.launch {
            notifications.send(ShareCommand.StartWebWhiteBoard)
        }
    }

    fun stopDocs() {
        Logger2.error(TAG, "[stopDocs]")
        val api = api ?: return
        api.docsApi()?.stopDocs()
    }

    fun stopListenShareWhenSendingShare() {
        Logger2.error(TAG, "[stopListenShareWhenSendingShare]")
        // The stop happens only when this check passes. Otherwise the method just logs its entry.
        if (com.google.android.gms.internal.mlkit_common.a.B(FeatureFlags.instance)) {
            Logger2.error(TAG, "[stopListenShareWhenSendingShare] is sending share")
            FeatureFlags.instance.di.shareViewer().stopListen()
        }
    }

    fun stopOthersShareContent() {
        Logger2.error(TAG, "[stopOthersShareContent]")
        val myUserId = FlagProvider.myUserId()
        // Despite its name, this flag covers only the local user (myUserId), while the roster
        // count below covers whoever is current.
        val isAnySharing = FeatureFlags.instance.di.shareState().isSharing(myUserId)
        val currentUserId = FeatureFlags.instance.di.shareRoster().currentUserId()
        val hasOtherSharingMe = FeatureFlags.instance.di
            .shareRoster()
            .sharerCount(currentUserId) > 0
        // Either condition is enough. For example, isAnySharing false with a sharer count of 2
        // stops audio share, while false with a count of 0 does nothing.
        if (isAnySharing || hasOtherSharingMe) {
            AudioShareManager.stopAudioShare(BundleUtils.userBundle(myUserId))
        }
    }

    fun stopSendingShareChannel() {
        Logger2.error(TAG, "[stopSendingShareChannel]")
        // Both steps are gated together: the audio channel stops first, then annotation is
        // switched off for ShareAttendeeInfo.Default.
        if (com.google.android.gms.internal.mlkit_common.a.B(FeatureFlags.instance)) {
            val myUserId = FlagProvider.myUserId()
            AudioShareManager.stopAudioShareChannel(BundleUtils.userBundle(myUserId))
            FeatureFlags.instance.di.directShare().setAnnotation(ShareAttendeeInfo.Default, false)
        }
    }

    fun stopWebWhiteBoard() {
        Logger2.error(TAG, "[stopWebWhiteBoard]")
        val api = api ?: return
        api.bitmapConverter()?.stopWebWhiteBoard()
    }

    fun syncDisableAttendeeAnnotationForMySharedContentStatus() {
        Logger2.error(TAG, "[syncDisableAttendeeAnnotationForMySharedContentStatus]")
        val myUserId = FlagProvider.myUserId()
        FeatureFlags.instance.di.shareAttendee().syncAnnotation(myUserId)
    }

    fun closeAudioShare() {
        // The user bundle is built here and rebuilt for the close call, and the close is issued
        // only when audio share reports enabled.
        val isAudioShareEnabled = AudioShareManager.isAudioShareEnabled(BundleUtils.userBundle(FlagProvider.myUserId()))
        Logger2.error(TAG, "[closeAudioShare] isAudioShareEnabled:${isAudioShareEnabled}")
        if (isAudioShareEnabled) {
            AudioShareManager.closeAudioShare(BundleUtils.userBundle(FlagProvider.myUserId()))
        }
    }

    fun dismissShareRelativeAlert() {
        Logger2.error(TAG, "[dismissShareRelativeAlert]")
        lifecycleScope?.launch {
            notifications.send(ShareCommand.DismissShareRelativeAlert)
        }
    }

    fun dismissShareSheet() {
        Logger2.error(TAG, "[dismissShareSheet]")
        lifecycleScope?.launch {
            notifications.send(ShareCommand.DismissShareSheet)
        }
    }

    fun getMatchedCameraId(): String {
        val result = api?.docsApi()?.matchedCameraId()
        Logger2.error(TAG, "[getMatchedCameraId] result:${result}")
        // Returns "" when api, docsApi or the camera ID is missing, so callers must treat an empty
        // string as "no match".
        return result ?: ""
    }

    fun getPTSharedFile(): Uri? {
        val uri = api?.bitmapConverter()?.getPTSharedFile()
        Logger2.error(TAG, "[getPTSharedFile] uri:${uri}")
        return uri
    }

    fun getPTShareStatus(): Int {
        // Returns 0 both when api is missing and when the converter is missing, so 0 also means
        // "status unavailable".
        val api = api ?: return 0
        return api.bitmapConverter()?.getPTShareStatus() ?: 0
    }

    fun isConfServiceAlive(): Boolean {
        val result = api?.docsApi()?.isConfServiceAlive()
        Logger2.error(TAG, "[isConfServiceAlive] result:${result}")
        return result ?: false
    }

    fun isDirectShareClient(): Boolean {
        // Unlike the api-based getters, this does not depend on api, so it answers even when the
        // host has no api.
        val result = ConfSdkHolder.instance
            .di
            .directShare()
            .isDirectShareClient()
        Logger2.error(TAG, "[isDirectShareClient] result:${result}")
        return result
    }

    fun isInShareOutUi(): Boolean {
        val result = api?.bitmapConverter()?.isInShareOutUi()
        Logger2.error(TAG, "[isInShareOutUi] result:${result}")
        return result ?: false
    }

    fun isSDKCustomizeUIMode(): Boolean {
        val result = api?.bitmapConverter()?.isSDKCustomizeUIMode()
        Logger2.error(TAG, "[isSDKCustomizeUIMode] result:${result}")
        return result ?: false
    }

    fun isVideoEffectsApplied(): Boolean {
        // Instance info is fetched separately here, not from the lazily cached confInstInfo.
        val instInfo = R8.a.y(ZmMeetingSDKMgr)
        val isBlurApplied = ZmMeetingSDKMgr
            .getConfig()
            .videoEffects()
            .controller()
            .isEffectsApplied(instInfo)
        Logger2.error(TAG, "[isVideoEffectsApplied] result:${isBlurApplied}")
        return isBlurApplied
    }

    fun isViewOnlyMeeting(): Boolean {
        val result = FlagProvider.isViewOnlyMeeting()
        Logger2.error(TAG, "[isViewOnlyMeeting] result:${result}")
        return result
    }

    fun leaveShareOutUi() {
        Logger2.error(TAG, "[leaveShareOutUi]")
        val api = api ?: return
        api.bitmapConverter()?.leaveShareOutUi()
    }

    fun notifyDirectShareClientStart() {
        Logger2.error(TAG, "[notifyDirectShareClientStart]")
        // Exactly one client starts. Returning the Unit result of directShare().start() leaves the
        // method, so shareClient().start() runs only when direct share is disabled.
        if (AppContextProvider.SessionHolder.session().settings().shareOptions().isDirectShareEnabled) {
            return ConfSdkHolder.instance.di.directShare().start()
        }
        ConfSdkHolder.instance.di.shareClient().start()
    }

    fun openFilePicker() {
        Logger2.error(TAG, "[openFilePicker]")
        lifecycleScope?.launch {
            notifications.send(ShareCommand.OpenFilePicker)
        }
    }

    fun openNativePhotoPicker() {
        Logger2.error(TAG, "[openNativePhotoPicker]")
        lifecycleScope?.launch {
            notifications.send(ShareCommand.OpenNativePhotoPicker)
        }
    }

    fun openNativePhotoPickerFromFile() {
        Logger2.error(TAG, "[openNativePhotoPickerFromFile]")
        lifecycleScope?.launch {
            notifications.send(ShareCommand.OpenNativePhotoPickerFromFile)
        }
    }

    fun returnToConfByIntegrationActivity() {
        // In SDK mode the method returns before any docsApi call. Outside it, a null api also ends
        // the call silently.
        if (ConfChecks.isSdkMode(ConfSdkHolder.instance)) {
            Logger2.error(TAG, "[returnToConfByIntegrationActivity] skip for sdk")
            return
        }
        Logger2.error(TAG, "[returnToConfByIntegrationActivity]")
        val api = api ?: return
        api.docsApi()?.returnToConf()
    }

    fun showBookmarkSelector() {
        Logger2.error(TAG, "[showBookmarkSelector]")
        lifecycleScope?.launch {
            notifications.send(ShareCommand.ShowBookmarkSelector)
        }
    }

    fun showShareOutUi() {
        Logger2.error(TAG, "[showShareOutUi]")
        val api = api ?: return
        api.bitmapConverter()?.showShareOutUi()
    }

    // Resolved once, on first use
    private val confInstInfoLazy = lazy(mode = LazyThreadSafetyMode.NONE) {
        obtainConfInstInfo()
    }

    companion object {
        private const val TAG = "SharePresenterCommandDataSource"

        /**
         * Its only caller is confInstInfoLazy, so it runs at most once per instance, apart from
         * the concurrent first-read case noted there.
         */
        private fun obtainConfInstInfo(): ConfInstInfo {
            return com.google.android.gms.internal.mlkit_common.a.s(ZmMeetingSDKMgr)
        }
    }
}
