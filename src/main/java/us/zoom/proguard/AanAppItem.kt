package us.zoom.proguard

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.zapp.protos.ZappProtos

/** One app with access to the meeting as the native core lists it, with its owner (ownerIndex = unique join index). */
class AanAppItem(private val info: ZappProtos.UIRtmsAANInfo) {

    fun getAppInfo(): ZappProtos.UIRtmsAANInfo = info

    /** The native level bits (AanAppLevel.raw). */
    fun getRawAppLevel(): Int = info.appLevel

    private fun owner(): BuddyInfo =
        BuddyInfo(ZmMeetingSDKMgr.config.confContext.currentConfInstInfo, info.ownerIndex)

    fun isMyself(): Boolean {
        val owner = AanAppsMgr.getUserByOwnerIndex(info.ownerIndex) ?: return false
        return owner == ZmMeetingSDKMgr.getNativeBridge().getUserListApi().getMyself(owner.confInstInfo)
    }

    fun isGuest(): Boolean = ZmMeetingSDKMgr.getNativeBridge().getBuddyProvider().isGuest(owner())

    fun getOwnerName(): String = ZmMeetingSDKMgr.getNativeBridge().getBuddyProvider().getName(owner()).orEmpty()
}
