package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.collectAsLazyPagingItems
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller.ZmCreateBOPageController
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.proguard.ColorStyle
import us.zoom.proguard.ZMButtonSize
import us.zoom.proguard.ZMF1Button
import us.zoom.videomeetings.R

class ZmCreateBOPage(private val composePage: ZmAbsComposePage) : ZmAbsComposePage() {

    companion object

    private val controller = ZmCreateBOPageController()

    @Composable
    override fun MainPage() {
        super.MainPage()
        mainView()
    }

    /**
     * Panel listing the rooms the user can be moved to.
     */
    @Composable
    private fun moveToRoomPanel() {
        // Collection runs only while the lifecycle is at least STARTED, and a new user value
        // recomposes the title.
        val userName = controller.reassignUserFlow.collectAsStateWithLifecycle()
        Column(
            Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.zm_v1_gray_1800)),
            Arrangement.Top,
            Alignment.Start
        ) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_white_close),
                    contentDescription = stringResource(id = R.string.zm_btn_close),
                    modifier = Modifier.clickable {
                        controller.hasSelectedRoom()
                    },
                    tint = Color.White
                )
                // Names longer than 25 characters are shortened
                val txtTitle = userName.value.displayName().let {
                    // A 30-character name keeps its first 25 characters and gains "...", so the
                    // title shows 28 characters.
                    if (it.length > 25) {
                         it.substring(0, 25) + "..."
                    } else {
                         it
                    }
                }
                // weight(1f) lets the title take the row width left after the close icon; maxLines
                // = 1 keeps a long title to one line.
                Text(
                    text = stringResource(id = R.string.zm_txt_reassign_to_room_528638, txtTitle),
                    modifier = Modifier
                        .weight(1f),
                    color = colorResource(id = R.color.zm_v1_white),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                )
            }
            // Paging items load page by page as the list scrolls instead of all rooms at once.
            val queryData = controller.moveToRoomsFlow.collectAsLazyPagingItems()
            // weight(1f) gives the list only the height left after the header row, spacers and
            // button, so the Move button stays on screen however many rooms load.
            LazyColumn(
                Modifier
                    .weight(1f)
                    .animateContentSize()
                    .padding(horizontal = 24.dp)
            ) {
                buildMoveToRoomList(queryData, this@ZmCreateBOPage)
            }

            Spacer(modifier = Modifier.height(12.dp))
            // enabled is read from hasSelectedRoom() each time this panel recomposes.
            ZMF1Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                enabled = controller.hasSelectedRoom(),
                size = ZMButtonSize.L,
                colorStyle = ColorStyle.NEUTRAL,
                label = stringResource(id = R.string.zm_txt_move_528638),
                onClick = {
                    controller.hasSelectedRoom()
                }
            )
            Spacer(modifier = Modifier.height(12.dp))
        }
    }

    /**
     * Set the content description of a button and declare it as a button.
     */
    private fun Modifier.clearAndSetButtonSemantics(desc: String): Modifier = clearAndSetSemantics {
        // clearAndSetSemantics drops the semantics of all child nodes, so accessibility services
        // read only desc and announce the element as a single button.
        semanticsDescription(desc)
        role = Role.Button
    }

    /**
     * Set the content description of some semantics.
     */
    private fun SemanticsPropertyReceiver.semanticsDescription(desc: String) {
        // Replaces any content description already set on this receiver.
        contentDescription = desc
    }
}
