package us.zoom.premeeting.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import us.zoom.proguard.AccessibilityInfo
import us.zoom.proguard.ActionButton
import us.zoom.proguard.AicMenuOptions
import us.zoom.proguard.ButtonIconSet
import us.zoom.proguard.ButtonStyles
import us.zoom.proguard.ButtonTextStyle
import us.zoom.proguard.CaptionText
import us.zoom.proguard.ColorScheme
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingItem
import us.zoom.proguard.MenuButton
import us.zoom.proguard.MoreOptionsPopupModel
import us.zoom.proguard.StringUtils
import us.zoom.proguard.TransferMeetingItem
import us.zoom.proguard.ZmTextStyle
import us.zoom.proguard.ZmThemeLocal
import us.zoom.videomeetings.R

object ZmPreMeetingListElementUI {

    /**
     * Displays a meeting as a clickable card. A ringing meeting gets a border and a subtler
     * background.
     *
     * @param meetingItem The MeetingItem containing all the meeting information
     * @param modifier Modifier to be applied to the meeting item
     * @param onMeetingClick Not used by the card; a click runs the meeting item's own action
     */
    @Composable
    fun MeetingListItem(
        meetingItem: MeetingItem,
        modifier: Modifier = Modifier,
        onMeetingClick: (() -> Unit)? = null
    ) {
        // This state is tied to this call's position in the composition, not to meetingItem. A
        // different item shown in the same slot inherits it.
        val showMoreOptionsSheet = remember { mutableStateOf(false) }
        // Options model captured while the popup is hidden, so an open popup keeps its content
        val capturedMoreOptionsSheetModel = remember { mutableStateOf<MoreOptionsPopupModel?>(null) }

        // Runs on first composition and again only when isInProgress flips, so any other change to
        // meetingItem leaves the captured model as it was. Until the first run the model is null,
        // which keeps the more button disabled.
        LaunchedEffect(meetingItem.isInProgress) {
            // The model is only replaced while the popup is hidden, so an open popup never changes
            // content under the user. A flip that happens while it is open is not re-captured
            // after it closes.
            if (!showMoreOptionsSheet.value) {
                capturedMoreOptionsSheetModel.value = meetingItem.getMoreOptionsSheetModel()
            }
        }

        // Enabled unless the meeting is ringing and not always enabled
        val isEnabled = meetingItem.isAlwaysEnabled || !meetingItem.ringInfo.isRinging
        Logger2.info("MeetingListItem", ",isEnabled==$isEnabled")
        // add 1dp 12dp border
        val hasRingtone = meetingItem.ringInfo.ringtoneTag.isNotEmpty()

        Card(
            modifier = modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp)
                .then(
                    if (hasRingtone) {
                        // The border shape must match the card's 12dp corner shape, or the outline
                        // will not follow the rounded corners.
                        Modifier.border(
                            width = 1.dp,
                            color = ZmThemeLocal.current.ringingBorderColor(),
                            shape = RoundedCornerShape(12.dp)
                        )
                    } else {
                        // The bare Modifier adds nothing, so cards without a ringtone keep the
                        // chain unchanged.
                        Modifier
                    }
                )
                .clickable {
                    // The card stays clickable whether or not isEnabled holds. Only the more
                    // button is gated by it.
                    invokeMeetingAction(meetingItem)
                },
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = if (hasRingtone) colorResource(
                R.color.fill_fill_subtler_primary
            ) else ColorScheme.current.cardBackground()),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
        ) {
            // Normal meeting item row
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Center: Title and subtitle
                Column(modifier = Modifier.weight(1f)) {
                    // Title
                    Text(
                        text = meetingItem.meetingTitle,
                        color = ZmThemeLocal.current.textPrimary(),
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )

                    // Subtitle
                    Text(
                        text = meetingItem.subtitle.orEmpty(),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }

                // More button
                IconButton(
                    onClick = {
                        showMoreOptionsSheet.value = true
                    },
                    enabled = isEnabled && capturedMoreOptionsSheetModel.value != null
                ) {
                    Icon(
                        imageVector = Icons.Filled.MoreVert,
                        contentDescription = null
                    )
                }
            }
            // More options popup menu
            MoreOptionsPopup(
                visible = showMoreOptionsSheet.value,
                onDismissRequest = { showMoreOptionsSheet.value = false },
                captured = capturedMoreOptionsSheetModel.value,
            )
        }
    }

    /**
     * Title text of the More Options popup.
     */
    @Composable
    private fun MoreOptionsPopupContent(model: MoreOptionsPopupModel) {
        // The 140dp minimum width keeps the popup from shrinking to fit a short title.
        Text(
            text = model.header.title,
            modifier = Modifier.sizeIn(minWidth = 140.dp),
            color = ZmThemeLocal.current.textNormal(),
            fontSize = 16.sp,
            fontWeight = FontWeight.W400,
            textAlign = TextAlign.Start,
            lineHeight = 24.sp
        )
    }

    // Leaves the cleared semantics empty
    private fun noOpSemantics(semantics: SemanticsPropertyReceiver) {
    }

    /**
     * Runs the meeting item's own click action.
     */
    private fun invokeMeetingAction(item: MeetingItem) {
        item.onItemClick.invoke()
    }

    /**
     * Renders each AIC menu option that has a label as a menu button with an accessibility
     * description.
     */
    @Composable
    private fun ColumnScope.AicMenuOptionsContent(
        menu: AicMenuOptions,
        onDismiss: () -> Unit
    ) {
        for (option in menu.items) {
            // Options with a null or empty label are skipped entirely, so their actions cannot be
            // reached from this menu.
            if (!StringUtils.isEmptyOrNull(option.label)) {
                // The option's label fills the placeholder of the accessibility string.
                val description = stringResource(R.string.zm_accessibility_button_99142, option.label)
                Box(modifier = Modifier.semantics { applyButtonRoleWithDescription(description, this) }) {
                    MenuButton.Button(ButtonStyles.Menu, option.label, {
                        // The option's action runs before the popup is dismissed.
                        option.action.invoke()
                        onDismiss()
                    })
                }
            }
        }
    }

    /**
     * Meeting name of a transfer card, at most two lines and truncated with an ellipsis.
     */
    @Composable
    private fun TransferMeetingNameSection(name: String) {
        CaptionText.Text(
            style = ZmTextStyle.Regular,
            text = name,
            color = ZmThemeLocal.current.textPrimary(),
            fontSize = 17.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }

    /**
     * Renders the action buttons (Switch / paired user) of a transfer card, each only when
     * the transfer item offers it.
     */
    @Composable
    private fun TransferActionButtonsSection(transferItem: TransferMeetingItem) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (transferItem.canSwitch) {
                val text = stringResource(R.string.cross_banner_btn_switch_981625)
                ActionButton.Button(
                    textStyle = ButtonTextStyle.Regular,
                    iconSet = ButtonIconSet.Switch,
                    text = text,
                    onClick = { transferItem.onSwitchClick() }
                )
            }
            // Both buttons are independent. With neither flag set, the row still spans the full
            // width but shows no buttons.
            if (transferItem.hasPairedUser) {
                val text2 = stringResource(R.string.zm_paired_user_ax_387478)
                ActionButton.Button(
                    textStyle = ButtonTextStyle.Regular,
                    iconSet = ButtonIconSet.PairedUser,
                    text = text2,
                    onClick = { transferItem.onPairedUserClick() }
                )
            }
        }
    }

    /**
     * Sets the accessibility description as the content description.
     */
    private fun applyContentDescription(
        info: AccessibilityInfo,
        semantics: SemanticsPropertyReceiver
    ) {
        // Replaces any content description already set on this receiver.
        semantics.contentDescription = info.description
    }
}
