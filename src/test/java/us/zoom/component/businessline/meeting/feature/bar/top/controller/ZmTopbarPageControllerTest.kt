package us.zoom.component.businessline.meeting.feature.bar.top.controller

import android.os.Looper
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus
import us.zoom.component.businessline.meeting.feature.bar.top.menu.info.MeetingInfoMenu
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.proguard.CustomEvent
import us.zoom.proguard.SceneManager

/**
 * Tapping the meeting's title on the top bar opens the meeting info and keeps the bars on screen; dismissing it closes
 * it and lets them hide again.
 */
@RunWith(RobolectricTestRunner::class)
class ZmTopbarPageControllerTest {

    @Test
    fun meetingTitleOpensTheMeetingInfoWhileTheBarsStay() {
        val bus = ZmMeetingEventBus()
        val controller = ZmTopbarPageController(
            ZmMeetingSDKMgr, bus, SceneManager(bus, MainScope()), RuntimeEnvironment.getApplication()
        )
        controller.activate()
        val visibility = mutableListOf<Boolean>()
        bus.subscribe<CustomEvent.MenuVisibility>(controller.clearScope) { visibility.add(it.visible) }
        shadowOf(Looper.getMainLooper()).idle()

        controller.onClickMeetingTitle()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.topbarState.value.menu is MeetingInfoMenu)

        controller.onDismissMeetingInfo()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, controller.topbarState.value.menu)
        assertEquals(listOf(true, false), visibility)
        controller.requestClear()
        controller.release()
    }
}
