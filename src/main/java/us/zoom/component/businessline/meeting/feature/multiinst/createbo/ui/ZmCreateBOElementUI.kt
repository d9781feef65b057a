package us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import us.zoom.proguard.AvatarInfo
import us.zoom.proguard.AvatarTextUtils
import us.zoom.proguard.BoItemState
import us.zoom.proguard.LocalZmColors
import us.zoom.proguard.StringUtils
import us.zoom.proguard.ZmAvatar
import us.zoom.videomeetings.R

@Composable
fun RoomUserRow(userItem: BoItemState, index: Int) {
    val iconSize = 32.dp
    val iconPadding = 12.dp
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The status label is appended straight after the name with no separator. The same string
        // is also the visible text below, so changing it alters both the spoken and the shown
        // label.
        val itemContentDescription = when {
            userItem.isInWaitingRoom -> "${userItem.name}${stringResource(R.string.zm_bo_in_wr_label_974012)}"
            userItem.isParticipant -> if (userItem.isNotJoined) "${userItem.name}${stringResource(R.string.zm_bo_partipant_not_joined_label_528638)}" else "${userItem.name}${stringResource(R.string.zm_bo_partipant_label_528638)}"
            else -> if (userItem.isNotJoined) "${userItem.name}${stringResource(R.string.zm_bo_attendee_not_joined_label_528638)}" else userItem.name
        }
        // This inner row takes the width left after the move icon. clearAndSetSemantics replaces
        // the semantics of everything inside it, so a screen reader announces only
        // itemContentDescription for avatar and name.
        Row(
            modifier = Modifier
                .weight(1f)
                .focusable()
                .clickable(onClick = {})
                .clearAndSetSemantics {
                    contentDescription = itemContentDescription
                    // The row's traversal index is index + 1, so index 0 gives 1 and index 1 gives
                    // 2.
                    traversalIndex = (index + 1).toFloat()
                }
                .padding(end = iconPadding),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // A null or empty URL falls back to initials.
            if (StringUtils.isEmptyOrNull(userItem.avatarUrl)) {
                // No avatar image: show the name's initials on a coloured tile
                val nameText = AvatarTextUtils.getAvatarText(userItem.name)
                val nameTextColor = AvatarTextUtils.getAvatarColor(userItem.name)
                Box(
                    modifier = Modifier
                        .clearAndSetSemantics {}
                        .size(iconSize)
                        .background(nameTextColor, RoundedCornerShape(iconPadding)),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = nameText,
                        color = Color.White,
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center,
                    )
                }
            } else {
                // AvatarInfo is rebuilt only when avatarUrl changes, not on every recomposition.
                val avatarModel = remember(userItem.avatarUrl) {
                    AvatarInfo(userItem.avatarUrl)
                }
                ZmAvatar(
                    avatarModel,
                    null,
                    Modifier
                        .clearAndSetSemantics {}
                        .size(iconSize, iconSize)
                        .clip(RoundedCornerShape(iconPadding)),
                    contentScale = ContentScale.Crop
                )
            }

            Text(
                text = itemContentDescription,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                color = LocalZmColors.current.l2,
                textAlign = TextAlign.Start,
                maxLines = 1,
            )
        }

        // The move button is shown only for movable items, and tapping it hands the item to its
        // own moveCallback.
        if (userItem.isMovable) {
            val moveToRooms = stringResource(R.string.zm_txt_create_bo_move_to_528638)
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_move_to_room),
                contentDescription = moveToRooms,
                modifier = Modifier
                    .focusable()
                    .semantics {
                        contentDescription = moveToRooms
                        // Each row's move icon gets traversal index index * 2 + 2, so index 0
                        // gives 2 and index 1 gives 4.
                        traversalIndex = (index * 2 + 2).toFloat()
                    }
                    .clickable {
                        userItem.moveCallback(userItem)
                    }
                    .border(
                        border = BorderStroke(1.dp, colorResource(R.color.zm_v1_gray_2700)),
                        shape = RoundedCornerShape(6.dp)
                    )
                    .size(iconSize)
                    .padding(6.dp),
                tint = Color.White
            )
        }
    }

    // The spacer is emitted after the Row into the caller's layout, leaving an 8dp gap below each
    // row.
    Spacer(modifier = Modifier.height(8.dp))
}
