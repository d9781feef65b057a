/*
 * Gathers the meeting-state checks and permission requests that a share presenter consults before
 * sharing. It reaches appCtx, api, lifecycleScope and notifications through delegation to the
 * ISharePresenterHost. Query methods read meeting, webinar and share-manager state and log each
 * result. Action methods either call the share API directly or launch a coroutine on
 * lifecycleScope that sends a ShareAlert or ShareCommand to notifications. When lifecycleScope is
 * null those sends are skipped, when api is null API calls are skipped and api-backed booleans
 * fall back to false, and the only mutable state is forceSingleAppShare.
 */
package us.zoom.component.businessline.meeting.feature.share.outer.datasource

import com.belrozo.cmmlib.AppUtil

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import us.zoom.component.businessline.meeting.feature.share.outer.base.ISharePresenterHost
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.proguard.AdapterHelper
import us.zoom.proguard.AppContextProvider
import us.zoom.proguard.AppSettingsOpener
import us.zoom.proguard.AudioShareManager
import us.zoom.proguard.ConfInfoProvider
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.ConfInstTypeMapper
import us.zoom.proguard.ConfSdkHolder
import us.zoom.proguard.FlagProvider
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingDiHolder
import us.zoom.proguard.MeetingInfoProvider
import us.zoom.proguard.MeetingLeaveHelper
import us.zoom.proguard.NetworkUtil
import us.zoom.proguard.OverlayPermission
import us.zoom.proguard.ShareActionType
import us.zoom.proguard.ShareAlert
import us.zoom.proguard.ShareCommand
import us.zoom.proguard.ShareOutJobs
import us.zoom.videomeetings.R

/**
 * Data source class responsible for handling share presenter permissions
 * within a meeting. It acts as an intermediary for checking permissions
 * and managing conference configurations.
 *
 * @param host An instance of [ISharePresenterHost] that provides data and context for the
 * data source.
 */
