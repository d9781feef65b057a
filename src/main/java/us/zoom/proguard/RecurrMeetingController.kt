/*
 * Shows the user's meetings that have no fixed time as a scrolling list; a tap opens that
 * meeting's details and then asks the host page to close. Content collects the repository's
 * meeting flow as Compose state, so each list the flow emits recomposes the rows. openMeetingInfo
 * needs the host's activity and does nothing without it.
 */
package us.zoom.proguard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belrozo.videobox.view.ScheduledMeetingItem

/**
 * The recurring ("anytime") meetings page: the user's meetings without a fixed time, from the
 * meeting list's repository. A tap opens the meeting's details page and closes this page,
 * handing [closeParam] back to its host.
 */
class RecurrMeetingController(
    private val deps: ComposeDependencies,
    private val pageHost: PageHost,
    private val closeParam: Any?
) {
    @Composable
    fun Content() {
        // With the empty initial value, the first composition draws an empty list before the flow
        // emits.
        val meetings by deps.repository.getMeetingListUpdates().collectAsState(initial = emptyList<ScheduledMeetingItem>())
        // The cast and filterIsInstance drop any element that is not a ScheduledMeetingItem, and
        // orEmpty turns a failed cast into an empty list. Then only items with no fixed time pass:
        // for example, three meetings, one of them with a fixed time, give two rows.
        val recurring = (meetings as? List<*>)?.filterIsInstance<ScheduledMeetingItem>()?.filter { it.isNoFixedTime() }.orEmpty()
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // LazyColumn needs distinct keys, so meeting numbers must be unique within the list.
            // The keys also keep each row's state with the same meeting when the list changes.
            items(recurring, key = { it.getMeetingNo() }) { item ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { openMeetingInfo(item) }
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                ) {
                    // A meeting without a topic shows an empty line rather than "null".
                    Text(text = item.getTopic() ?: "", color = ZmThemeLocal.current.textColor(), fontSize = 16.sp)
                    Text(text = item.getMeetingNo().toString(), color = ZmThemeLocal.current.secondaryTextColor(), fontSize = 14.sp)
                }
            }
        }
    }

    private fun openMeetingInfo(item: ScheduledMeetingItem) {
        // Without an attached activity the tap is ignored: no page opens and this page stays.
        val activity = pageHost.getAttachedActivity() ?: return
        openMeetingInfoPage(activity, item)
        // The close request comes after the details page is opened and passes closeParam back
        // unchanged.
        pageHost.requestClosePage(closeParam)
    }
}
