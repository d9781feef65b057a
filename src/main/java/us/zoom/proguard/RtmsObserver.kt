package us.zoom.proguard

import us.zoom.zapp.protos.ZappProtos

/**
 * Observer of the RTMS (real-time media streams: apps with access to meeting content) UI sink of the
 * native core (us.zoom.rtms.sdk.jni.RTMSCallUi). Each observer overrides the callbacks it needs.
 */
interface RtmsObserver {
    fun onRequestConfAppList() {}

    fun onRequestConfAppLearnMoreLink(appId: String, learnMoreLink: String) {}

    fun notifyRtmsErrorToast(type: Int) {}

    fun onRtmsAppStatusChange(ownerIndex: Long, appId: String, statusType: Int) {}

    fun onRTMSAppInstanceOwnerIndexUpdated(ownerIndex: Long, appId: String, statusType: Int) {}

    fun notifyRTMSApprovalSettingChanged(settingType: Int) {}

    fun onBotRelationChange(appId: String, ownerIndex: Long, botAuthorizeName: String) {}

    fun popoutRtmsConfirmationDialog(infos: List<ZappProtos.UIRtmsAppInfo>) {}

    fun popoutRtmsReqToast(appId: String, ownerIndex: Long, ability: Long) {}

    fun onAANAppStatusChanged(appId: String, ownerIndex: Long, statusType: Int) {}

    fun onAANListUpdated() {}

    fun onUserVideoTileUpdated(ownerIndex: Long) {}

    fun onConfAppIconUpdated(appId: String, iconLocalPath: String) {}

    fun onRTMSAppDataDeleted(appId: String, ownerIndex: Long) {}
}
