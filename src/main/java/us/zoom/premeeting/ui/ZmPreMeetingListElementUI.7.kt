package us.zoom.premeeting.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import us.zoom.proguard.MenuButton
import us.zoom.proguard.MenuButtonStyle
import us.zoom.proguard.MoreOptionsMenuIcons
import us.zoom.proguard.MoreOptionsPopupModel
import us.zoom.proguard.ZmThemeLocal
import us.zoom.videomeetings.R

/**
 * Entry points for the pre-meeting list element. The more-options menu is private and keeps a
 * fixed option order: first through ninth, in three groups.
 */
object ZmPreMeetingListElementUI {

    /*
     * Content of the more-options popup menu: three groups of options, the second and the
     * third preceded by a divider when any of their options is shown.
     */
    @Composable
    private fun moreOptionsMenu(
        moreOptionsPopupModel: MoreOptionsPopupModel,
        doAction: () -> Unit,
        zMMenu: ColumnScope
    ) {
        // Each option is read from the model again on every access. Visibility, label, enabled
        // state and handler all reflect the model at the time of the current composition or click.
        if (moreOptionsPopupModel.firstOption().isVisible()) {
            // Each option gets an accessibility description built from the same format string,
            // with the option's label as its argument. The string is only resolved when the option
            // is visible.
            val description = stringResource(
                R.string.zm_accessibility_button_99142,
                moreOptionsPopupModel.firstOption().label()
            )
            // The description is set on the wrapping Box rather than passed to MenuButton. The
            // box's top-start alignment keeps the button in the box's corner if the box is larger.
            Box(
                modifier = Modifier.semantics { contentDescription = description },
                contentAlignment = Alignment.TopStart
            ) {
                // On click, the option's own handler runs first and doAction() runs after it, for
                // every option. A handler that throws therefore skips doAction().
                MenuButton(
                    text = moreOptionsPopupModel.firstOption().label(),
                    onClick = {
                        moreOptionsPopupModel.firstOption().onClick()
                        doAction()
                    },
                    icon = MoreOptionsMenuIcons.firstOptionIcon,
                    enable = moreOptionsPopupModel.firstOption().isEnabled()
                )
            }
        }

        if (moreOptionsPopupModel.secondOption().isVisible()) {
            val description = stringResource(
                R.string.zm_accessibility_button_99142,
                moreOptionsPopupModel.secondOption().label()
            )
            Box(
                modifier = Modifier.semantics { contentDescription = description },
                contentAlignment = Alignment.TopStart
            ) {
                MenuButton(
                    text = moreOptionsPopupModel.secondOption().label(),
                    onClick = {
                        moreOptionsPopupModel.secondOption().onClick()
                        doAction()
                    },
                    icon = MoreOptionsMenuIcons.secondOptionIcon,
                    enable = moreOptionsPopupModel.secondOption().isEnabled()
                )
            }
        }

        if (moreOptionsPopupModel.thirdOption().isVisible()) {
            val description = stringResource(
                R.string.zm_accessibility_button_99142,
                moreOptionsPopupModel.thirdOption().label()
            )
            Box(
                modifier = Modifier.semantics { contentDescription = description },
                contentAlignment = Alignment.TopStart
            ) {
                MenuButton(
                    text = moreOptionsPopupModel.thirdOption().label(),
                    onClick = {
                        moreOptionsPopupModel.thirdOption().onClick()
                        doAction()
                    },
                    icon = MoreOptionsMenuIcons.thirdOptionIcon,
                    enable = moreOptionsPopupModel.thirdOption().isEnabled()
                )
            }
        }

        // The divider is drawn only when at least one option of the second group (fourth to sixth)
        // is visible, so an empty group leaves no stray line. It does not check the first group,
        // so if the first three options are all hidden the divider becomes the menu's top row.
        if (moreOptionsPopupModel.fifthOption().isVisible() || moreOptionsPopupModel.sixthOption().isVisible() || moreOptionsPopupModel.fourthOption().isVisible()) {
            HorizontalDivider(
                 thickness = 1.dp, color = ZmThemeLocal.current.divider
            )
        }
        if (moreOptionsPopupModel.fourthOption().isVisible()) {
            val description = stringResource(
                R.string.zm_accessibility_button_99142,
                moreOptionsPopupModel.fourthOption().label()
            )
            Box(
                modifier = Modifier.semantics { contentDescription = description },
                contentAlignment = Alignment.TopStart
            ) {
                // The second group uses the Alternate button style, while the first and third
                // groups use the default style.
                MenuButton(
                    style = MenuButtonStyle.Type.Alternate,
                    text = moreOptionsPopupModel.fourthOption().label(),
                    onClick = {
                        moreOptionsPopupModel.fourthOption().onClick()
                        doAction()
                    },
                    icon = MoreOptionsMenuIcons.fourthOptionIcon,
                    enable = moreOptionsPopupModel.fourthOption().isEnabled()
                )
            }
        }

        if (moreOptionsPopupModel.fifthOption().isVisible()) {
            val description = stringResource(
                R.string.zm_accessibility_button_99142,
                moreOptionsPopupModel.fifthOption().label()
            )
            Box(
                modifier = Modifier.semantics { contentDescription = description },
                contentAlignment = Alignment.TopStart
            ) {
                MenuButton(
                    style = MenuButtonStyle.Type.Alternate,
                    text = moreOptionsPopupModel.fifthOption().label(),
                    onClick = {
                        moreOptionsPopupModel.fifthOption().onClick()
                        doAction()
                    },
                    icon = MoreOptionsMenuIcons.fifthOptionIcon,
                    enable = moreOptionsPopupModel.fifthOption().isEnabled()
                )
            }
        }

        if (moreOptionsPopupModel.sixthOption().isVisible()) {
            val description = stringResource(
                R.string.zm_accessibility_button_99142,
                moreOptionsPopupModel.sixthOption().label()
            )
            Box(
                modifier = Modifier.semantics { contentDescription = description },
                contentAlignment = Alignment.TopStart
            ) {
                MenuButton(
                    style = MenuButtonStyle.Type.Alternate,
                    text = moreOptionsPopupModel.sixthOption().label(),
                    onClick = {
                        moreOptionsPopupModel.sixthOption().onClick()
                        doAction()
                    },
                    icon = MoreOptionsMenuIcons.sixthOptionIcon,
                    enable = moreOptionsPopupModel.sixthOption().isEnabled()
                )
            }
        }

        // Same rule for the third group (seventh to ninth). Each divider depends only on the group
        // below it, so two dividers never appear back to back when the middle group is hidden.
        if (moreOptionsPopupModel.seventhOption().isVisible() || moreOptionsPopupModel.eighthOption().isVisible() || moreOptionsPopupModel.ninthOption().isVisible()) {
            HorizontalDivider(
                thickness = 1.dp, color = ZmThemeLocal.current.divider
            )
        }

        if (moreOptionsPopupModel.seventhOption().isVisible()) {
            val description = stringResource(
                R.string.zm_accessibility_button_99142,
                moreOptionsPopupModel.seventhOption().label()
            )
            Box(
                modifier = Modifier.semantics { contentDescription = description },
                contentAlignment = Alignment.TopStart
            ) {
                MenuButton(
                    text = moreOptionsPopupModel.seventhOption().label(),
                    onClick = {
                        moreOptionsPopupModel.seventhOption().onClick()
                        doAction()
                    },
                    icon = MoreOptionsMenuIcons.seventhOptionIcon,
                    enable = moreOptionsPopupModel.seventhOption().isEnabled()
                )
            }
        }
        if (moreOptionsPopupModel.eighthOption().isVisible()) {
            val description = stringResource(
                R.string.zm_accessibility_button_99142,
                moreOptionsPopupModel.eighthOption().label()
            )
            // Unlike the other options, the eighth and ninth are built directly as
            // DropdownMenuItem rather than MenuButton. Their text and icon colors come from the
            // theme, with separate disabled colors, so greying out follows isEnabled().
            DropdownMenuItem(
                text = {
                    Text(text = moreOptionsPopupModel.eighthOption().label())
                },
                onClick = {
                    moreOptionsPopupModel.eighthOption().onClick()
                    doAction()
                },
                modifier = Modifier.sizeIn(minHeight = 56.dp).semantics { contentDescription = description },
                trailingIcon = MoreOptionsMenuIcons.eighthOptionIcon,
                enabled = moreOptionsPopupModel.eighthOption().isEnabled(),
                colors = MenuDefaults.itemColors(
                    textColor = ZmThemeLocal.current.menuItemContent,
                    leadingIconColor = ZmThemeLocal.current.menuItemContent,
                    trailingIconColor = ZmThemeLocal.current.menuItemContent,
                    disabledTextColor = ZmThemeLocal.current.menuItemDisabledContent,
                    disabledLeadingIconColor = ZmThemeLocal.current.menuItemDisabledContent,
                    disabledTrailingIconColor = ZmThemeLocal.current.menuItemDisabledContent
                ),
                contentPadding = PaddingValues(horizontal = 12.dp)
            )
        }

        if (moreOptionsPopupModel.ninthOption().isVisible()) {
            val description = stringResource(
                R.string.zm_accessibility_button_99142,
                moreOptionsPopupModel.ninthOption().label()
            )
            // Built the same way as the eighth option: same height, colors and padding, with its
            // own label, icon and handler.
            DropdownMenuItem(
                text = {
                    Text(text = moreOptionsPopupModel.ninthOption().label())
                },
                onClick = {
                    moreOptionsPopupModel.ninthOption().onClick()
                    doAction()
                },
                modifier = Modifier.sizeIn(minHeight = 56.dp).semantics { contentDescription = description },
                trailingIcon = MoreOptionsMenuIcons.ninthOptionIcon,
                enabled = moreOptionsPopupModel.ninthOption().isEnabled(),
                colors = MenuDefaults.itemColors(
                    textColor = ZmThemeLocal.current.menuItemContent,
                    leadingIconColor = ZmThemeLocal.current.menuItemContent,
                    trailingIconColor = ZmThemeLocal.current.menuItemContent,
                    disabledTextColor = ZmThemeLocal.current.menuItemDisabledContent,
                    disabledLeadingIconColor = ZmThemeLocal.current.menuItemDisabledContent,
                    disabledTrailingIconColor = ZmThemeLocal.current.menuItemDisabledContent
                ),
                contentPadding = PaddingValues(horizontal = 12.dp)
            )
        }
    }
}
