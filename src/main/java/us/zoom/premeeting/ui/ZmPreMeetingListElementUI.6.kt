package us.zoom.premeeting.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import us.zoom.proguard.ChatMenuModel
import us.zoom.proguard.LocalZmColors
import us.zoom.proguard.MoreOptionsModel
import us.zoom.proguard.StringUtil
import us.zoom.proguard.ZMMenu
import us.zoom.proguard.ZMMenuItem
import us.zoom.proguard.ZMMenuItemType
import us.zoom.videomeetings.R

class ZmPreMeetingListElementUI {

    @Composable
    private fun MoreOptionsPopup(
        visible: Boolean,
        onDismiss: () -> Unit,
        dataModel: MoreOptionsModel
    ) {
        val popupBackground = LocalZmColors.current.background
        ZMMenu(Modifier.background(popupBackground), visible, onDismiss) {
            // The model draws its own items and gets onDismiss so they can close the menu.
            dataModel.MenuItems(onDismiss)
        }
    }


    /**
     * Shows up to three fixed options, each only when its label is neither null nor empty. A model
     * with all three labels empty still opens an empty menu.
     */
    @Composable
    private fun ChatMenuOptionsPopup(
        visible: Boolean,
        onDismiss: () -> Unit,
        menuModel: ChatMenuModel
    ) {
        val popupBackground = LocalZmColors.current.background
        ZMMenu(Modifier.background(popupBackground), visible, onDismiss) {
            // Each option sits in a Box that announces it as a button to accessibility services.
            if (!StringUtil.isEmptyOrNull(menuModel.firstOptionLabel())) {
                // The label is passed as the format argument of the accessibility button string,
                // so screen readers hear it announced as a button.
                val firstDescription = stringResource(
                    R.string.zm_accessibility_button_99142,
                    menuModel.firstOptionLabel()
                )
                Box(Modifier.semantics { contentDescription = firstDescription }) {
                    ZMMenuItem(
                        ZMMenuItemType.Default,
                        menuModel.firstOptionLabel(),
                        {
                            // The option's action runs first, then the menu closes, so one tap
                            // does both.
                            menuModel.onFirstOptionClick()
                            onDismiss()
                        }
                    )
                }
            }
            if (!StringUtil.isEmptyOrNull(menuModel.secondOptionLabel())) {
                val secondDescription = stringResource(
                    R.string.zm_accessibility_button_99142,
                    menuModel.secondOptionLabel()
                )
                Box(Modifier.semantics { contentDescription = secondDescription }) {
                    ZMMenuItem(
                        ZMMenuItemType.Default,
                        menuModel.secondOptionLabel(),
                        {
                            menuModel.onSecondOptionClick()
                            onDismiss()
                        }
                    )
                }
            }
            if (!StringUtil.isEmptyOrNull(menuModel.thirdOptionLabel())) {
                val thirdDescription = stringResource(
                    R.string.zm_accessibility_button_99142,
                    menuModel.thirdOptionLabel()
                )
                Box(Modifier.semantics { contentDescription = thirdDescription }) {
                    ZMMenuItem(
                        ZMMenuItemType.Default,
                        menuModel.thirdOptionLabel(),
                        {
                            menuModel.onThirdOptionClick()
                            onDismiss()
                        }
                    )
                }
            }
        }
    }

    /**
     * Each string is its own key, so the list must hold no duplicates: LazyList throws on a
     * repeated key. Keying by value also keeps each row's state attached to its text when the
     * order changes.
     */
    private fun populateItems(items: List<String>, lazyListScope: LazyListScope) {
        lazyListScope.items(items, key = { it }) { item ->
            Text(text = item)
        }
    }

}
