/*
 * Feeds a waiting-room callback events from the native UI sink and from the app's event bus, and
 * records which page callbacks fire. The page stub records only the state change, the update and
 * hide; every other callback is ignored. Listening starts and the looper is idled before any event
 * is sent, so the subscriptions are active. A conference status change after stopListening must
 * add nothing, so each expected entry appears exactly once, in order.
 */
package us.zoom.component.businessline.meeting.feature.joinflow.waitingroom

import android.os.Looper
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.sink.meeting.ZmMeetingUISink
import us.zoom.proguard.AppContextProvider
import us.zoom.proguard.ConfInstInfoCodec
import us.zoom.proguard.CustomEvent
import us.zoom.proguard.WaitingRoomApiCallback

/**
 * The waiting room page hears the meeting: the waiting room's state from the core, a waiting-room update on the
 * meeting's bus, and the conference becoming ready (the waiting room closes); after stopListening it hears nothing.
 */
@RunWith(RobolectricTestRunner::class)
class ZmWaitingRoomCallbackTest {

    @Test
    fun thePageHearsTheWaitingRoomAndTheConferenceUntilItStops() {
        val heard = mutableListOf<String>()
        // Only these three overrides write to heard; the others are empty so that unrelated
        // callbacks cannot change the result.
        val page = object : WaitingRoomApiCallback {
            override fun onDeviceStatusChanged() {}
            override fun onWaitingRoomStateChanged() { heard.add("state") }
            override fun onWaitingRoomDataChanged() {}
            override fun onProgressChanged(percentage: Int) {}
            override fun onVerifyMyGuestRoleResult(isSuccess: Boolean, isGuest: Boolean) {}
            override fun onChatMessageUpdated() {}
            override fun refreshWaitingRoom() {}
            override fun onWaitingRoomUpdateEvent() { heard.add("update") }
            override fun hideWaitingRoom() { heard.add("hide") }
            override fun onMyUserIdUpdated(userId: Long) {}
            override fun onConfStatusUpdated() {}
            override fun onJoinStatusUpdated() {}
            override fun onConfEnded() {}
            override fun onSilentModeChanged(inSilentMode: Boolean) {}
        }
        val scope = MainScope()
        val callback = ZmWaitingRoomCallback(scope, ZmMeetingSDKMgr, page)
        // Sink events carry the encoded current conference instance, the same form the callback
        // receives from the core.
        val conf = ConfInstInfoCodec.encode(ZmMeetingSDKMgr.config.confContext.currentConfInstInfo)
        callback.startListening()
        // Idling lets the listeners start before the first event is posted.
        shadowOf(Looper.getMainLooper()).idle()

        // A waiting-room state event from the core yields "state"; the bus's WaitingRoomUpdate
        // below yields "update".
        ZmMeetingUISink.onWaitingRoomStateChanged(conf)
        AppContextProvider.eventBus.post(AppContextProvider.scope, CustomEvent.WaitingRoomUpdate())
        shadowOf(Looper.getMainLooper()).idle()
        // A conference status change while listening closes the waiting room, recording "hide".
        ZmMeetingUISink.OnConfStatusChanged2(conf, 0, 0L)
        callback.stopListening()
        // The same event sent after stopListening must not record a second "hide".
        ZmMeetingUISink.OnConfStatusChanged2(conf, 0, 0L)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("state", "update", "hide"), heard)
        scope.cancel()
    }
}
