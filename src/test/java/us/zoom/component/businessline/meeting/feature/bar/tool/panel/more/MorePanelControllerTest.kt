package us.zoom.component.businessline.meeting.feature.bar.tool.panel.more

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import us.zoom.videomeetings.R

/** The more panel offers tada, thumbs up and heart, in that order; with the user in no meeting it is disabled. */
@RunWith(RobolectricTestRunner::class)
class MorePanelControllerTest {

    @Test
    fun offersThreeReactionsAndIsDisabledOutsideAMeeting() {
        val controller = MorePanelController(RuntimeEnvironment.getApplication())

        assertEquals(
            listOf(
                R.string.zm_accessibility_btn_meeting_reactions_tada_146307,
                R.string.zm_accessibility_btn_meeting_reactions_thumbup_122373,
                R.string.zm_accessibility_btn_meeting_reactions_heart_146307,
            ),
            controller.getItemsFlow().value.map { it.description }
        )
        assertFalse(controller.getEnabledFlow().value)
    }
}