internal class SharePresenterPermissionDataSource(
    private val host: ISharePresenterHost
) : ISharePresenterHost by host {

    companion object {
        /**
         * Log tag passed to every Logger2 call in this class, so all entries from these checks can
         * be filtered together.
         */
        private const val TAG = "SharePresenterPermissionDataSource"
    }

    /**
     * Loaded on first read and then kept for the lifetime of this instance; NONE mode adds no
     * locking around that first load.
     */
    private val confInstInfo: ConfInstInfo by lazy(LazyThreadSafetyMode.NONE) {
        ZmMeetingSDKMgr.loadConfInstInfo()
    }

    /**
     * A custom getter with no backing field, so every read asks ZmMeetingSDKMgr for the provider
     * again instead of caching it.
     */
    private val confInfoProvider: ConfInfoProvider
        get() = ZmMeetingSDKMgr.confInfoProvider()

    /**
     * Alias for confInstInfo; reading it triggers the lazy load, and it is the argument handed to
     * the confInfoProvider checks in hasShareScreenPermission.
     */
    private val confInfoProviderArgs: ConfInstInfo
        get() = confInstInfo

    /**
     * Recomputed from MeetingInfoProvider.isHost on every read and logged each time;
     * isInFullScreenModeAsParticipant uses the same call for its early return.
     */
    val isHostOrCoHost: Boolean
        get() = MeetingInfoProvider.isHost().also {
            Logger2.i(TAG, "[isHostOrCoHost] result:$it")
        }

    /**
     * Reset to false at the start of every requireScreenSharePermission call and set to true only
     * on its forced single-app branch, so it reflects the last such call and is false before any
     * call.
     */
    var forceSingleAppShare: Boolean = false

    fun isBoModerator() = MeetingInfoProvider.isBoModerator().also {
        Logger2.i(TAG, "[isBoModerator] result:$it")
    }

    /**
     * Checks in a fixed order: a missing context gives false, then OverlayPermission with the
     * account's needDrawOverlays setting, then AdapterHelper only when checkAdapterHelper is true.
     * Example: OverlayPermission says no, checkAdapterHelper is true, and the helper is enabled
     * and granted, so the result is true; with checkAdapterHelper false the same state gives
     * false.
     */
    fun canDrawOverlays(checkAdapterHelper: Boolean): Boolean {
        // Local copy shadows the delegated property, so the host value is read once and
        // smart-casts to non-null after the check.
        val appCtx = appCtx
        if (appCtx == null) {
            Logger2.e(TAG, "[canDrawOverlays] appCtx is null")
            return false
        }
        // The same account setting lookup is repeated in hasShareScreenPermission; both pass it to
        // their permission helper rather than deciding on it here.
        val needDrawOverlaysPermission = AppContextProvider.SessionHolder.session().account()
            .settings().needDrawOverlays()
        Logger2.i(
            TAG,
            "[canDrawOverlays] needDrawOverlaysPermission:${needDrawOverlaysPermission}"
        )
        if (OverlayPermission.canDrawOverlays(appCtx, needDrawOverlaysPermission)) {
            Logger2.i(TAG, "[canDrawOverlays] settings enable")
            return true
        }
        // Both the enabled flag and the granted flag must be true; the fallback counts only when
        // the caller opted in.
        if (checkAdapterHelper && AdapterHelper.getInstance().isEnabled &&
            AdapterHelper.getInstance().isDrawOverlaysGranted
        ) {
            Logger2.i(TAG, "[canDrawOverlays] adapter helper enable")
            return true
        }
        Logger2.i(TAG, "[canDrawOverlays] can not draw")
        return false
    }

    /**
     * Reads the flag from the conference instance on every call;
     * stopPresentToRoomInDirectShareClient relies on it to decide whether to stop presenting.
     */
    fun isDirectShareClient() = ConfSdkHolder.shared.di
        .confInst()
        .isDirectShareClient().also {
            Logger2.i(TAG, "[isDirectShareClient] result:$it")
        }

    fun isFocusModeOn() = MeetingLeaveHelper.isEnabled().also {
        Logger2.i(TAG, "[isFocusModeOn] result:$it")
    }

    /**
     * Returns false early unless the meeting is a webinar, is not in the green room and is in
     * multi-share; only then are share source counts compared.
     */
    fun isGrabOthersReachedMaximum(): Boolean {
        if (!FlagProvider.isWebinar()) {
            Logger2.i(TAG, "[isGrabOthersReachedMaximum] not in webinar")
            return false
        }
        if (FlagProvider.isInGreenRoom()) {
            Logger2.i(TAG, "[isGrabOthersReachedMaximum] is in gr")
            return false
        }
        if (!AudioShareManager.isInMultiShare()) {
            Logger2.i(TAG, "[isGrabOthersReachedMaximum] is not in multi share")
            return false
        }
        // The current source key is passed to the count query, and the count is compared against
        // the webinar maximum.
        val currentKey = MeetingDiHolder.shared.di.shareSources().currentKey()
        val otherVisibleShareSourceCount =
            MeetingDiHolder.shared.di.shareSources().otherVisibleShareSourceCount(currentKey)
        val webinarMaxShareCount = AudioShareManager.getWebinarMaxShareCount()
        // Uses >=, so reaching the limit counts as the maximum: with 2 other visible sources and a
        // maximum of 2 the result is true, and with 1 it is false.
        val result = otherVisibleShareSourceCount >= webinarMaxShareCount
        Logger2.i(
            TAG,
            "[isGrabOthersReachedMaximum] otherVisibleShareSourceCount:$otherVisibleShareSourceCount, " +
                "webinarMaxShareCount:$webinarMaxShareCount"
        )
        return result
    }

    fun isInFullScreenModeAsParticipant(): Boolean {
        // The host check runs first, so a host always gets false whatever the full-screen state.
        if (MeetingInfoProvider.isHost()) {
            Logger2.i(TAG, "[isInFullScreenModeAsParticipant] result:false, is host or cohost")
            return false
        }
        return AudioShareManager
            .isInFullScreenMode().also {
                Logger2.i(TAG, "[isInFullScreenModeAsParticipant] result:$it")
            }
    }

    fun isInSilentMode() = FlagProvider.isInSilentMode().also {
        Logger2.i(TAG, "[isInSilentMode] result:$it")
    }

    fun isInViewOnlyMeeting() = FlagProvider
        .isInViewOnlyMeeting().also {
            Logger2.i(TAG, "[isInViewOnlyMeeting] result:$it")
        }

    fun isInWatchOnlyMode() = MeetingInfoProvider.isWatchOnly().also {
        Logger2.i(TAG, "[isInWatchOnlyMode] result:$it")
    }

    /**
     * @see AudioShareManager.isShareDisabledByExternalLimit
     */
    fun isShareDisabledByExternalLimit() = AudioShareManager
        .isShareDisabledByExternalLimit().also {
            Logger2.i(TAG, "[isShareDisabledByExternalLimit] result:$it")
        }

    /**
     * @see AudioShareManager.isShareDisabledByInfoBarrier
     */
    fun isShareDisabledByInfoBarrier() = AudioShareManager
        .isShareDisabledByInfoBarrier().also {
            Logger2.i(TAG, "[isShareDisabledByInfoBarrier] result:$it")
        }

    /**
     * @see AudioShareManager.isShareLocked
     */
    fun isShareLocked() = AudioShareManager.isShareLocked().also {
        Logger2.i(TAG, "[isShareLocked] result:$it")
    }

    /**
     * Checks if cloud files support sharing.
     *
     * @param type Identifies the type of share action being performed.
     *
     * @return true if cloud files support sharing, false otherwise.
     */
    fun isCloudFilesSupportShare(type: ShareActionType) =
        AudioShareManager.isCloudFilesSupportShare(type).also {
            Logger2.i(
                TAG, "[isCloudFilesSupportShare] requestCode:$type, result:$it"
            )
        }

    fun canShareAudio(): Boolean {
        // Audio sharing is gated on the full screen-share permission chain first, so any failure
        // there gives false without consulting the audio flag.
        if (!hasShareScreenPermission()) {
            Logger2.i(TAG, "[canShareAudio] no share screen permission")
            return false
        }
        // The also block runs on the nullable result, so a missing api logs null before the elvis
        // turns it into false.
        return api?.shareApi()?.isAudioShareEnabled().also {
            Logger2.i(TAG, "[canShareAudio] result:$it")
        } ?: false
    }

    /**
     * @see AudioShareManager.isGroupPrivateShareEnabled
     */
    fun isGroupPrivateShareEnabled(confInstType: Int) =
        AudioShareManager.isGroupPrivateShareEnabled(ConfInstTypeMapper.toConfInstType(confInstType)).also {
            // The raw Int is logged, while the converted ConfInstTypeMapper value is what
            // AudioShareManager receives.
            Logger2.i(
                TAG, "[isGroupPrivateShareEnabled] confInstType:$confInstType, result:$it"
            )
        }

    /**
     * Starts the AdapterHelper listener only when the helper is enabled;
     * stopDrawOverlaysPermissionListener stops it under the same condition.
     */
    fun requireDrawOverlaysPermission() {
        val appCtx = appCtx
        if (appCtx == null) {
            Logger2.e(TAG, "[requireDrawOverlaysPermission] appCtx is null")
            return
        }
        Logger2.i(TAG, "[requireDrawOverlaysPermission]")
        AdapterHelper.getInstance().takeIf {
            it.isEnabled
        }?.startListener(appCtx)
        // Null when api is missing, which differs from an explicit false.
        val required = api?.shareApi()?.isDrawOverlaysRequired()
        // The start-share-fail alert is sent only when the API reports draw overlays as not
        // required (exactly false); true or a null api sends nothing.
        lifecycleScope?.takeIf {
            required == false
        }?.launch {
            notifications.send(
                ShareAlert.StartShareFail(
                    resId = R.string.zm_alert_start_share_fail
                )
            )
        }
    }

    /**
     * Requests the screen share permission directly when single app share is forced
     * or not available, otherwise shows the screen share mode selector.
     */
    fun requireScreenSharePermission() {
        // Cleared first so a forced state from an earlier call does not persist when the setting
        // changes.
        forceSingleAppShare = false
        // Branch order matters: the forced setting wins over the OS and full-screen checks.
        // Example: forced on an OS below 15 still requests directly with supportSingleAppShare
        // true.
        if (AppContextProvider.SessionHolder.session().account().settings()
                .isSingleAppShareForced
        ) {
            Logger2.i(
                TAG,
                "[requireScreenSharePermission] support single app share, " +
                    "force enable single app share"
            )
            forceSingleAppShare = true
            requestScreenSharePermissionDirectly(supportSingleAppShare = true)
        } else if (!ZmOsUtils.isAtLeast15()) {
            Logger2.i(
                TAG,
                "[requireScreenSharePermission] not support single app share, " +
                    "OS version < 15"
            )
            requestScreenSharePermissionDirectly(supportSingleAppShare = false)
        } else if (AudioShareManager.isInFullScreenMode()) {
            Logger2.i(
                TAG,
                "[requireScreenSharePermission] block single app share when " +
                    "full screen mode enable"
            )
            // Full-screen mode falls back to a request without single-app support rather than
            // offering the selector.
            requestScreenSharePermissionDirectly(supportSingleAppShare = false)
        } else {
            Logger2.i(
                TAG,
                "[requireScreenSharePermission] show screen share mode selector"
            )
            // Only this branch asks the UI for the mode selector; no permission request is made
            // here, and nothing is sent if lifecycleScope is null.
            lifecycleScope?.launch {
                notifications.send(ShareCommand.ShowScreenShareModeSelector)
            }
        }
    }

    fun requestScreenSharePermissionDirectly(supportSingleAppShare: Boolean) {
        Logger2.i(
            TAG,
            "[requestScreenSharePermissionDirectly] supportSingleAppShare:" +
                supportSingleAppShare
        )
        // Does nothing when api is null; no result is returned to the caller.
        api?.shareApi()?.requestScreenSharePermission(supportSingleAppShare)
    }

    /**
     * @see AudioShareManager.addGroupPrivateShareReceivers
     */
    fun addGroupPrivateShareReceivers(confInstType: Int) {
        Logger2.i(
            TAG, "[addGroupPrivateShareReceivers] confInstType:$confInstType"
        )
        // Converts the Int with ConfInstTypeMapper before delegating, the same way the other group
        // private share methods do.
        AudioShareManager.addGroupPrivateShareReceivers(ConfInstTypeMapper.toConfInstType(confInstType))
    }

    /**
     * Dismisses the share out blocked alert.
     */
    fun dismissShareOutBlockedAlert(shareOutBlockedAlertStateTag: String) {
        Logger2.i(
            TAG, "[dismissShareOutBlockedAlert] tag:$shareOutBlockedAlertStateTag"
        )
        // Sends the dismiss command carrying the given tag, asynchronously on lifecycleScope.
        lifecycleScope?.launch {
            notifications.send(
                ShareCommand.DismissShareOutBlocked(tag = shareOutBlockedAlertStateTag)
            )
        }
    }

    /**
     * Shows a dialog alerting the user that the network has been disconnected.
     */
    fun showNetworkDisconnectDialog() {
        Logger2.i(TAG, "[showNetworkDisconnectDialog]")
        lifecycleScope?.launch {
            notifications.send(
                ShareAlert.NetworkDisconnected(
                    resId = R.string.zm_alert_network_disconnected
                )
            )
        }
    }

    fun shouldShowShareFileFromPtTip(): Boolean {
        // Null when api is missing, and that null is logged before it becomes false.
        val result = api?.shareApi()?.shouldShowShareFileFromPtTip()
        Logger2.i(TAG, "[shouldShowShareFileFromPtTip] result:$result")
        return result ?: false
    }

    /**
     * @see ShareAlert.WebWhiteBoardBlocked
     */
    fun showShareBlockByWebWhiteBoardAlert() {
        Logger2.i(TAG, "[showShareBlockByWebWhiteBoardAlert]")
        // Like the other show methods, the alert is queued on lifecycleScope and is not sent when
        // the scope is null.
        lifecycleScope?.launch {
            notifications.send(ShareAlert.WebWhiteBoardBlocked)
        }
    }

    /**
     * @see ShareAlert.ScreenDisabled
     */
    fun showShareScreenDisabledAlert() {
        Logger2.i(TAG, "[showShareScreenDisabledAlert]")
        lifecycleScope?.launch {
            notifications.send(ShareAlert.ScreenDisabled)
        }
    }

    /**
     * @see ShareAlert.BlockByDoc
     */
    fun showShareBlockByDocAlert() {
        Logger2.i(TAG, "[showShareBlockByDocAlert]")
        lifecycleScope?.launch {
            notifications.send(ShareAlert.BlockByDoc)
        }
    }

    /**
     * @see ShareAlert.BlockByFullScreen
     */
    fun showShareBlockByFullScreenModeAlert() {
        Logger2.i(TAG, "[showShareBlockByFullScreenModeAlert]")
        lifecycleScope?.launch {
            notifications.send(ShareAlert.BlockByFullScreen)
        }
    }

    /**
     * @see ShareAlert.CannotLaunch
     */
    fun showCannotLaunchShareAlert() {
        Logger2.i(TAG, "[showCannotLaunchShareAlert]")
        lifecycleScope?.launch {
            // Unlike the parameterless alerts, this one carries title and message resource ids
            // chosen here.
            notifications.send(
                ShareAlert.CannotLaunch(
                    titleResId = R.string.zm_unable_to_share_in_meeting_title_93170,
                    msgResId = R.string.zm_unable_to_share_in_meeting_msg_93170
                )
            )
        }
    }

    /**
     * @see ShareAlert.ShareOutBlocked
     */
    fun showShareOutBlockAlert(alertState: ShareOutJobs, delayTime: Long = 0) {
        Logger2.i(
            TAG, "[showShareOutBlockAlert] alertState:$alertState, delayTime:$delayTime"
        )
        // The wait happens inside the coroutine, so the caller returns at once.
        lifecycleScope?.launch {
            // Only a positive delayTime waits; zero or negative sends immediately. delay is
            // cancellable, so cancelling the scope during the wait drops the alert.
            if (delayTime > 0) {
                delay(delayTime)
            }
            notifications.send(ShareAlert.ShareOutBlocked(alertState))
        }
    }

    /**
     * Counterpart to the listener start in requireDrawOverlaysPermission; it is a no-op without a
     * context or when AdapterHelper is disabled.
     */
    fun stopDrawOverlaysPermissionListener() {
        val appCtx = appCtx
        if (appCtx == null) {
            Logger2.e(TAG, "[stopDrawOverlaysPermissionListener] appCtx is null")
            return
        }
        Logger2.i(TAG, "[stopDrawOverlaysPermissionListener]")
        AdapterHelper.getInstance().takeIf {
            it.isEnabled
        }?.stopListener(appCtx)
    }

    fun stopPresentToRoomInDirectShareClient(showPresentToRoomCancelStatus: Boolean) {
        // isDirectShareClient logs its own result as well as the combined log below.
        val isDirectShareClient = isDirectShareClient()
        Logger2.i(
            TAG,
            "[stopPresentToRoomInDirectShareClient] isDirectShareClient:$isDirectShareClient, " +
                "showPresentToRoomCancelStatus:$showPresentToRoomCancelStatus"
        )
        if (isDirectShareClient) {
            // Skipped for clients that are not direct share clients, and also when api is null.
            api?.shareApi()?.stopPresentToRoom(showPresentToRoomCancelStatus)
        }
    }

    /**
     * Updates the group private share status.
     * This function manages the status of the group's private share functionality based on the provided configuration instance type and the desired sharing state.
     *
     * @param confInstType The type of conference instance.
     *
     * @param enable A boolean flag indicating whether to enable or disable group private share.
     */
    fun updateGroupPrivateShareStatus(confInstType: Int, enable: Boolean) {
        Logger2.i(
            TAG,
            "[updateGroupPrivateShareStatus] confInstType:$confInstType, " +
                "enable:$enable"
        )
        // The enable flag is passed through unchanged after the type conversion.
        AudioShareManager.updateGroupPrivateShareStatus(ConfInstTypeMapper.toConfInstType(confInstType), enable)
    }

    /**
     * Checks if the share out status is enabled.
     *
     * @return true if the share out status is enabled, false otherwise.
     */
    fun isShareOutStatusEnabled() = NetworkUtil.isShareOutStatusEnabled(ZmBaseApplication.getInstance()).also {
        // Uses the application instance rather than the host's appCtx, so it works even when
        // appCtx is null.
        Logger2.i(TAG, "[ShareOutStatusRepository] result:$it")
    }

    fun delShareTmp(path: String) {
        Logger2.i(TAG, "[delShareTmp] path:$path")
        // Null or blank paths are dropped. Example: "  " is logged but not deleted.
        val validPath = path.takeIf { !it.isNullOrBlank() }
        if (validPath != null) {
            AppUtil.delShareTmp(validPath)
        }
    }

    /**
     * Sends the given alert to the share notifications.
     */
    fun showSharePresentAlert(alert: ShareAlert) {
        Logger2.i(TAG, "[showSharePresentAlert] alert:$alert")
        // General-purpose sender for any ShareAlert; the specific show methods above do the same
        // with fixed alerts.
        lifecycleScope?.launch {
            notifications.send(alert)
        }
    }

    /**
     * Checks for the necessary permissions to share the screen.
     *
     * This method returns a boolean value indicating whether
     * the application has the required permissions to share
     * its screen content.
     *
     * @return `true` if the application has screen sharing permissions,
     *         `false` otherwise.
     */
    fun hasShareScreenPermission(): Boolean {
        // Each gate must pass in order: context present, checkSharePermission, screen share not
        // disabled, desktop share not disabled, api present, and canShareScreenForSDK. Any failure
        // ends at the final false.
        val appCtx = appCtx
        if (appCtx == null) {
            Logger2.e(TAG, "[hasShareScreenPermission] appCtx is null")
            return false
        }
        val needDrawOverlaysPermission = AppContextProvider.SessionHolder.session().account()
            .settings().needDrawOverlays()
        Logger2.i(
            TAG,
            "[hasShareScreenPermission] needDrawOverlaysPermission:${needDrawOverlaysPermission}"
        )
        if (AppSettingsOpener.checkSharePermission(appCtx, needDrawOverlaysPermission)) {
            // Both conference checks read the lazily loaded confInstInfo through
            // confInfoProviderArgs.
            if (!confInfoProvider.isScreenShareDisabled(confInfoProviderArgs)) {
                if (!confInfoProvider.isShareDesktopDisabled(confInfoProviderArgs)) {
                    // A local snapshot of the host api so the null check smart-casts for the call
                    // below.
                    val api = api
                    if (api == null) {
                        Logger2.e(TAG, "[hasShareScreenPermission] api is null")
                        return false
                    }
                    // If the SDK refuses, control falls through to the final false with no warning
                    // logged.
                    if (api.shareApi().canShareScreenForSDK()) {
                        return true
                    }
                } else Logger2.w(TAG, "[hasShareScreenPermission] share desktop disabled")
            } else Logger2.w(TAG, "[hasShareScreenPermission] screen share disabled")
        } else Logger2.w(TAG, "[hasShareScreenPermission] not support share screen")
        return false
    }

    /**
     * Applies the same three gates as requireScreenSharePermission, but only logs when blocked. It
     * never requests permission directly and never touches forceSingleAppShare.
     */
    fun tryShowScreenShareModeSelector() {
        if (AppContextProvider.SessionHolder.session().account().settings()
                .isSingleAppShareForced
        ) {
            Logger2.i(TAG, "[tryShowScreenShareModeSelector] force enable single app share, can not show")
        } else if (!ZmOsUtils.isAtLeast15()) {
            Logger2.i(TAG, "[tryShowScreenShareModeSelector] OS version < 15, can not show")
        } else if (AudioShareManager.isInFullScreenMode()) {
            Logger2.i(TAG, "[tryShowScreenShareModeSelector] in full screen mode, can not show")
        } else {
            Logger2.i(TAG, "[tryShowScreenShareModeSelector] try show screen share mode selector")
            lifecycleScope?.launch {
                notifications.send(ShareCommand.ShowScreenShareModeSelector)
            }
        }
    }
}
