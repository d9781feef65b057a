/*
 * Composables of the transfer meeting list: rows, a status dialog, a search field and buttons.
 * Each takes its data and callbacks as parameters, and only the error dialog keeps remembered
 * state of its own (its dismissed flag). A caller therefore drives them from the view model's
 * TransferMeetingUiModel and routes taps back to it. RoundedButton is the base of primaryButton.
 * The texts come from string resources or MeetingListStringResHelper, and the colours from
 * ZmThemeLocal.current.
 */
package us.zoom.premeeting.ui

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import us.zoom.proguard.MeetingListItem
import us.zoom.proguard.ZmThemeLocal
import us.zoom.videomeetings.R

/** A row of the transfer meeting list: the meeting's number and device; a tap hands it to [meetingSelectionListener]. */
@Composable
fun MeetingListElementLayout(
    meetingItem: MeetingListItem,
    meetingSelectionListener: (MeetingListItem) -> Unit
) {
    // The whole row is the tap target. clickable comes before padding, so the padded area also
    // responds.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { meetingSelectionListener(meetingItem) }
            .padding(vertical = 8.dp)
    ) {
        Text(text = meetingItem.meetingId(), color = ZmThemeLocal.current.textColor(), fontSize = 16.sp)
        Text(text = meetingItem.meetingInfo(), color = ZmThemeLocal.current.secondaryTextColor(), fontSize = 14.sp)
    }
}

/** While a transfer request runs: a progress dialog; when it failed: its message, closed with OK. */
@Composable
fun MeetingLoadingState(state: TransferMeetingUiModel.TransferMeetingListState, context: Context) {
    // The when covers both statuses and null, so a new TransferMeetingStatus value must get a
    // branch here before this compiles.
    when (state.transferMeetingStatus) {
        // onDismissRequest and confirmButton are empty, so neither a back press nor an outside tap
        // closes the loading dialog; it leaves only when the status changes.
        TransferMeetingUiModel.TransferMeetingStatus.LOADING -> AlertDialog(
            onDismissRequest = {},
            confirmButton = {},
            title = { Text(text = state.statusMessage ?: MeetingListStringResHelper.getTransferMeetingLoadingMessage(context)) },
            text = { CircularProgressIndicator() }
        )
        TransferMeetingUiModel.TransferMeetingStatus.ERROR -> {
            // Remembered per state. An equal state keeps the flag, while a different one (for
            // example a new message) resets it to false and shows the dialog again.
            var dismissed by remember(state) { mutableStateOf(false) }
            // OK and dismissal only set the local flag; the status stays ERROR in the model.
            if (!dismissed) AlertDialog(
                onDismissRequest = { dismissed = true },
                confirmButton = {
                    TextButton(onClick = { dismissed = true }) { Text(text = stringResource(android.R.string.ok)) }
                },
                text = { Text(text = state.statusMessage ?: MeetingListStringResHelper.transferMeetingLoadErrorMessage(context)) }
            )
        }
        // With no status, no dialog is shown.
        null -> Unit
    }
}

/** The search field of the transfer meeting list, with a clear button while it holds text. */
@Composable
fun meetingsSearchBar(
    modifier: Modifier = Modifier,
    searchQuery: String,
    onValueChange: (String) -> Unit,
    onClear: () -> Unit
) {
    // The field shows searchQuery as given. Typing only calls onValueChange, so the text changes
    // only once the caller passes the new query back.
    OutlinedTextField(
        value = searchQuery,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth().padding(horizontal = 8.dp),
        singleLine = true,
        leadingIcon = { Icon(imageVector = Icons.Filled.Search, contentDescription = null) },
        trailingIcon = {
            if (searchQuery.isNotEmpty()) {
                // onClear belongs to the caller; the field empties only when the caller passes an
                // empty query.
                IconButton(onClick = onClear) {
                    Icon(imageVector = Icons.Filled.Clear, contentDescription = stringResource(R.string.zm_btn_cancel))
                }
            }
        }
    )
}

/** A rounded button: PRIMARY filled with [containerColor], SECONDARY outlined. */
@Composable
fun RoundedButton(
    text: String,
    containerColor: Color,
    enabled: Boolean = true,
    type: RoundedButtonType = RoundedButtonType.PRIMARY,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Both kinds use a 20 dp corner. containerColor is used only for PRIMARY; the OutlinedButton
    // takes ButtonDefaults' colours.
    if (type == RoundedButtonType.PRIMARY) {
        Button(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            shape = RoundedCornerShape(20.dp),
            colors = ButtonDefaults.buttonColors(containerColor = containerColor)
        ) {
            Text(text = text)
        }
    } else {
        OutlinedButton(onClick = onClick, modifier = modifier, enabled = enabled, shape = RoundedCornerShape(20.dp)) {
            Text(text = text)
        }
    }
}

/** The join/start button of a transfer row. */
@Composable
fun primaryButton(callback: () -> Unit) {
    // Always PRIMARY and enabled, filled with the theme's info colour and labelled with the join
    // string.
    RoundedButton(
        text = stringResource(R.string.zm_btn_join),
        containerColor = ZmThemeLocal.current.infoColor,
        type = RoundedButtonType.PRIMARY,
        onClick = callback
    )
}

/** A text action of a transfer row. */
@Composable
fun actionButton(actionText: String, fontSize: Int, alignment: Modifier, callback: () -> Unit) {
    // The alignment parameter becomes the button's modifier, and the Int size is applied in sp.
    TextButton(onClick = callback, modifier = alignment) {
        Text(text = actionText, fontSize = fontSize.sp, color = ZmThemeLocal.current.infoColor)
    }
}

/** The more-options text of a transfer row (nothing when empty). */
@Composable
fun moreOptionsLabel(label: String) {
    // An empty label emits nothing, so it takes no space in the row.
    if (label.isNotEmpty()) {
        Text(text = label, color = ZmThemeLocal.current.secondaryTextColor(), fontSize = 14.sp)
    }
}
