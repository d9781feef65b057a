package us.zoom.proguard

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr

/** Where the meeting's breakout rooms stand, as the core's BO facades answer. */
object BoStatusHelper {
    /** Whether this user is in a breakout room (not the main session). */
    @JvmStatic
    fun isInBoMeeting(): Boolean = ZmMeetingSDKMgr.getNativeBridge().getBOJavaHelperApi().isInNewBoMeeting()

    /** Whether the rooms are still to be built (none created yet). */
    @JvmStatic
    fun needToBeBuild(): Boolean = ZmMeetingSDKMgr.getNativeBridge().getBOControlApi().needToBeBuild()
}
