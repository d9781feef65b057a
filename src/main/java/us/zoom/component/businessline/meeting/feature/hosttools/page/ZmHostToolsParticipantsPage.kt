/*
 * Draws the host-tools participants page in Compose from controller state flows and sends user
 * actions back to the controller. MainPage collects the primary items, secondary items, webinar
 * flag and dialog state with lifecycle awareness, so each new value recomposes the page. In
 * webinar mode the lists are split into labelled panelist and attendee sections; otherwise only
 * the primary items are shown. Dialog buttons and the header's back icon call controller setters.
 * One-off events from the controller's event flow go to PageEventCollector, which reaches the
 * controller again through getController.
 */
package us.zoom.component.businessline.meeting.feature.hosttools.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import us.zoom.component.businessline.meeting.feature.hosttools.controller.ZmHostToolsParticipantsPageController
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.proguard.AlertDialog2
import us.zoom.proguard.CaptionDimens
import us.zoom.proguard.CaptionText
import us.zoom.proguard.DialogStyle
import us.zoom.proguard.HostToolsItemList
import us.zoom.proguard.PageHost
import us.zoom.proguard.ToolListItem
import us.zoom.proguard.ZmIcon
import us.zoom.proguard.ZmIconVectors
import us.zoom.proguard.ZmPageHeader
import us.zoom.proguard.ZmTextStyle
import us.zoom.proguard.ZmThemeLocal
import us.zoom.videomeetings.R

class ZmHostToolsParticipantsPage(
    private val controller: ZmHostToolsParticipantsPageController,
    private val host: PageHost,
    private val parent: ZmAbsComposePage?,
) : ZmAbsComposePage(controller, host, parent) {

    companion object {
        private const val TAG = "ZmHostToolsParticipantsPage"
    }

    @Composable
    override fun MainPage() {
        // Runs the base page's MainPage before this page adds its own content.
        super.MainPage()

        // The State holders are kept rather than their values, so getPanelists and getAttendees
        // read the current list during composition.
        val primaryItemsFlow = controller.primaryItems.collectAsStateWithLifecycle()
        val itemsFlow = controller.secondaryItems.collectAsStateWithLifecycle()
        val isWebinar = controller.webinarFlag.collectAsStateWithLifecycle()
        // Delegated with by, so reading dialogState below ties this composition to dialog changes.
        val dialogState by
            controller.dialogState.collectAsStateWithLifecycle()

        // The dialog is only composed while the controller's dialog state marks it visible; both
        // of its handlers clear that flag.
        if (dialogState.isDisableRtmsDialogVisible) {
            // The message joins three strings, and the second and third each start on a new line
            // after a middle-dot bullet.
            AlertDialog2(
                message = stringResource(R.string.zm_aan_host_tools_disable_rtms_content_1_951407) +
                        "\n \u00B7 " + stringResource(R.string.zm_aan_host_tools_disable_rtms_content_2_951407) +
                        "\n \u00B7 " + stringResource(R.string.zm_aan_host_tools_disable_rtms_content_3_951407),
                style = DialogStyle.Default,
                confirmText = stringResource(R.string.zm_btn_disable),
                cancelText = stringResource(R.string.zm_btn_cancel),
                onConfirm = ::onDisableRtmsConfirmed,
                onDismiss = ::onDisableRtmsDismissed,
                title = stringResource(R.string.zm_aan_host_tools_disable_rtms_title_951407)
            )
        }

        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            ZmPageHeader.Header(
                navigationIcon = ZmIconVectors.toImageVector(ZmIcon.Back),
                navigationContentDescription = stringResource(R.string.zm_btn_back),
                title = stringResource(
                    if (isWebinar.value) {
                        R.string.zm_lbl_panelists_and_attendees_1058359
                    } else {
                        R.string.zm_lbl_participants
                    }
                ),
                onNavigationClick = ::onRefreshRequested,
                showDivider = false,
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = HostToolsItemList.topPadding())
                    .padding(horizontal = HostToolsItemList.horizontalPadding())
                    .verticalScroll(rememberScrollState())
            ) {
                // Reading isWebinar.value here and in the title means a change in the flag
                // recomposes both the header and the list layout.
                if (isWebinar.value) {
                    CaptionText(
                        style = ZmTextStyle.DetailStyle.medium,
                        text = stringResource(R.string.zm_webinar_txt_lable_panelists),
                        color = ZmThemeLocal.current.h2(),
                        fontSize = 13.sp,
                        modifier = Modifier.padding(
                            horizontal = CaptionDimens.labelPadding,
                            vertical = CaptionDimens.labelPadding
                        )
                    )
                    // In webinar mode, panelists come from the primary items flow and attendees
                    // from the secondary items flow.
                    HostToolsItemList(
                        items = getPanelists(primaryItemsFlow),
                    )

                    Spacer(
                        modifier = Modifier.height(CaptionDimens.sectionSpacing)
                    )

                    CaptionText(
                        style = ZmTextStyle.DetailStyle.medium,
                        text = stringResource(R.string.zm_webinar_txt_lable_attendees),
                        color = ZmThemeLocal.current.h2(),
                        fontSize = 13.sp,
                        modifier = Modifier.padding(
                            horizontal = CaptionDimens.labelPadding,
                            vertical = CaptionDimens.labelPadding
                        )
                    )
                    HostToolsItemList(
                        items = getAttendees(itemsFlow),
                    )
                } else {
                    // Outside webinars, only the primary items are listed; the secondary items are
                    // collected but not shown.
                    HostToolsItemList(
                        items = getPanelists(primaryItemsFlow),
                    )
                }
            }
        }

        // Forwards one-off page events to the controller for as long as the page is composed.
        LaunchedEffect(true) {
            // The constant key means recomposition never restarts this collection, and collect
            // suspends until the effect is cancelled.
            controller.events.collect(PageEventCollector(this@ZmHostToolsParticipantsPage))
        }
    }

    /**
     * Returns the current list unchanged; reading value inside composition makes the caller
     * recompose when the flow emits.
     */
    private fun getAttendees(
        itemsFlowState: State<List<ToolListItem>>,
    ): List<ToolListItem> {
        return itemsFlowState.value
    }

    private fun getPanelists(
        itemsFlowState: State<List<ToolListItem>>,
    ): List<ToolListItem> {
        return itemsFlowState.value
    }

    /**
     * Internal so that PageEventCollector can reach the controller, which is private to this page.
     */
    internal fun getController(): ZmHostToolsParticipantsPageController {
        return controller
    }

    /**
     * Confirming passes true to setPrivilegeEnabled and then hides the dialog.
     */
    private fun onDisableRtmsConfirmed() {
        controller.setPrivilegeEnabled(true)
        controller.setDialogVisible(false)
    }

    /**
     * Dismissal only hides the dialog and leaves the privilege setting unchanged.
     */
    private fun onDisableRtmsDismissed() {
        controller.setDialogVisible(false)
    }

    private fun onRefreshRequested() {
        controller.requestClose()
    }
}
