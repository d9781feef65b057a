package us.zoom.proguard

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.fragment.SettingMeetingFragment
import com.belrozo.videobox.fragment.tablet.home.ZmCallRoomDialogFragment
import com.belrozo.videobox.fragment.tablet.home.ZmJoinConfDialogFragment
import com.belrozo.videobox.ptapp.PTAppProtos
import com.belrozo.videobox.ptapp.ShareScreenDialogHelper
import com.belrozo.videobox.ptapp.ZMServiceHubHelper
import com.belrozo.videobox.ptapp.ZmPTApp
import com.belrozo.videobox.zr.ZmScanQRCodeActivity
import us.zoom.module.ZmModules
import us.zoom.module.api.IMainService
import us.zoom.module.data.types.ZmZappMsgType
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.zspaces.jni.ZMSpacesZRMgr

/**
 * The app's side of the meeting list (ComposeEnvironment.confActions, set when the app starts): which
 * entries of the list's more menu apply, as the core answers for the signed-in user, and the pages
 * the menu, the meeting cards and the transfer banner open.
 */
class ConfActionsImpl : ConfActions {
    companion object {
        private const val TAG = "ConfActionsImpl"

        /** Where a start came from, as the core takes it: the home screen's start. */
        private const val START_SCENE_HOME = 1
    }

    override val isRoomPaired: Boolean
        get() = ZmConfMgr.getInstance().isZRPaired()

    /** The core keeps a personal meeting ID meeting for the signed-in user (the PMI page's meeting). */
    override fun canShowPmi(): Boolean {
        val userId = ZmPTApp.getInstance().getUserApp().getMyUserId() ?: return false
        val pmi = ZmPTApp.getInstance().getConfApp().getMeetingHelper().getScheduleForPMIByHostId(userId)
        return pmi != null && pmi.isNotEmpty()
    }

    /** A room system is called into the signed-in user's meeting. */
    override fun canCallRoom(): Boolean = LoginApp.getInstance().isWebSignedOn()

    /** Pairing with a room (and controlling the paired one) is allowed away from a meeting. */
    override fun hasRoomController(): Boolean = ZMSpacesZRMgr.getInstance().isAllowPairInPT()

    /** The user's recurring meetings and the meetings on the user's other devices belong to a signed-in account. */
    override fun canShowRecurring(): Boolean = LoginApp.getInstance().isWebSignedOn()

    override fun openRoomController(source: Int) {
        Logger2.info(TAG, "openRoomController source=$source")
        ZMSpacesZRMgr.getInstance().showRoomOptions(source)
    }

    /** The call room entry: the page that calls a room system, over the list. */
    override fun attachFragment(fragment: Fragment) {
        if (fragment.isAdded) {
            ZmCallRoomDialogFragment.show(fragment.parentFragmentManager, null, null)
        }
    }

    /** The scan entry: the room pairing QR scanner. */
    override fun detachFragment(fragment: Fragment) {
        ZmScanQRCodeActivity.scanQRCode(fragment.activity as? ZMActivity)
    }

    /** The event's meeting starts now as the user's meeting, with video as asked and audio on. */
    override fun startMeetingEvent(activity: FragmentActivity?, event: PTAppProtos.GoogCalendarEvent, videoOn: Boolean) {
        CalendarFeatureUtil.joinMeeting(activity, false, !videoOn, START_SCENE_HOME)
    }

    override fun transfer(resId: String, deviceId: String, activity: ZMActivity) {
        CalendarFeatureUtil.switchMeeting(resId, deviceId, activity.supportFragmentManager)
    }

    override fun companion(resId: String, deviceId: String, activity: ZMActivity) {
        CalendarFeatureUtil.connectCompanionMode(resId, deviceId, activity.supportFragmentManager)
    }

    override fun switchToPhone(meetingNumber: String) {
        ZMServiceHubHelper.getInstance().switchMeetingZR2C(meetingNumber)
    }

    override fun join(activity: ZMActivity) {
        ZmJoinConfDialogFragment.showJoinDialog(activity.supportFragmentManager, null, null)
    }

    /** Inviting happens on the running meeting's screens: back to the meeting. */
    override fun invite(activity: ZMActivity) {
        backToMeeting()
    }

    override fun share(activity: ZMActivity) {
        ShareScreenDialogHelper.getInstance().showShareScreen(activity, null, false)
    }

    /** The running meeting's chat is on its screens: back to the meeting. */
    override fun chat(activity: ZMActivity) {
        backToMeeting()
    }

    override fun leave(activity: ZMActivity) {
        ZmPTApp.getInstance().getConfApp().forceSyncLeaveCurrentCall()
    }

    override fun settings(activity: ZMActivity) {
        SimpleActivity.show(activity, SettingMeetingFragment::class.java.name, Bundle(), 0)
    }

    /** Reopens the events lobby the user minimized. */
    override fun openLobby() {
        ServiceLocator2.getInstance().sendMessage(
            MessageEvent<Any>(
                ZmModules.MODULE_ZAPP_INTERNAL.ordinal, ZmZappMsgType.OPEN_MINIMIZE_LOBBY_CONTEXT.ordinal, null
            )
        )
    }

    private fun backToMeeting() {
        ServiceLocator2.getInstance().getService(IMainService::class.java)?.backToMeeting()
    }
}
