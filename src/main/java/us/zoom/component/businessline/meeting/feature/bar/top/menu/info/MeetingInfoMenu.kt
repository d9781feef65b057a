/*
 * Shows the meeting information as a menu on the top bar. MainPage wraps a
 * MeetingInfoPanelController, built from the top-bar controller's context, in a panel and draws it
 * inside a themed ZMMenu. A dismiss request goes back to the top-bar controller.
 */
package us.zoom.component.businessline.meeting.feature.bar.top.menu.info

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import us.zoom.component.businessline.meeting.feature.bar.top.controller.ZmTopbarPageController
import us.zoom.component.businessline.meeting.feature.bar.top.panel.meetinginfo.MeetingInfoPanelController
import us.zoom.proguard.MeetingInfoPanel
import us.zoom.proguard.ZMMenu
import us.zoom.proguard.ToolbarPage
import us.zoom.proguard.ZmTheme

public class MeetingInfoMenu(
    baseController: ZmTopbarPageController,
    override val tag: String,
): ToolbarPage {

    private val controller: ZmTopbarPageController = baseController

    @Composable
    override fun MainPage() {
        // remember keeps the same panel across recompositions, so its controller is built only
        // when this page first enters the composition.
        val meetingInfoMenuController = remember { createPanelController() }

        // expanded is fixed to true, so this page has no open flag of its own. Closing it is up to
        // the top-bar controller through onDismissMeetingInfo.
        ZMMenu(
            modifier = Modifier
                .width(ZmTheme.menuWidth())
                .background(ZmTheme.menuBackgroundColor()),
            expanded = true,
            onDismissRequest = ::onClickDismiss,
            content = { meetingInfoMenuController.Content() }
        )
    }

    private fun createPanelController(): MeetingInfoPanel {
        return MeetingInfoPanel(MeetingInfoPanelController(controller.getContext()))
    }

    private fun onClickDismiss() {
        controller.onDismissMeetingInfo()
    }
}
