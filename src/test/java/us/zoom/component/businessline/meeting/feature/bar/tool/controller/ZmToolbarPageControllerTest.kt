package us.zoom.component.businessline.meeting.feature.bar.tool.controller

import android.os.Looper
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus
import us.zoom.component.businessline.meeting.feature.bar.tool.menu.EndMeetingMenu
import us.zoom.component.businessline.meeting.feature.bar.tool.menu.reaction.ReactionMenu
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.proguard.AppContextProvider
import us.zoom.proguard.MeetingAPI
import us.zoom.proguard.ToolbarAPI

/**
 * The toolbar shows the buttons the meeting offers; those the bar has no room for move to the more panel, and the
 * leave button opens its menu on the bar until the menu is dismissed.
 */
@RunWith(RobolectricTestRunner::class)
class ZmToolbarPageControllerTest {

    @After
    fun tearDown() {
        AppContextProvider.SessionHolder.setMeetingApi(null)
    }

    @Test
    fun buttonsWithoutRoomGoToTheMorePanelAndTheLeaveMenuOpensAndCloses() {
        // The meeting offers every toolbar button.
        val toolbarApi = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ToolbarAPI::class.java)) { _, _, _ -> true }
        val meetingApi = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MeetingAPI::class.java)) { _, m, _ ->
            if (m.name == "getToolbarAPI") toolbarApi else null
        }
        AppContextProvider.SessionHolder.setMeetingApi(meetingApi as MeetingAPI)
        val controller = ZmToolbarPageController(ZmMeetingSDKMgr, ZmMeetingEventBus(), RuntimeEnvironment.getApplication())
        controller.activate()
        shadowOf(Looper.getMainLooper()).idle()

        val state = controller.getItemsFlow().value
        assertEquals(
            listOf("btn_audio", "btn_video", "btn_share", "btn_plist", "btn_chat", "btn_hand"),
            state.primaryItems.map { it.id }
        )
        controller.onVisibleCountChanged(4)
        assertEquals(
            listOf("btn_chat", "btn_hand", "btn_record", "btn_focus_mode", "btn_polling", "btn_ai_interpreter", "btn_bo", "btn_qa", "btn_captions", "btn_settings",
                "btn_media_stream", "btn_extend_meeting", "btn_live_stream",
                "btn_live_youtube", "btn_live_kvs", "btn_live_lobby"),
            controller.getVisibleItemsFlow().value.map { it.id }
        )

        state.extraItems.single().onClick()
        val menu = controller.getItemsFlow().value.extraItems.single().menu
        assertTrue(menu is EndMeetingMenu)
        controller.onMenuDismissed(menu!!)
        assertNull(controller.getItemsFlow().value.extraItems.single().menu)
        controller.requestClear()
        controller.release()
    }

    @Test
    fun moreReactionsOpenTheReactionMenuOnTheMoreButton() {
        val controller = ZmToolbarPageController(ZmMeetingSDKMgr, ZmMeetingEventBus(), RuntimeEnvironment.getApplication())

        controller.showReactionMenuAgain()

        assertTrue(controller.getItemsFlow().value.menuItem.menu is ReactionMenu)
        controller.release()
    }
}
