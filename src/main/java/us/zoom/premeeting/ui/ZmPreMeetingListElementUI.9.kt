package us.zoom.premeeting.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import us.zoom.proguard.CaptionText
import us.zoom.proguard.TransferMeetingItem
import us.zoom.proguard.ZmTextStyle
import us.zoom.proguard.ZmThemeLocal
import us.zoom.videomeetings.R

class ZmPreMeetingListElementUI {

    @Composable
    fun NoMeetingDataView(
        modifier: Modifier = Modifier
    ) {
        // fillMaxSize together with centered arrangement and alignment places the empty state in
        // the middle of whatever space the parent gives.
        Column(
            modifier = modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // contentDescription is null because the icon is decorative; the two texts below carry
            // the message.
            Icon(
                painterResource(R.drawable.zm_event_date_picker),
                contentDescription = null,
                modifier = Modifier.size(64.dp),
                tint = ZmThemeLocal.localColors().current.secondaryTextColor()
            )

            Spacer(Modifier.height(12.dp))

            Text(
                text = stringResource(R.string.zm_msg_no_upcoming_meetings),
                color = ZmThemeLocal.localColors().current.primaryTextColor()
            )

            Spacer(Modifier.height(8.dp))

            Text(
                text = stringResource(R.string.zm_msg_no_upcoming_meetings_sub_note),
                color = ZmThemeLocal.localColors().current.secondaryTextColor(),
                textAlign = TextAlign.Center
            )
        }
    }

    @Composable
    fun TransferMeetingListItem(
        transferItem: TransferMeetingItem,
        modifier: Modifier = Modifier
    ) {
        // Read once and passed as the container color so the card follows the active theme rather
        // than the Material default.
        val cardBg = ZmThemeLocal.localColors().current.cardBackgroundColor()
        // padding follows fillMaxWidth in the chain, so the 16dp/8dp gap lies outside the card's
        // rounded surface and acts as a margin between list items.
        Card(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = cardBg),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp) // 轻投影
        ) {
        }
    }

    @Composable
    fun MeetingLabelHeader(
        label: String,
        modifier: Modifier = Modifier
    ) {
        // The caption fills the width, so its text style decides the alignment inside the Box.
        Box(
            modifier = modifier
                .fillMaxWidth()
            ,
            contentAlignment = Alignment.TopStart
        ) {
            CaptionText(
                textStyle = ZmTextStyle.Header,
                text = label,
                modifier = Modifier.fillMaxWidth(),
                textColor = ZmThemeLocal.localColors().current.labelColor()
            )
        }
    }

    /**
     * Shared row for lobby event info. Every tint uses labelColor at full alpha for hosts and 0.72
     * alpha for others, so icon, title, dot and info text dim together.
     */
    @Composable
    private fun LobbyEventInfoSection(infoText:String,isHost:Boolean) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Event 图标
            Icon(
                painter = painterResource(R.drawable.zm_settings_events_icon),
                contentDescription = "",
                modifier = Modifier.size(16.dp),
                tint = ZmThemeLocal.localColors().current.labelColor()
                    .copy(alpha = if (isHost) 1.0f else 0.72f)
            )

            Spacer(modifier = Modifier.width(6.dp))

            // Title is capped at one line and ellipsized, so a long translation cannot push the
            // row taller.
            CaptionText(
                textStyle = ZmTextStyle.Info,
                text = stringResource(R.string.zm_ze_meeting_info_title_503540),
                textColor = ZmThemeLocal.localColors().current.labelColor()
                    .copy(alpha = if (isHost) 1.0f else 0.72f),
                fontSize = 13.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // 分隔符 .
            Spacer(modifier = Modifier.width(8.dp))
            // Separator dot. clip comes before background so the fill is drawn only inside the 4dp
            // circle; in the reverse order a square would show.
            Box(
                modifier = Modifier
                    .size(4.dp)
                    .clip(CircleShape)
                    .background(
                        ZmThemeLocal.localColors().current.labelColor()
                            .copy(alpha = if (isHost) 1.0f else 0.72f)
                    )
            )

            Spacer(modifier = Modifier.width(8.dp))

            // Only the info text depends on infoText; the title, the dot and both 8dp spacers are
            // drawn even when it is empty.
            if (infoText.isNotEmpty()) {
                CaptionText(
                    textStyle = ZmTextStyle.Info,
                    text = infoText,
                    textColor = ZmThemeLocal.localColors().current.labelColor()
                        .copy(alpha = if (isHost) 1.0f else 0.72f),
                    fontSize = 13.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }

}
