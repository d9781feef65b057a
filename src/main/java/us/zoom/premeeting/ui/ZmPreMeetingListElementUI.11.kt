package us.zoom.premeeting.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import us.zoom.proguard.AccessibilityInfo
import us.zoom.proguard.Avatar
import us.zoom.proguard.AvatarInfo
import us.zoom.proguard.CaptionText
import us.zoom.proguard.LocalZmColors
import us.zoom.proguard.MeetingJoinersInfo
import us.zoom.proguard.ZmTextStyle
import us.zoom.videomeetings.R

class ZmPreMeetingListElementUI {
    companion object {
        /**
         * Upper bound on avatars drawn in a row.
         */
        private const val SHOW_AVATAR_JOINERS_MAX = 6
        /**
         * Used both as the avatar size and as the horizontal step between avatars. Changing it
         * changes the spacing too.
         */
        private const val JOINER_AVATAR_SIZE_DP = 20
    }

    @Composable
    private fun TransferDeviceSection(
        @DrawableRes iconId: Int,
        title: String,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = painterResource(iconId),
                contentDescription = "",
                modifier = Modifier.size(20.dp),
                tint = LocalZmColors.current.primaryColor()
            )
            Spacer(modifier = Modifier.width(8.dp))
            CaptionText(
                ZmTextStyle.SubtitleStyle.subtitle,
                title,
                color = LocalZmColors.current.primaryColor(),
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }

    @Composable
    private fun AiCompanionButton(
        accessibilityInfo: AccessibilityInfo
    ) {
        // Clearing the children's semantics and setting one description on the row makes a screen
        // reader announce the button once, instead of reading the icons and the visible text
        // separately.
        Row(Modifier.clearAndSetSemantics {
            contentDescription = accessibilityInfo.description()
        }, horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = painterResource(R.drawable.zm_passmeeting_aic),
                contentDescription = null,
                modifier = Modifier.size(16.dp).clearAndSetSemantics { },
                tint = LocalZmColors.current.iconColor().copy(alpha = 0.72f)
            )
            Spacer(modifier = Modifier.width(4.dp))
            Icon(
                painter = painterResource(R.drawable.zm_passmeeting_recording),
                contentDescription = null,
                modifier = Modifier.size(16.dp).clearAndSetSemantics { },
                tint = LocalZmColors.current.iconColor().copy(alpha = 0.72f)
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = accessibilityInfo.description(),
                modifier = Modifier.clearAndSetSemantics { },
                color = LocalZmColors.current.textColor().copy(alpha = 0.72f),
                fontSize = 14.sp
            )
        }
    }

    @Composable
    private fun MeetingJoinersSection(
        joinersInfo: MeetingJoinersInfo
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // At most SHOW_AVATAR_JOINERS_MAX joiners get an avatar. Anyone beyond that is
            // reported through overflowCount below, using the same cap.
            val joiners = joinersInfo.joiners(SHOW_AVATAR_JOINERS_MAX)

            if (joiners.isNotEmpty()) {
                // Offsets do not change a child's measured size, so this box is only one avatar
                // wide. With 6 joiners it measures 20dp while drawing 120dp. The spacer below adds
                // (6 - 1) * 20 + 12 = 112dp, so the following content starts 12dp after the last
                // avatar.
                Box(modifier = Modifier.height(32.dp)) {
                    // Each avatar is shifted by exactly one avatar width, so the avatars sit edge
                    // to edge without overlapping.
                    joiners.forEachIndexed { index, joiner ->
                        Box(
                            modifier = Modifier
                                .offset(x = (JOINER_AVATAR_SIZE_DP * index).dp)
                                .size(JOINER_AVATAR_SIZE_DP.dp)
                                .clip(RoundedCornerShape(12.dp))
                                .background(color = LocalZmColors.current.avatarBackground())
                                .align(Alignment.CenterStart)
                        ) {
                            when {
                                // When a joiner has no avatar URL, their display name is shown in
                                // its place.
                                joiners[index].avatarUrl().isNotEmpty() -> {
                                    Avatar(
                                        remember(joiner.avatarUrl()) {
                                            // Keyed on the URL, so AvatarInfo is rebuilt only when
                                            // the URL changes, not on every recomposition.
                                            AvatarInfo(
                                                avatarUrl = joiner.avatarUrl()
                                            )
                                        },
                                        null,
                                        Modifier
                                            .size(JOINER_AVATAR_SIZE_DP.dp)
                                            .clip(RoundedCornerShape(12.dp)),
                                        contentScale = ContentScale.Crop
                                    )
                                }

                                else -> {
                                    Text(
                                        text = joiners[index].displayName(),
                                        color = LocalZmColors.current.textColor().copy(alpha = 0.72f),
                                        fontSize = 12.sp,
                                        textAlign = TextAlign.Center,
                                    )
                                }
                            }
                        }
                    }
                }

                // The avatar box only measures one avatar; the spacer reserves room for the offset ones
                Spacer(
                    modifier = Modifier.width(
                        if (joiners.isNotEmpty()) ((joiners.size - 1) * JOINER_AVATAR_SIZE_DP + 12).dp else 0.dp
                    )
                )
            }

            val overflowCount = joinersInfo.overflowCount(SHOW_AVATAR_JOINERS_MAX)
            // The count caption is drawn only when some joiners were left out. It also appears
            // when there are no avatars at all.
            if (overflowCount > 0) {
                CaptionText(
                    ZmTextStyle.SubtitleStyle.subtitle,
                    stringResource(
                        R.string.zm_meeting_list_in_meeting_user_981625, overflowCount
                    ),
                    color = LocalZmColors.current.textColor()
                )
            }
        }
    }
}
