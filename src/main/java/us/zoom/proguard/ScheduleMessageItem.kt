package us.zoom.proguard

import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.view.AvatarController

/** A scheduled message whose sender avatar is shown; it may set the avatar's source itself. */
interface ScheduleMessageItem {

    fun getAvatarParamsInterceptor(): AvatarParamsInterceptor?

    fun interface AvatarParamsInterceptor {
        /** Returns true when it filled in the avatar's source ([builder]), so the contact's own picture is not used. */
        fun intercept(builder: AvatarController.ParamsBuilder, buddyMetaInfo: ZmBuddyMetaInfo): Boolean
    }
}
