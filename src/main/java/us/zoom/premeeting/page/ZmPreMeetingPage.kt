package us.zoom.premeeting.page

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.premeeting.controller.ZmPreMeetingController
import us.zoom.proguard.MeetingItem
import us.zoom.proguard.MeetingLabelGroup
import us.zoom.proguard.PageHost
import us.zoom.proguard.ZmThemeLocal
import us.zoom.videomeetings.R

/**
 * The meeting list page: the date header the controller keeps (the label of the shown day), a
 * refresh, and the controller's dated groups of meetings - each group under its label, each
 * meeting with its time, topic and host. While the first load runs it shows a progress
 * indicator; with no meetings, the empty note.
 */
class ZmPreMeetingPage(
    private val controller: ZmPreMeetingController,
    host: PageHost,
    parent: ZmAbsComposePage?
) : ZmAbsComposePage(controller, host, parent) {

    @Composable
    override fun MainPage() {
        super.MainPage()
        val groups by controller.meetingListState.collectAsState()
        val isLoading by controller.isLoading.collectAsState()
        val isRefreshing by controller.isRefreshing.collectAsState()
        val isEmpty by controller.isEmpty.collectAsState()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(ZmThemeLocal.current.backgroundColor)
        ) {
            Header(isRefreshing)
            Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                when {
                    isLoading && groups.isEmpty() ->
                        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                    isEmpty ->
                        Text(
                            text = stringResource(R.string.zm_msg_no_upcoming_meetings),
                            modifier = Modifier.align(Alignment.Center),
                            color = ZmThemeLocal.current.secondaryTextColor(),
                            fontSize = 15.sp
                        )
                    else -> MeetingList(groups)
                }
            }
        }
    }

    @Composable
    private fun Header(isRefreshing: Boolean) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = controller.phoneNumberFlow,
                modifier = Modifier.weight(1f),
                color = ZmThemeLocal.current.textColor(),
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold
            )
            TextButton(onClick = { controller.onRefreshMeetingData() }, enabled = !isRefreshing) {
                Text(text = stringResource(R.string.zm_btn_refresh))
            }
        }
    }

    @Composable
    private fun MeetingList(groups: List<MeetingLabelGroup>) {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            groups.forEach { group ->
                item(key = "label_${group.id}") {
                    Text(
                        text = group.label,
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 12.dp, bottom = 4.dp),
                        color = ZmThemeLocal.current.secondaryTextColor(),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                items(group.meetingItems, key = { "${group.id}_${it.meetingNo}_${it.occurrenceTime}" }) { meeting ->
                    MeetingRow(meeting)
                }
            }
        }
    }

    @Composable
    private fun MeetingRow(meeting: MeetingItem) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
        ) {
            Text(
                text = listOf(meeting.meetingTimeInfo.timeText, meeting.meetingTimeInfo.upcomingTimeText)
                    .filter { it.isNotEmpty() }
                    .joinToString(" \u2022 "),
                color = ZmThemeLocal.current.secondaryTextColor(),
                fontSize = 13.sp
            )
            Text(text = meeting.topic, color = ZmThemeLocal.current.textColor(), fontSize = 16.sp)
            if (meeting.hostInfo.hostName.isNotEmpty()) {
                Text(text = meeting.hostInfo.hostName, color = ZmThemeLocal.current.secondaryTextColor(), fontSize = 13.sp)
            }
        }
    }
}
