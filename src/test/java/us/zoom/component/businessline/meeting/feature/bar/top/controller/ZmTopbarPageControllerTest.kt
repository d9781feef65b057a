package us.zoom.component.businessline.meeting.feature.bar.top.controller

import android.os.Looper
import android.os.SystemClock
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.belrozo.videobox.login.SignInSupport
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
import us.zoom.videomeetings.R

/**
 * MEETING_SHELL-3: on the meeting screen joined from the welcome screen, tapping the meeting's link (built from the number
 * joined) on the top bar opens the meeting info, with the number the user joined, and keeps the bars on screen past their
 * auto-hide time; dismissing it closes it and lets them hide again.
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

        // The title reads the meeting's join link, built from the number joined, and shows at a size on a phone's screen.
        val link = controller.topbarState.value.meetingInfoUrl
        assertTrue(link, link.endsWith("/j/123456789"))
        SignInSupport.layOut(activity.window.decorView)
        val title = find(MeetingSupport.root(activity.window.decorView), link)
        assertTrue(title != null && title.size.width > 0 && title.size.height > 0)
        assertTrue(link, MeetingSupport.click(MeetingSupport.root(activity.window.decorView), link))
        // No full idle while the menu is up: its popup polls its place on screen, so it would not end.
        assertTrue(controller.topbarState.value.menu is MeetingInfoMenu)
        // Its popup's first frames attach and compose it: the info shows the number the user joined.
        var tasks = 0
        while (!MeetingSupport.showsInAWindow("123 456 789") && tasks++ < 200) {
            shadowOf(Looper.getMainLooper()).runOneTask()
        }
        assertTrue(MeetingSupport.showsInAWindow(activity.getString(R.string.zm_lbl_meeting_id)))
        assertTrue(MeetingSupport.showsInAWindow("123 456 789"))
        // The controls' auto-hide time passes, task by task (the popup's polling never lets the looper idle): the info
        // and the bars stay.
        val end = SystemClock.uptimeMillis() + 6000
        while (SystemClock.uptimeMillis() < end && tasks++ < 5000) {
            shadowOf(Looper.getMainLooper()).runOneTask()
        }
        assertTrue(MeetingControllerProvider.getMeetingControlPageController().controlState.value.isVisible)
        assertTrue(MeetingSupport.showsInAWindow("123 456 789"))

        controller.onDismissMeetingInfo()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(null, controller.topbarState.value.menu)
        assertEquals(listOf(true, false), visibility)
    }

    private fun find(node: SemanticsNode, text: String): SemanticsNode? =
        node.children.firstNotNullOfOrNull { find(it, text) }
            ?: node.takeIf { it.config.getOrNull(SemanticsProperties.Text)?.any { s -> s.text == text } == true }
}
