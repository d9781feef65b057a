/*
 * Shows a lazy list of transfer rows built from the meeting list repository, starting with its
 * current items and following its flow. Each emission is filtered down to MeetingListItem entries
 * and keyed by item id. A row's buttons launch their action in the app scope and then ask the page
 * host to close the page at once, without waiting for the action to finish.
 */
package us.zoom.proguard

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import us.zoom.videomeetings.R

/**
 * The transfer page: the user's meetings running on other devices (the repository's transfer
 * items), each with its switch action (to this device, or back into the meeting it is in) and,
 * where offered, its companion action. An action closes the page.
 */
class ComposeRenderer(
    private val deps: ComposeDependencies,
    private val pageHost: PageHost
) {
    @Composable
    fun Content() {
        val items by deps.repository.getMeetingItemFlow().collectAsState(initial = deps.repository.getMeetingItems())
        // A value that is not a list gives an empty page, and entries of other types are dropped,
        // so a list of three items with one foreign entry shows two rows.
        val transferItems = (items as? List<*>)?.filterIsInstance<MeetingListItem>().orEmpty()
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // Keys keep each row's identity across updates; Compose rejects two items with the
            // same key, so item ids must be unique.
            items(transferItems, key = { it.itemId() }) { item ->
                TransferItem(item)
            }
        }
    }

    @Composable
    private fun TransferItem(item: MeetingListItem) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(text = item.meetingInfo(), color = ZmThemeLocal.current.textColor(), fontSize = 16.sp)
                Text(text = item.meetingId(), color = ZmThemeLocal.current.secondaryTextColor(), fontSize = 14.sp)
            }
            if (item.isCompanionAvailable()) {
                TextButton(onClick = { runAction(item.companionAction()) }) {
                    Text(text = stringResource(R.string.cross_banner_menu_companion_981625))
                }
            }
            // The button text is the same in both cases, and only the action it runs depends on
            // isInMeeting.
            TextButton(onClick = { runAction(if (item.isInMeeting()) item.inMeetingAction() else item.switchAction()) }) {
                Text(text = stringResource(R.string.cross_banner_menu_switch_981625))
            }
        }
    }

    private fun runAction(action: () -> Unit) {
        // The action runs in the app scope rather than in a composition scope, so it keeps running
        // after the page closes.
        deps.appScope.launch { action() }
        // The close is requested right after the launch and does not wait for the action to
        // finish.
        pageHost.requestClosePage(null)
    }
}
