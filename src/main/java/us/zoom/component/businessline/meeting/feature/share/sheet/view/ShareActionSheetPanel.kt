/*
 * Shows a share action sheet whose content is driven by the controller. It asks the controller to
 * refresh once on first composition, then reads the current item, item list and extra item list
 * and hands them to AICompanionActionContent. The close button always closes the sheet.
 */
package us.zoom.component.businessline.meeting.feature.share.sheet.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import us.zoom.proguard.AICompanionActionContent
import us.zoom.proguard.ItemDataSource
import us.zoom.proguard.ShareActionSheetController

@Composable
fun ShareActionSheetPanel(
    controller: ShareActionSheetController,
    onCloseActionSheet: () -> Unit
) {
    // Keying on Unit means the refresh runs only when the panel enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        controller.refresh()
    }
    // Reading these values through delegation makes the panel recompose whenever the controller
    // updates them.
    val currentItem by controller.currentItem
    val itemList by controller.itemList
    val extraItemList by controller.extraItemList
    AICompanionActionContent(
        currentItem = currentItem,
        itemList = itemList,
        extraItemList = extraItemList,
        onItemClick = { item: ItemDataSource ->
            // Close the sheet only when the controller accepted the selection
            if (controller.onItemSelected(item)) {
                onCloseActionSheet()
            }
        },
        onCloseClick = onCloseActionSheet
    )
}
