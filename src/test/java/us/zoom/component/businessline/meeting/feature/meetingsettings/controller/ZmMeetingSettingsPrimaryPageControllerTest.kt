/*
 * Drives the primary settings page controller with a hand-written host. The host records every
 * route it is asked to navigate to, and its settings delegate answers interceptSettingsClick from
 * a local flag. After ensurePrepared builds the menu, the test clicks the first entry and calls
 * onClickSettings twice, then compares only the routes that reached the host.
 */
package us.zoom.component.businessline.meeting.feature.meetingsettings.controller

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.proguard.MeetingSettingsController
import us.zoom.proguard.MeetingSettingsActions
import us.zoom.proguard.MeetingSettingsPage
import us.zoom.videomeetings.R

/**
 * Settings list: the meeting settings entry leads the list and opens its page; a settings click the host takes
 * opens nothing.
 */
@RunWith(RobolectricTestRunner::class)
class ZmMeetingSettingsPrimaryPageControllerTest {

    @Test
    fun meetingEntryOpensItsPageAndAHostTakenSettingsClickOpensNothing() {
        val routes = mutableListOf<String>()
        // The delegate reads this flag at each call, so flipping it between the two
        // onClickSettings calls decides which of them the host intercepts.
        var hostTakesSettings = false
        val host = object : MeetingSettingsController {
            override fun navigateTo(route: String) {
                routes.add(route)
            }
            override fun navigateBack() {}
            override fun canEditSettings(): Boolean = false
            override fun onChildPageChanged() {}
            override fun reloadSettings() {}
            override fun getSettingsDelegate(): MeetingSettingsActions = object : MeetingSettingsActions {
                override fun interceptSettingsClick(): Boolean = hostTakesSettings
            }
        }
        val controller = ZmMeetingSettingsPrimaryPageController(
            host, ZmMeetingSDKMgr, ZmMeetingEventBus(), RuntimeEnvironment.getApplication()
        )
        controller.ensurePrepared()

        val first = controller.menuItemsFlow.value.first()
        assertEquals(R.string.zm_title_setting_meeting, first.title)
        first.onClick()
        hostTakesSettings = true
        controller.onClickSettings()
        hostTakesSettings = false
        controller.onClickSettings()

        // Expected trace: first.onClick adds the meeting settings route, the intercepted
        // onClickSettings adds nothing, and the second onClickSettings adds the settings route,
        // giving exactly two routes in that order.
        assertEquals(listOf(MeetingSettingsPage.meetingSettings(), MeetingSettingsPage.settings()), routes)
    }
}
