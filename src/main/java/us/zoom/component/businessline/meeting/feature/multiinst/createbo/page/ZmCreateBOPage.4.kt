package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller.ZmCreateBOPageController
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.proguard.BoSessionState
import us.zoom.proguard.LocalZmColors
import us.zoom.proguard.RoomItem
import us.zoom.proguard.RoomUserItem
import us.zoom.proguard.ZmButton
import us.zoom.proguard.ZmButtonSize
import us.zoom.proguard.ZmButtonType
import us.zoom.videomeetings.R

public class ZmCreateBOPage(
    private val controller: ZmCreateBOPageController
) : ZmAbsComposePage() {

    public companion object {
        private fun showOptionsPage(page: ZmCreateBOPage) {
            page.controller.setOptionsPageShown(true)
        }

        private fun createBreakoutRooms(page: ZmCreateBOPage) {
            page.controller.createBreakoutRooms()
        }

        private fun onRoomIdClick(page: ZmCreateBOPage, room: RoomItem) {
            page.controller.onRoomIdClicked(room.roomId)
        }

        private fun onRoomClick(page: ZmCreateBOPage, room: RoomItem) {
            page.controller.onRoomClicked(room)
        }

        private fun onRoomOptionClick(page: ZmCreateBOPage, room: RoomItem) {
            page.controller.onRoomOptionClicked(room)
        }

        // Empty semantics block: the node exposes no semantics of its own.
        private fun clearSemantics(receiver: SemanticsPropertyReceiver) {
        }

        private fun onRoomUserClick(page: ZmCreateBOPage, roomUserItem: RoomUserItem) {
            page.controller.onRoomUserClicked(roomUserItem)
        }

        /**
         * Makes the same controller call as onRoomClick.
         */
        private fun onRoomItemClick(page: ZmCreateBOPage, room: RoomItem) {
            page.controller.onRoomClicked(room)
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private fun MainView() {
        val boStatus by controller.boStatusFlow.collectAsStateWithLifecycle()
        // Nothing is shown while the status is 0.
        if (boStatus == 0) {
            return
        }
        // Checks run in order and the first match wins: pre-creating takes priority over any
        // nonzero status. Status values other than 1, 2 or 3 leave this box empty.
        Box(modifier = Modifier.fillMaxSize()) {
            if (controller.isPreCreating()) {
                PreCreatePanel()
            } else if (boStatus == 1) {
                // The options and recreate pages can only appear while status is 1. In statuses 2
                // and 3 those flags are never checked.
                if (controller.isOptionsPageShown()) {
                    OptionsPage()
                } else if (controller.isRecreatePageShown()) {
                    RecreatePage()
                } else if (controller.isAssignPageShown()) {
                    AssignPage()
                } else if (controller.isRenamePageShown()) {
                    RenamePage()
                } else {
                    NotStartedContent(boStatus)
                }
            } else if (boStatus == 2 || boStatus == 3) {
                // Assign is checked before rename in both status branches, so if both flags are
                // set, the assign page is shown.
                if (controller.isAssignPageShown()) {
                    AssignPage()
                } else if (controller.isRenamePageShown()) {
                    RenamePage()
                } else {
                    StartedContent(boStatus)
                }
            }
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private fun PreCreateBottomContent() {
        val isTipShown = controller.isTipShown()
        Column(modifier = Modifier.fillMaxWidth()) {
            if (isTipShown) {
                Text(
                    text = preCreateTipText(),
                    modifier = Modifier.fillMaxWidth(),
                    color = LocalZmColors.current.secondaryText,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center
                )
                // The 8dp gap is added only with the tip, so without a tip the button starts at
                // the top of this column.
                Spacer(modifier = Modifier.height(8.dp))
            }
            ZmButton(
                modifier = Modifier.fillMaxWidth(),
                type = ZmButtonType.Primary,
                size = ZmButtonSize.Large,
                text = stringResource(R.string.zm_txt_create_bo_528638),
                onClick = { createBreakoutRooms(this@ZmCreateBOPage) }
            )
            Spacer(modifier = Modifier.height(12.dp))
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private fun PreCreatePanel() {
        val boSessionState by controller.boSessionStateFlow.collectAsStateWithLifecycle()
        // Padding comes before background, so the gray fills only the area inside the 24dp side
        // insets, not the insets themselves.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp)
                .background(colorResource(R.color.zm_v1_gray_1800))
        ) {
            PreCreateTopContent()
            // weight(1f) gives the list whatever height the top and bottom content leave, which
            // keeps the bottom button in the column's visible area. The other branch takes its
            // natural height.
            if (controller.isScrollableLayout()) {
                PreCreateListContent(
                    Modifier.weight(1.0f).fillMaxWidth(),
                    boSessionState
                )
            } else {
                PreCreateContent(boSessionState)
            }
            PreCreateBottomContent()
        }
    }
}
