package us.zoom.proguard

import android.content.Context
import us.zoom.zmsg.model.ZmBuddyMetaInfo

/** Says which presence badge an avatar shows, from a contact or from a presence value. */
interface StatusProvider {

    /** [forceShow] shows the badge even for a contact whose presence is not shown by default. */
    fun createStatusInfo(context: Context, item: ZmBuddyMetaInfo?, forceShow: Boolean): StatusInfo

    fun createStatusInfo(context: Context, presence: Int): StatusInfo

    fun createStatusInfo(context: Context, presence: Int, presenceStatus: Int): StatusInfo
}
