/*
 * Shows meeting info as a toolbar menu page. MainPage builds one MeetingInfoPanel, backed by a
 * MeetingInfoPanelController made from the page controller's context, and draws it inside a ZMMenu
 * that is always expanded. When the menu asks to be dismissed, the page reports itself to the page
 * controller through onMenuDismissed.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.menu.info

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import us.zoom.component.businessline.meeting.feature.bar.tool.controller.ZmToolbarPageController
import us.zoom.component.businessline.meeting.feature.bar.top.panel.meetinginfo.MeetingInfoPanelController
import us.zoom.proguard.MeetingInfoPanel
import us.zoom.proguard.ToolbarPage
import us.zoom.proguard.ZMMenu
import us.zoom.proguard.ZmTheme

class MeetingInfoMenu(
    private val controller: ZmToolbarPageController,
    override val tag: String,
) : ToolbarPage {

    @Composable
    override fun MainPage() {
        // remember keeps the panel and its controller across recompositions, so createPanel runs
        // once each time this page enters composition rather than on every redraw.
        val panel = remember {
            createPanel()
        }

        ZMMenu(
            modifier =
                Modifier
                    .width(ZmTheme.menuWidth())
                    .background(ZmTheme.menuBackgroundColor())
                    .padding(16.dp),
            expanded = true,
            onDismissRequest = {
                onClickDismiss()
            },
            content = {
                panel.Content()
            }
        )
    }

    private fun createPanel(): MeetingInfoPanel {
        val panelController = MeetingInfoPanelController(controller.getContext())
        return MeetingInfoPanel(panelController)
    }

    private fun onClickDismiss() {
        // Passing this instance lets the page controller tell which page closed.
        controller.onMenuDismissed(this)
    }
}
