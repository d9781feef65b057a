package us.zoom.component.businessline.meeting.feature.bar.tool.controller

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import us.zoom.component.businessline.meeting.MeetingSupport
import us.zoom.component.businessline.meeting.feature.bar.tool.menu.EndMeetingMenu
import us.zoom.component.businessline.meeting.feature.bar.tool.menu.reaction.ReactionMenu
import us.zoom.proguard.AppContextProvider
import us.zoom.proguard.ConfContext2
import us.zoom.proguard.CustomEvent
import us.zoom.proguard.MeetingControllerProvider
import us.zoom.videomeetings.R

/**
 * The toolbar of a meeting joined from the welcome screen shows the buttons the meeting offers; those the bar has no
 * room for move to the more panel; the leave button opens its menu on the bar, whose Leave leaves the meeting in the core;
 * the audio and video buttons show the user's audio and video.
 */
@RunWith(RobolectricTestRunner::class)
class ZmToolbarPageControllerTest {

    @After
    fun tearDown() {
        MeetingSupport.endMeeting()
    }

    /** Joins a meeting from the welcome screen and brings its toolbar; returns the controller the meeting screen made. */
    private fun joinedToolbar(): ZmToolbarPageController {
        MeetingSupport.joinFromWelcome("123456789", "Jane")
        AppContextProvider.eventBus.post(AppContextProvider.scope, CustomEvent.ClickGlobalArea(10f, 10f))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return MeetingControllerProvider.getToolbarPageController()
    }

    @Test
    fun buttonsWithoutRoomGoToTheMorePanel() {
        val controller = joinedToolbar()

        // The meeting offers an ordinary meeting's buttons (the core's stand-in); recording is the host's.
        val state = controller.getItemsFlow().value
        assertEquals(
            listOf("btn_audio", "btn_video", "btn_share", "btn_plist", "btn_chat", "btn_hand"),
            state.primaryItems.map { it.id }
        )
        controller.onVisibleCountChanged(2)
        assertEquals(
            listOf("btn_share", "btn_plist", "btn_chat", "btn_hand", "btn_qa", "btn_captions", "btn_settings"),
            controller.getVisibleItemsFlow().value.map { it.id }
        )
    }

    @Test
    fun leaveInTheLeaveMenuLeavesTheMeetingInTheCore() {
        val controller = joinedToolbar()
        val app = RuntimeEnvironment.getApplication()

        layOut()
        assertTrue(clickInAWindow(app.getString(R.string.zm_accessibility_button_99142, app.getString(R.string.zm_btn_leave))))
        idle()
        assertTrue(controller.getItemsFlow().value.extraItems.single().menu is EndMeetingMenu)
        // The bar's new layout brings the menu's popup window; its first frames attach and compose it (a full idle
        // would not end while the popup polls its place on screen).
        layOut()
        var tasks = 0
        while (composeRoot(windows().last()) == null && tasks++ < 200) {
            shadowOf(Looper.getMainLooper()).runOneTask()
        }
        layOut()
        assertTrue(clickInAWindow(app.getString(R.string.zm_sip_meet_inmeeting_dialog_leave_108086)))

        assertNull(controller.getItemsFlow().value.extraItems.single().menu)
        assertFalse(ConfContext2.getInstance().getCurrentConfInst().isConfConnected)
    }

    /** Unmute and Start Video on the bar change the user's audio and video in the core; each label follows, both ways. */
    @Test
    fun audioAndVideoButtonsFollowTheUsersAudioAndVideo() {
        joinedToolbar()
        val app = RuntimeEnvironment.getApplication()
        val button = { label: Int -> app.getString(R.string.zm_accessibility_button_99142, app.getString(label)) }
        for ((tap, shown) in listOf(R.string.zm_btn_unmute to R.string.zm_btn_mute, R.string.zm_btn_mute to R.string.zm_btn_unmute,
                R.string.zm_btn_start_video to R.string.zm_btn_stop_video, R.string.zm_btn_stop_video to R.string.zm_btn_start_video)) {
            layOut()
            assertTrue(app.getString(tap), clickInAWindow(button(tap)))
            idle()
            layOut()
            assertTrue(app.getString(shown), windows().any { view -> MeetingSupport.root(view)?.let { MeetingSupport.shows(it, button(shown)) } == true })
        }
    }

    /** The windows on screen (the meeting screen's, a popup's), topmost last. */
    private fun windows(): List<View> = ArrayList(ReflectionHelpers.getField<List<View>>(
        ReflectionHelpers.callStaticMethod<Any>(WindowManagerGlobal::class.java, "getInstance"), "mViews"))

    /** Clicks [text] in the topmost window that shows it as a clickable node. */
    private fun clickInAWindow(text: String): Boolean =
        windows().asReversed().any { view -> MeetingSupport.root(view)?.let { MeetingSupport.click(it, text) } == true }

    /** Lays out the compose content of every window (Robolectric runs no layout pass for it by itself). */
    private fun layOut() {
        for (window in windows()) {
            val root = composeRoot(window) ?: continue
            root.forceLayout()
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
        }
    }

    private fun composeRoot(view: View): View? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    @Test
    fun moreReactionsOpenTheReactionMenuOnTheMoreButton() {
        val controller = joinedToolbar()

        controller.showReactionMenuAgain()

        assertTrue(controller.getItemsFlow().value.menuItem.menu is ReactionMenu)
    }
}
