package us.zoom.component.businessline.meeting.feature.bar.tool.controller

import android.os.Looper
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.component.businessline.meeting.MeetingSupport
import us.zoom.component.businessline.meeting.feature.bar.tool.menu.EndMeetingMenu
import us.zoom.component.businessline.meeting.feature.bar.tool.menu.reaction.ReactionMenu
import us.zoom.proguard.AppContextProvider
import us.zoom.proguard.CustomEvent
import us.zoom.proguard.MeetingControllerProvider

/**
 * The toolbar of a meeting joined from the welcome screen shows the buttons the meeting offers; those the bar has no
 * room for move to the more panel, and the leave button opens its menu on the bar until the menu is dismissed.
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
    fun buttonsWithoutRoomGoToTheMorePanelAndTheLeaveMenuOpensAndCloses() {
        val controller = joinedToolbar()

        // The meeting offers an ordinary meeting's buttons (the core's stand-in).
        val state = controller.getItemsFlow().value
        assertEquals(
            listOf("btn_audio", "btn_video", "btn_share", "btn_plist", "btn_chat", "btn_hand"),
            state.primaryItems.map { it.id }
        )
        controller.onVisibleCountChanged(2)
        assertEquals(
            listOf("btn_share", "btn_plist", "btn_chat", "btn_hand", "btn_record", "btn_captions"),
            controller.getVisibleItemsFlow().value.map { it.id }
        )

        state.extraItems.single().onClick()
        val menu = controller.getItemsFlow().value.extraItems.single().menu
        assertTrue(menu is EndMeetingMenu)
        controller.onMenuDismissed(menu!!)
        assertNull(controller.getItemsFlow().value.extraItems.single().menu)
    }

    @Test
    fun moreReactionsOpenTheReactionMenuOnTheMoreButton() {
        val controller = joinedToolbar()

        controller.showReactionMenuAgain()

        assertTrue(controller.getItemsFlow().value.menuItem.menu is ReactionMenu)
    }
}
