/*
 * Shows a popup menu whose rows come from a flow of menu items, and reports closing to a toolbar
 * page controller. The menu is always drawn expanded. It is redrawn whenever the item list
 * changes. Clicking an enabled row runs that item's action first, then calls the same dismissal
 * path used when the menu is dismissed from outside. Both close paths end in the base controller's
 * onMenuDismissed.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.menu.cmr

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import us.zoom.component.businessline.meeting.feature.bar.tool.controller.ZmToolbarPageController
import us.zoom.proguard.Logger2
import us.zoom.proguard.MenuButton
import us.zoom.proguard.ToolbarPage
import us.zoom.proguard.ZMMenu
import us.zoom.proguard.ZmTheme
import us.zoom.videomeetings.R

/**
 * A ToolbarPage with a caller-supplied tag. baseController handles closing, and cmrMenuController
 * supplies the items and their click actions.
 */
class CMRMenu(
    private val baseController: ZmToolbarPageController,
    private val cmrMenuController: CMRMenuController,
    override val tag: String,
) : ToolbarPage {

    companion object {
        private const val TAG = "CMRMenu"
    }

    @Composable
    override fun MainPage() {
        // Because expanded is fixed to true, the menu stays visible for as long as MainPage is
        // composed. It closes only once the base controller acts on onClickDismiss.
        ZMMenu(
            modifier = Modifier
                .width(ZmTheme.menuWidth())
                .background(ZmTheme.menuBackgroundColor()),
            expanded = true,
            onDismissRequest = ::onClickDismiss,
            content = { MenuContent() }
        )
    }

    @Composable
    private fun MenuContent() {
        // The latest emitted list becomes state, so any new emission recomposes the rows.
        // Collection pauses while the lifecycle is below STARTED.
        val menuItems by cmrMenuController.menuItemsFlow.collectAsStateWithLifecycle()

        Column(
            modifier = Modifier.padding(4.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Rows appear top to bottom in list order. An empty list leaves only the padded, empty
            // column.
            menuItems.forEach { menuItem ->
                MenuButton(
                    text = stringResource(id = menuItem.title),
                    onClick = { onClickMenuItem(menuItem) },
                    leadingVisual = {
                        Icon(
                            modifier = Modifier.size(24.dp),
                            imageVector = ImageVector.vectorResource(id = menuItem.iconId),
                            contentDescription = "",
                            tint = if (menuItem.enabled)
                                Color.Unspecified
                            else
                                colorResource(id = R.color.zm_text_disable)
                        )
                    },
                    enable = menuItem.enabled,
                )
            }
        }
    }

    private fun onClickDismiss() {
        Logger2.i(TAG, "onClickDismiss() called")
        // Passes this page so that the controller knows which page closed.
        baseController.onMenuDismissed(this)
    }

    // Disabled items ignore clicks; enabled ones run their action and close the menu.
    private fun onClickMenuItem(menuItem: MenuItem) {
        if (menuItem.enabled) {
            menuItem.onClick.invoke()
            onClickDismiss()
        }
    }
}
