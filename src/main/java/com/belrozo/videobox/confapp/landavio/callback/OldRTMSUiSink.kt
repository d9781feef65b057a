/*
 * Receives RTMS and AAN callbacks through the RtmsObserver interface and turns them into UI
 * updates. Most callbacks become an RtmsAanEvent sent on ZmAanUiMgr.rtmsInfo through the scope
 * given to the constructor. A few go straight to ZmAanUiMgr.listener, and when that listener is
 * null those calls do nothing. The two pop-out methods first build an info object and fill in the
 * app's display name and icon path from AanAppsMgr.getZappHead. They start an icon download when
 * no local path exists, and only then send the event. Downloaded icons arrive later through
 * listener.onAppIconDownloaded, not through the event already sent.
 */
package com.belrozo.videobox.confapp.landavio.callback

import androidx.compose.runtime.internal.StabilityInferred
import com.belrozo.videobox.confapp.landavio.RtmsOldMeetingFrameworkMgr
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.features.landavio.ZmAanUiMgr
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.proguard.AanAppsMgr
import us.zoom.proguard.BuddyInfo
import us.zoom.proguard.CustomEvent
import us.zoom.proguard.Logger2
import us.zoom.proguard.RtmsAanEvent
import us.zoom.proguard.RtmsConfirmInfo
import us.zoom.proguard.RtmsObserver
import us.zoom.proguard.RtmsReqToastInfo
import us.zoom.proguard.StringUtils
import us.zoom.proguard.ZmEventBus
import us.zoom.zapp.protos.ZappProtos

@StabilityInferred(parameters = 0)
class OldRTMSUiSink(val scope: CoroutineScope) : RtmsObserver {

    companion object {
        const val TAG: String = "OldRTMSUiSink"
    }

    /**
     * ability arrives as a Long and is narrowed with toInt(), so values outside Int range wrap.
     * The toast is sent at once with whatever name, icon and owner data is known at that moment.
     */
    override fun popoutRtmsReqToast(appId: String, ownerIndex: Long, ability: Long) {
        // Rtms Streaming 请求的 toast
        val rtmsReqToastInfo = RtmsReqToastInfo(appId, ownerIndex, ability.toInt())
        // getZappHead returns a head or null and also takes a callback. Here the callback forwards
        // updated app info to the listener and requests an icon when the update carries an empty
        // path.
        val appInfo = AanAppsMgr.getZappHead(appId) { appid: String, displayName: String, path: String ->
            ZmAanUiMgr.listener?.onAppInfoUpdated(appid, displayName, path)
            // No local icon yet: download it for the requesting app
            if (StringUtils.isEmpty(path)) {
                AanAppsMgr.downloadAppIcon(appId) { id: String, iconPath: String? ->
                    if (iconPath != null) {
                        ZmAanUiMgr.listener?.onAppIconDownloaded(id, iconPath)
                    }
                }
            }
        }
        // With no head, the toast goes out without a display name or icon path, and only the
        // callback above can supply them later through the listener.
        if (appInfo != null) {
            rtmsReqToastInfo.setAppDisplayName(appInfo.appDisplayName)
            // An empty icon path means there is no local icon yet. A download is started and the
            // toast is sent without an icon path.
            if (StringUtils.isEmpty(appInfo.iconDownloadPath)) {
                AanAppsMgr.downloadAppIcon(appInfo.appId) { id: String, iconPath: String? ->
                    if (iconPath != null) {
                        ZmAanUiMgr.listener?.onAppIconDownloaded(id, iconPath)
                    }
                }
            } else {
                rtmsReqToastInfo.setIconPath(appInfo.iconDownloadPath)
            }
        }
        // Owner name and email come from the buddy provider for the participant at ownerIndex, and
        // the email is stored through setOwnerInfo. If no user matches, neither is set.
        val confUserInfo = AanAppsMgr.getUserByOwnerIndex(ownerIndex)
        if (confUserInfo != null) {
            val owner = BuddyInfo(confUserInfo.confInstInfo, ownerIndex)
            rtmsReqToastInfo.setOwnerName(
                ZmMeetingSDKMgr.getNativeBridge().getBuddyProvider().getName(owner)
            )
            rtmsReqToastInfo.setOwnerInfo(
                ZmMeetingSDKMgr.getNativeBridge().getBuddyProvider().getEmail(owner)
            )
        }
        // This is sent last so that the event carries every field set above.
        ZmAanUiMgr.rtmsInfo.send(scope, RtmsAanEvent.ReqToast(rtmsReqToastInfo))
    }

