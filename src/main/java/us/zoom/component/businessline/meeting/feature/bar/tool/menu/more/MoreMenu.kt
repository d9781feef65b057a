/*
 * Shows the MorePanel as a toolbar menu page whose width fits its content. MainPage builds one
 * panel and draws its mainPage inside a ZMMenu that is always expanded. The panel gets three
 * things: its own MorePanelController made from the page controller's context, the page controller
 * itself, and a callback that closes this menu. As a result, an outside dismiss request and a
 * close from inside the panel both end in the same onMenuDismissed call.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.menu.more

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import us.zoom.component.businessline.meeting.feature.bar.tool.controller.ZmToolbarPageController
import us.zoom.component.businessline.meeting.feature.bar.tool.panel.more.MorePanel
import us.zoom.component.businessline.meeting.feature.bar.tool.panel.more.MorePanelController
import us.zoom.proguard.ToolbarPage
import us.zoom.proguard.ZMMenu
import us.zoom.proguard.ZmTheme

class MoreMenu(
    private val controller: ZmToolbarPageController,
    override val tag: String,
) : ToolbarPage {

    companion object {
        private const val LOG_TAG = "MoreMenu"
    }

    @Composable
    override fun MainPage() {

        // Remembered so the panel and its controller survive recomposition instead of being
        // rebuilt each time.
        val panel = remember {
            getMorePanel()
        }

        ZMMenu(
            modifier =
                Modifier
                    .wrapContentWidth()
                    .background(ZmTheme.menuBackgroundColor())
                    .padding(16.dp),
            expanded = true,
            onDismissRequest = {
                dismissMenu()
            },
            content = {
                panel.mainPage()
            }
        )
    }

    private fun getMorePanel(): MorePanel {
        val panelController = MorePanelController(controller.getContext())
        // The trailing lambda lets the panel close this menu itself through dismissMenu.
        return MorePanel(panelController, controller ) {
            dismissMenu()
        }
    }

    private fun dismissMenu() {
        controller.onMenuDismissed(this@MoreMenu)
    }
}
