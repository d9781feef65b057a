package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page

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
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller.ZmCreateBOPageController
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.proguard.BoInputField
import us.zoom.proguard.InputBorderState
import us.zoom.proguard.InputFieldDefaults
import us.zoom.proguard.InputFieldStyle
import us.zoom.proguard.InputFieldType
import us.zoom.proguard.ZmThemeLocal
import us.zoom.videomeetings.R

/**
 * Compose page whose content is driven by the controller: the room count text and user count are
 * read from it, and edits and closing are sent back to it.
 */
class ZmCreateBOPage(private val controller: ZmCreateBOPageController) : ZmAbsComposePage() {

    @Composable
    private fun PreCreateTopContent() {
        val keyboardController = LocalSoftwareKeyboardController.current

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Used both as the visible label and as the input field's content description, so
            // screen readers announce the field with the same text.
            val bkAvatarContentDes =
                stringResource(id = R.string.zm_txt_create_bo_num_528638)

            Text(
                text = bkAvatarContentDes,
                color = ZmThemeLocal.localColors().current.t2(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 24.sp
            )

            // an empty room count input uses a different border state
            val numberBorderColor =
                if (controller.getRoomCountInput().isEmpty()) InputBorderState.Empty else InputBorderState.Filled

            // The field holds no local state. Every keystroke goes raw to the controller, and the
            // shown text is read back from it on recomposition.
            BoInputField(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp)
                    .semantics {
                        this.contentDescription = bkAvatarContentDes
                    },
                onValueChange = {
                    controller.preCreateBO_inputCountPerRoom(it)
                },
                onClearClick = {
                    controller.preCreateBO_inputCountPerRoom("")
                },
                keyboardOption = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done,
                ),
                keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
                value = controller.getRoomCountInput(),
                placeholderId = "1",
                type = InputFieldType.Default,
                borderState = numberBorderColor,
                style = InputFieldStyle.Default,
                textPadding = InputFieldDefaults.textPadding(),
                maxLines = 1,
                minLines = 1
            )

            Spacer(modifier = Modifier.height(24.dp))
        }

    }

    @Composable
    private fun RecreatePanel() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.zm_v1_gray_1800)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {

                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_white_close),
                    contentDescription = stringResource(id = R.string.zm_btn_close),
                    modifier = Modifier
                        .clickable {
                            controller.closePage()
                        },
                    tint = Color.White
                )

                Text(
                    text = stringResource(id = R.string.zm_txt_bo_recreate_528638),
                    modifier = Modifier
                        .weight(1F)
                        .clearAndSetSemantics {

                        },
                    color = colorResource(id = R.color.zm_v1_white),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )

            }

            Spacer(modifier = Modifier.height(12.dp))

            preCreatePanel()
        }

    }

    @Composable
    private fun getPerRoomStr(): String {
        // Empty or non-numeric input counts as 1 room, matching the field's placeholder "1".
        val roomCount: Int = (controller.getRoomCountInput().toIntOrNull() ?: 1)
        val userCount: Int = controller.getPreCreateUserCount().toInt()
        // With a single user, one room gets that user and more rooms leave some rooms empty, so
        // the "0 or 1 per room" text is used.
        return if (userCount == 1)
        {
            if (roomCount == 1)
            {
                stringResource(id = R.string.zm_txt_create_bo_one_user_count_per_room_528638)
            } else {
                stringResource(id = R.string.zm_txt_create_bo_0_one_user_count_per_room_528638)
            }
        } else
        {
            // Integer division gives the minimum per room. For example, 7 users in 3 rooms gives 2
            // with remainder 1.
            val userCountPerRoom: Int = (userCount / roomCount)
            // No remainder means every room gets the same count, e.g. 6 users in 3 rooms gives 2
            // each.
            if ((userCount % roomCount) == 0)
            {
                //can be commonly distributed
                if (userCountPerRoom == 1)
                {
                    stringResource(id = R.string.zm_txt_create_bo_one_user_count_per_room_528638)
                } else {
                    stringResource(id = R.string.zm_txt_create_bo_users_count_per_room_528638, userCountPerRoom)
                }
            } else {
                //can NOT be commonly distributed
                if (userCountPerRoom == 0)
                {
                    stringResource(id = R.string.zm_txt_create_bo_0_one_user_count_per_room_528638)
                } else {
                    // Uneven split shows a range. For example, 7 users in 3 rooms gives arguments
                    // 2 and 3.
                    stringResource(
                        id = R.string.zm_txt_create_bo_0_users_count_per_room_528638,
                        userCountPerRoom,
                        userCountPerRoom + 1
                    )
                }

            }
        }
    }

    companion object
}
