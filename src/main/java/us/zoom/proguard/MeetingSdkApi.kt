package us.zoom.proguard

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr

/**
 * The meeting SDK's API as the classic meeting pages reach it (ZmMeetingSDKMgr.getApi()): the users' unique ids, the
 * conference instances and the gallery's video order, over the SDK's conference context and the core's layout UI.
 */
object MeetingSdkApi {
    fun getUserHelper(): UserHelper = UserHelper

    fun getConfInstMgr(): ConfInstMgr = ConfInstMgr

    fun getVideoMgr(): VideoMgr = VideoMgr

    object UserHelper {
        /** The user [userId] of the instance [confInstType]/[roomId] as the core's layout UI knows users. */
        fun getUserUniqueId(confInstType: Int, roomId: Int, userId: Long, nativeHandle: Long): ConfUserInfo =
            ConfUserInfo(ConfInstMgr.getConfContext(confInstType, roomId), userId)
    }

    object ConfInstMgr {
        fun getConfContext(confInstType: Int, roomId: Int): ConfInstInfo =
            ZmMeetingSDKMgr.config.confContext.getConfInstInfo(confInstType, roomId)
    }

    object VideoMgr {
        fun getGalleryMgr(): GalleryMgr = GalleryMgr
    }

    object GalleryMgr {
        /** Sets the gallery's video order to [userIds] (the order the user dragged the videos into). */
        fun setUserOrderList(confInstInfo: ConfInstInfo, userIds: List<ConfUserInfo>): Boolean =
            ZmMeetingSDKMgr.getNativeBridge().getLayoutUniversalUI().setDraggedList(confInstInfo, userIds)
    }
}
