package us.zoom.proguard

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.sink.universalui.ZmBOUniversalUiSink

/**
 * The meeting SDK's breakout rooms as the create-rooms page reaches them: the core's BO facades
 * (meeting().breakoutRoom()) and the sinks that relay its BO callbacks (eventCenter()).
 */
class BoSdk(private val sdk: MeetingSdk = ZmMeetingSDKMgr) {
    fun meeting(): Meeting = Meeting()

    fun eventCenter(): EventCenter = EventCenter()

    inner class Meeting {
        fun breakoutRoom(): BreakoutRoom = BreakoutRoom()
    }

    inner class BreakoutRoom {
        /** Rooms, their users and counts, as the core's BO helper pages them. */
        fun dataApi(): BOJavaHelperApi = sdk.getNativeBridge().getBOJavaHelperApi()

        /** Create, start, stop, rename and move: the core's BO control. */
        fun controlApi(): BOControlApi = sdk.getNativeBridge().getBOControlApi()
    }

    inner class EventCenter {
        fun roomDataEvents(): ObservableSink<BoRoomEventHandler> = ZmBOUniversalUiSink

        fun boControlEvents(): ObservableSink<BOControlObserver> = sdk.getMeetingServices().boEvents()
    }
}
