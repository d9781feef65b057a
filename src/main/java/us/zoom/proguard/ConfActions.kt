package us.zoom.proguard

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.ptapp.PTAppProtos
import us.zoom.uicommon.activity.ZMActivity

/**
 * What the meeting list can ask of the app around it: which menu entries apply, the room
 * controller, starting a calendar event, and the actions of the meeting cards and the transfer
 * banner.
 */
interface ConfActions {
    val isRoomPaired: Boolean

    fun canShowPmi(): Boolean

    fun canCallRoom(): Boolean

    fun hasRoomController(): Boolean

    fun canShowRecurring(): Boolean

    fun openRoomController(source: Int)

    fun attachFragment(fragment: Fragment)

    fun detachFragment(fragment: Fragment)

    fun startMeetingEvent(activity: FragmentActivity?, event: PTAppProtos.GoogCalendarEvent, videoOn: Boolean)

    fun transfer(resId: String, deviceId: String, activity: ZMActivity)

    fun companion(resId: String, deviceId: String, activity: ZMActivity)

    fun switchToPhone(meetingNumber: String)

    fun join(activity: ZMActivity)

    fun invite(activity: ZMActivity)

    fun share(activity: ZMActivity)

    fun chat(activity: ZMActivity)

    fun leave(activity: ZMActivity)

    fun settings(activity: ZMActivity)

    fun openLobby()
}
