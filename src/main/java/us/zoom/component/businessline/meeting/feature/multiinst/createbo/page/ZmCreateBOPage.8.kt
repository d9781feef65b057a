package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.collectAsLazyPagingItems
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller.ZmCreateBOPageController
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.proguard.LocalZmColors
import us.zoom.videomeetings.R

class ZmCreateBOPage(
    private val controller: ZmCreateBOPageController,
) : ZmAbsComposePage() {

    companion object

    @Composable
    fun unAssignedRoomLabel(
        collapseFrom: Int,
    ) {
        Column(
            modifier = Modifier
                .heightIn(min = 48.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Collection stops while the lifecycle is below STARTED and the last value is kept.
            val roomState by controller.unassignedRoomStateFlow.collectAsStateWithLifecycle()

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 48.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                val toggleDescription = stringResource(
                    if (roomState.expanded) R.string.zm_ax_expand_list_528638 else R.string.zm_ax_collapse_list_528638
                )
                // Only a count of exactly one uses the singular string; zero and every other count
                // use the plural one.
                val countDescription = if (roomState.userCount.toInt() == 1) {
                    stringResource(R.string.zm_ax_room_user_count_528638, roomState.userCount)
                } else {
                    stringResource(R.string.zm_ax_room_users_count_528638, roomState.userCount)
                }
                // Spoken as one phrase: room name, then the user count, then the toggle label
                // picked from roomState.expanded.
                val description = "${roomState.name}, $countDescription, $toggleDescription"

                // clearAndSetSemantics replaces the icon's and the texts' own semantics, so a
                // screen reader reads the whole header as one node with the combined description,
                // and the whole row is one click target.
                Row(
                    modifier = Modifier
                        .clearAndSetSemantics { contentDescription = description }
                        .clickable { controller.toggleUnassignedRoomExpanded() }
                        .weight(1f),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = ImageVector.vectorResource(
                            id = if (roomState.expanded) R.drawable.ic_unfold_room else R.drawable.ic_fold_room
                        ),
                        contentDescription = stringResource(
                            if (roomState.expanded) R.string.zm_ax_expand_list_528638 else R.string.zm_ax_collapse_list_528638
                        ),
                        tint = Color.White,
                    )
                    Text(
                        text = roomState.name,
                        modifier = Modifier,
                        color = LocalZmColors.current.textPrimary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start,
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // Badge with the number of unassigned users
                    Box(
                        modifier = Modifier
                            .defaultMinSize(16.dp, 16.dp)
                            .border(BorderStroke(1.dp, LocalZmColors.current.textPrimary), RoundedCornerShape(6.dp))
                            .background(colorResource(id = R.color.zm_v1_red_A120), RoundedCornerShape(6.dp))
                            .padding(horizontal = 2.dp)
                    ) {
                        Text(
                            text = roomState.userCount.toString(),
                            modifier = Modifier.defaultMinSize(minWidth = 16.dp),
                            color = LocalZmColors.current.textPrimary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }

            if (roomState.expanded) {
                // Caps the list at the screen height, because a LazyColumn measured with an
                // unbounded maximum height, as inside a vertical scroller, throws.
                val screenHeight = LocalConfiguration.current.screenHeightDp.dp
                // Paging items are collected only while the room is expanded, so a collapsed room
                // composes no list.
                val items = controller.unassignedUserPagingFlow.collectAsLazyPagingItems()
                LazyColumn(
                    modifier = Modifier
                        .heightIn(max = screenHeight)
                        .animateContentSize()
                ) {
                    // Rows are added into this LazyColumn's scope, and collapseFrom is passed
                    // through unchanged.
                    roomListContent(items, collapseFrom, this)
                }
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }

    @Composable
    private fun BoStartedPanel(
        collapseFrom: Int,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.zm_v1_gray_1800)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // weight(1f) gives the grid all the height the bottom panel does not use, so the panel
            // stays at the bottom at its own height.
            ItemsPreviewGrid(modifier = Modifier.weight(1f).fillMaxWidth(), collapseFrom)


            startedBottomPanel(collapseFrom = collapseFrom)
        }
    }

    // Hides the keyboard and broadcasts the typed message when the IME action is done
    private fun KeyboardActionScope.onKeyboardDone(keyboardController: SoftwareKeyboardController?) {
        // A null keyboard controller skips hiding, but the broadcast still runs.
        keyboardController?.hide()
        controller.onClickBroadcast()
    }


    private fun onCreateClicked(showState: MutableState<Boolean>) {
        controller.onClickStopBo()
        // showState is set to false only after the controller call returns.
        showState.value = false
    }


}
