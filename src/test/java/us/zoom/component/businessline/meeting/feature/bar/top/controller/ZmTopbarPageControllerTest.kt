package us.zoom.component.businessline.meeting.feature.bar.top.controller

import android.os.Looper
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.component.businessline.meeting.MeetingSupport
import us.zoom.component.businessline.meeting.feature.bar.top.menu.info.MeetingInfoMenu
import us.zoom.proguard.AppContextProvider
import us.zoom.proguard.CustomEvent
import us.zoom.proguard.MeetingControllerProvider

/**
 * MEETING_SHELL-3: on the meeting screen joined from the welcome screen, tapping the meeting's link on the top bar opens
 * the meeting info, with the number the user joined, and keeps the bars on screen; dismissing it closes it and lets them hide again.
 */
@RunWith(RobolectricTestRunner::class)
class ZmTopbarPageControllerTest {

    @After
    fun tearDown() = MeetingSupport.endMeeting()

    @Test
    fun meetingTitleOpensTheMeetingInfoWhileTheBarsStay() {
        val activity = MeetingSupport.joinFromWelcome("123456789", "Jane").get()
        val controller = MeetingControllerProvider.getTopbarPageController()
        // A tap on the meeting brings the bars.
        AppContextProvider.eventBus.post(AppContextProvider.scope, CustomEvent.ClickGlobalArea(10f, 10f))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val visibility = mutableListOf<Boolean>()
        AppContextProvider.eventBus.subscribe<CustomEvent.MenuVisibility>(controller.clearScope) { visibility.add(it.visible) }

        val link = controller.topbarState.value.meetingInfoUrl
        assertTrue(link, MeetingSupport.click(MeetingSupport.root(activity.window.decorView), link))
        // No idle while the menu is up: its popup polls its place on screen, so a full idle would not end.
        assertTrue(controller.topbarState.value.menu is MeetingInfoMenu)
        // Its popup's first frames attach and compose it: the info shows the number the user joined.
        var tasks = 0
        while (!MeetingSupport.showsInAWindow("123 456 789") && tasks++ < 200) {
            shadowOf(Looper.getMainLooper()).runOneTask()
        }
        assertTrue(MeetingSupport.showsInAWindow("123 456 789"))

        controller.onDismissMeetingInfo()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(null, controller.topbarState.value.menu)
        assertEquals(listOf(true, false), visibility)
    }
}
