/*
 * Draws the pre-join video preview screen with Compose from state flows held by the controller.
 * MainPage collects the page UI state, mic alert state, preview settings and user name tag. On
 * each recomposition the preview settings decide which of the leave, edit-name and footer-alert
 * dialogs appear above the banner, preview and waiting-room column. User actions become controller
 * calls, and dialog visibility lives in the controller's preview settings, so a dialog closes only
 * when the controller changes that state. Permission results go to the controller first and reach
 * the base page only if the controller does not handle them.
 */
package us.zoom.component.features.joinflow.videopreview.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.proguard.AICompanionBannerContent
import us.zoom.proguard.AlertDialog2
import us.zoom.proguard.CaptionText
import us.zoom.proguard.DialogStyle
import us.zoom.proguard.MicAlertEffect
import us.zoom.proguard.NameTextField
import us.zoom.proguard.PageHost
import us.zoom.proguard.VideoPreviewController
import us.zoom.proguard.WaitingRoomBackground
import us.zoom.proguard.ZmFooterDialog
import us.zoom.proguard.ZmPreviewContent
import us.zoom.proguard.ZmTextStyle
import us.zoom.proguard.ZmThemeLocal
import us.zoom.videomeetings.R

class ZmVideoPreviewPage(
    private val controller: VideoPreviewController,
    private val host: PageHost,
    private val parent: ZmAbsComposePage?,
) : ZmAbsComposePage(controller, host, parent) {

    companion object {
        private const val TAG = "ZmVideoPreviewPage"
    }

    @Composable
    override fun MainPage() {
        // The base page's content is composed before anything this page adds.
        super.MainPage()
        // Each flow is collected with lifecycle awareness, so collection pauses while the
        // lifecycle is below STARTED and every new value triggers recomposition.
        val uiState = controller.uiState().collectAsStateWithLifecycle()
        val micAlert = controller.audioHelper().uiState.collectAsStateWithLifecycle()
        val previewState = controller.previewSettings().collectAsStateWithLifecycle()
        val userNameTag = controller.userNameTag().collectAsStateWithLifecycle()
        val showEditNameDialog = remember { mutableStateOf(false) }

        // The mic alert state is passed on every recomposition; the same value also feeds the
        // preview content as its audio state.
        MicAlertEffect(micAlert.value)
        // Confirming leaves the meeting, while dismissing only asks the controller to clear the
        // flag that shows this dialog.
        if (previewState.value.isLeaveDialogShown()) {
            AlertDialog2(
                style = DialogStyle.Default,
                confirmText = stringResource(R.string.zm_btn_leave_conf),
                cancelText = stringResource(R.string.zm_btn_cancel),
                onConfirm = { this.controller.leaveMeeting() },
                onDismiss = { this.controller.showLeaveDialog(false) },
                message = stringResource(R.string.zm_alert_leave_conf),
            )
        }

        if (previewState.value.isEditNameDialogShown()) {
            // The remembered value lives only inside this branch: it is seeded from the current
            // display name when the dialog appears and is dropped when the dialog closes, so
            // reopening the dialog starts again from the latest name.
            val newName = remember { mutableStateOf(previewState.value.displayName()) }
            // The trimmed check disables OK for a name of only spaces, but the untrimmed text is
            // sent on confirm, so "  Ann " is passed on exactly as typed.
            AlertDialog2(
                style = DialogStyle.Default,
                confirmText = stringResource(R.string.zm_btn_ok),
                cancelText = stringResource(R.string.zm_btn_cancel),
                confirmEnabled = newName.value.trim().isNotEmpty(),
                onConfirm = {
                    this.controller.updateDisplayName(newName.value)
                },
                onDismiss = { this.controller.showEditNameDialog(false) },
                title = stringResource(R.string.zm_video_preview_edit_name_title_874220),
                content = {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        CaptionText(
                            style = ZmTextStyle.Caption,
                            text = stringResource(R.string.zm_video_preview_edit_name_desc_874220),
                            color = ZmThemeLocal.current.t2(),
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Clip,
                        )
                        // Typing changes only the local name; the controller sees the new name
                        // only when OK is pressed.
                        NameTextField(value = newName.value, onValueChange = {
                            newName.value = it
                        })
                    }
                },
            )
        }

        // The footer alert takes its title and message from the same preview settings, and the
        // controller clears it when it is dismissed.
        if (previewState.value.isAlertShown()) {
            ZmFooterDialog(
                tag = "video_preview",
                title = previewState.value.alertTitle(),
                message = previewState.value.alertMessage(),
                onDismiss = {
                    this.controller.dismissAlert()
                }
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            AICompanionBannerContent(onClick = { controller.onAICompanionBannerClick() })

            // The weight gives the preview the height that is left after the banner and
            // waiting-room content are measured; its edit, leave and settings actions are all
            // routed to the controller.
            ZmPreviewContent(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                userNameTag = userNameTag.value,
                previewState = previewState.value,
                audioState = micAlert.value,
                onEditNameClicked = { controller.showEditNameDialog(true) },
                onLeaveClicked = { controller.showLeaveDialog(true) },
                onSettingsClicked = { controller.openSettings(getAttachedActivity()) })

            // On join, the controller starts the join first and is then given the host through
            // onJoined, in that order.
            WaitingRoomBackground(
                uiState = uiState.value,
                previewState = previewState.value,
                onCheckedChange = {
                    controller.setChecked(it)
                },
                onStop = {
                    controller.stop()
                },
                onJoin = {
                    controller.join()
                    controller.onJoined(host)
                },
                onOptionSelected = {
                    controller.selectOption(it)
                },
            )
            // Forwards one-off events to the attached activity, if there is one.
            LaunchedEffect(true) {
                // The effect is keyed on a constant, so collection starts once when this content
                // enters composition, does not restart on recomposition and is cancelled when the
                // content leaves.
                this@ZmVideoPreviewPage.controller.audioHelper().sharedEvents.collect {
                    // The activity is looked up for each event, and an event that arrives while no
                    // activity is attached is consumed without being handled.
                    val activity = getAttachedActivity()
                    if (activity != null)
                        this@ZmVideoPreviewPage.controller.handleEvent(activity, it)
                }
            }
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            contentAlignment = Alignment.TopStart
        ) {

        }
    }

    /**
     * Reads the host's activity at call time, so it can be null before the page is attached or
     * after it is detached.
     */
    private fun getAttachedActivity(): FragmentActivity? = host.getAttachedActivity()

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // The controller reports whether it handled the result; only unhandled results reach the
        // base page.
        if (!this.controller.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