    /**
     * Only the first entry of infos is used, and an empty list sends nothing.
     */
    override fun popoutRtmsConfirmationDialog(infos: List<ZappProtos.UIRtmsAppInfo>) {
        if (infos.isEmpty()) {
            return
        }
        val uiRtmsAppInfo = infos.first()
        val rtmsConfirmInfo = RtmsConfirmInfo(uiRtmsAppInfo.appId,
            uiRtmsAppInfo.appName, uiRtmsAppInfo.rtmsAbility.toInt())
        val appInfo = AanAppsMgr.getZappHead(uiRtmsAppInfo.appId) { appId: String, name: String, path: String ->
            ZmAanUiMgr.listener?.onAppInfoUpdated(appId, name, path)
            // No local icon yet: download it for the app
            if (StringUtils.isEmpty(path)) {
                AanAppsMgr.downloadAppIcon(appId) { id: String, iconPath: String? ->
                    if (iconPath != null) {
                        ZmAanUiMgr.listener?.onAppIconDownloaded(id, iconPath)
                    }
                }
            }
        }
        // Icon handling matches popoutRtmsReqToast: use the cached path if present, otherwise
        // download and send without one.
        if (appInfo != null) {
            rtmsConfirmInfo.setAppDisplayName(appInfo.appDisplayName)
            if (StringUtils.isEmpty(appInfo.iconDownloadPath)) {
                AanAppsMgr.downloadAppIcon(appInfo.appId) { id: String, iconPath: String? ->
                    if (iconPath != null) {
                        ZmAanUiMgr.listener?.onAppIconDownloaded(id, iconPath)
                    }
                }
            } else {
                rtmsConfirmInfo.setIconPath(appInfo.iconDownloadPath)
            }
        }
        ZmAanUiMgr.rtmsInfo.send(scope, RtmsAanEvent.ConfirmationDialog(rtmsConfirmInfo))
    }

    /**
     * The first argument is worked out each time this is called, so the UI gets the current answer
     * on whether AAN apps exist for showing the RTMS AAN button.
     */
    override fun notifyRtmsErrorToast(type: Int) {
        ZmAanUiMgr.rtmsInfo.send(
            scope,
            RtmsAanEvent.ErrorToast(
                RtmsOldMeetingFrameworkMgr.hasAanAppsForShowRtmsAanButton(),
                type
            )
        )
    }

    override fun notifyRTMSApprovalSettingChanged(settingType: Int) {
        // Before the conf is ready the change is dropped entirely: no event, no bus post and no
        // toast.
        if (RtmsOldMeetingFrameworkMgr.isConfReady) {
            ZmAanUiMgr.rtmsInfo.send(scope, RtmsAanEvent.ApprovalSettingChanged(settingType))
            ZmEventBus.getInstance().post(CustomEvent.RtmsApprovalSettingChanged())
            // After the event and the bus post, a settingType of 1 also raises error toast type 3
            // through notifyRtmsErrorToast.
            if (1 == settingType) {
                notifyRtmsErrorToast(3)
            }
        }
    }

    override fun onRtmsAppStatusChange(ownerIndex: Long, appId: String, statusType: Int) {
        // Rtms Streaming 状态变化
        ZmAanUiMgr.rtmsInfo.send(
            scope,
            RtmsAanEvent.AppStatusChanged(appId, ownerIndex, statusType)
        )
    }

    /**
     * This is handled by AanAppsMgr alone, and no UI event is sent.
     */
    override fun onUserVideoTileUpdated(ownerIndex: Long) {
        AanAppsMgr.onUserVideoTileUpdated(ownerIndex)
    }

    override fun onConfAppIconUpdated(appId: String, iconLocalPath: String) {
        ZmAanUiMgr.listener?.onConfAppIconUpdated(appId, iconLocalPath)
    }

    /**
     * The event stream is notified first, then the listener.
     */
    override fun onRequestConfAppList() {
        ZmAanUiMgr.rtmsInfo.send(scope, RtmsAanEvent.RequestConfAppList)
        ZmAanUiMgr.listener?.onRequestConfAppList()
    }

    override fun onAANListUpdated() {
        ZmAanUiMgr.rtmsInfo.send(scope, RtmsAanEvent.AanListUpdated)
    }

    override fun onRequestConfAppLearnMoreLink(appId: String, learnMoreLink: String) {
        Logger2.info(TAG, "onRequestConfAppLearnMoreLink => appId = $appId, learnMoreLink = $learnMoreLink")
        ZmAanUiMgr.listener?.onRequestConfAppLearnMoreLink(appId, learnMoreLink)
    }

    override fun onAANAppStatusChanged(appId: String, ownerIndex: Long, statusType: Int) {
        // AAN应用状态变化
        ZmAanUiMgr.rtmsInfo.send(
            scope,
            RtmsAanEvent.AanAppStatusChanged(appId, ownerIndex, statusType)
        )
    }

    override fun onBotRelationChange(appId: String, ownerIndex: Long, botAuthorizeName: String) {
        Logger2.info(TAG, "onBotRelationChange => appId = $appId, botAuthorName = $botAuthorizeName")
        ZmAanUiMgr.listener?.onBotRelationChange(appId, ownerIndex, botAuthorizeName)
    }

    override fun onRTMSAppInstanceOwnerIndexUpdated(ownerIndex: Long, appId: String, statusType: Int) {
        // The event takes appId before ownerIndex, which is the reverse of this method's parameter
        // order.
        ZmAanUiMgr.rtmsInfo.send(
            scope,
            RtmsAanEvent.OwnerIndexUpdated(appId, ownerIndex, statusType)
        )
    }

    override fun onRTMSAppDataDeleted(appId: String, ownerIndex: Long) {
        // Rtms Streaming 数据被清除
        ZmAanUiMgr.rtmsInfo.send(
            scope,
            RtmsAanEvent.AppDataDeleted(appId, ownerIndex)
        )
    }
}
