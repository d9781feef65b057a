package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller.ZmCreateBOPageController
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui.MoreOptionBottomSheet
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.proguard.BoElementState
import us.zoom.videomeetings.R
import ya.Unit

class ZmCreateBOPage : ZmAbsComposePage() {

    /**
     * Feature controller
     */
    private val controller: ZmCreateBOPageController


    private companion object {}

    init {
        controller = ZmCreateBOPageController(this)
    }

    @Composable
    @Suppress("LongMethod")
    private fun PreOpenPanel(mode: Int) {
        val moreOptionsFocusRequester = remember { FocusRequester() }

        Box(modifier = Modifier.fillMaxSize()) {
            // The empty clickable keeps taps from passing through the panel.
            Column(
                modifier = Modifier
                    .clickable { }
                    .fillMaxSize()
                    .background(
                        color = colorResource(id = R.color.zm_v1_gray_1800)
                    )
                    .then(
                        if (controller.isMorePanelShowing) {
                            // While the sheet is open the panel underneath cannot take focus, so
                            // keyboard and accessibility focus stay inside the sheet.
                            Modifier.focusProperties {
                                canFocus = false
                            }
                        } else {
                            Modifier
                        }
                    )
            ) {
                CreateBOTopContent(
                    Modifier
                        .weight(1.0f)
                        .fillMaxWidth(),
                    mode
                )

                // The buttons are left out while the sheet covers the panel.
                if (!controller.isMorePanelShowing) {
                    Spacer(Modifier.height(24.dp))
                    CreateAndEditButton()
                    Spacer(Modifier.height(24.dp))
                }
            }

            if (controller.isMorePanelShowing) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable {
                            // Tapping the dimmed area closes the sheet and moves focus back to the
                            // more-options button.
                            controller.dismissMorePanel(focusMoreOptionsBtn = true)
                        }
                        .background(
                            color = Color.Black.copy(alpha = 0.5f)
                        ), contentAlignment = Alignment.BottomCenter
                ) {
                    val a11yDesc = stringResource(R.string.zm_ax_more_option_974989)
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .semantics {
                                contentDescription = a11yDesc
                            }
                            .focusProperties {
                                // The wrapper carries the description but takes no focus itself;
                                // the requester moves focus to the sheet content.
                                canFocus = false
                            }
                    ) {
                        // The key never changes, so focus is requested once each time the sheet
                        // enters composition. Closing the panel removes it, and reopening it runs
                        // the effect again.
                        LaunchedEffect(Unit) {
                            moreOptionsFocusRequester.requestFocus()
                        }

                        // Editing needs both rules: in mode 2 it also needs isCanEditWhileStart,
                        // and loadedRoomCount must stay below boConfigsMutable. For example, 3
                        // loaded rooms with boConfigsMutable of 3 gives false.
                        val canEditBO = (mode != 2 || controller.isCanEditWhileStart)
                                && (controller.loadedRoomCount < controller.boConfigsMutable)

                        MoreOptionBottomSheet(
                            boElementState = BoElementState(
                                { controller.onAddBoRoom() },
                                { controller.onAddPreAssignBoUser() },
                                { controller.onImportPreAssignBoUserFileList() },
                                { controller.onDownloadPreAssignBoUsersPersonalTemplate() },
                                canEditBO
                            ),
                            moreOptionsFocusRequester
                        )
                    }
                }
            }
        }
    }

}
